/*
 * Checks, one call at a time, the methods the Qt side calls on the activity. Before each test,
 * reflection clears the activity's static notification manager, builder and banner and sets its id
 * counter back to zero. It then relaunches through Start.launch, so no test sees state left by
 * another. Each test inspects Robolectric's records of toasts, posted notifications, dialogs and
 * the decor view.
 */
package com.QUAVITO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateToAndroid6Test {
    private UpdateToAndroid6 activity;

    @Before
    public void launch() throws Exception {
        // The activity's statics outlive a test in this JVM: start each test as a fresh app would.
        for (String name : new String[] {"m_notificationManager", "m_builder", "m_AdBanner"}) {
            // A renamed field fails every test here with a NoSuchFieldException. A field made
            // final would make the set call throw.
            Field field = UpdateToAndroid6.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field id = UpdateToAndroid6.class.getDeclaredField("id");
        id.setAccessible(true);
        // eachNotifyPostsUnderANewId reads ids 0 and 1, which holds only if the counter starts
        // from zero in every test.
        id.setInt(null, 0);
        activity = Start.launch();
    }

    @Test
    public void launcherStartsTheActivityWithItsIcon() {
        assertEquals(UpdateToAndroid6.class, activity.getClass());
        assertFalse(activity.isFinishing());
        // Mapping the id back to its entry name checks that the launcher icon resource is a
        // drawable named "icon".
        assertEquals("icon", activity.getResources().getResourceEntryName(R.drawable.icon));
    }

    @Test
    public void showToastShowsALongToast() {
        activity.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // Toast.LENGTH_LONG, not LENGTH_SHORT, is the duration the activity must pass.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void eachNotifyPostsUnderANewId() {
        ShadowNotificationManager manager = shadowOf(activity.getSystemService(NotificationManager.class));
        // Robolectric keeps the posted object, which the app's shared builder changes later:
        // each notification is checked as it is posted.
        UpdateToAndroid6.notify("Backup", "Done");
        assertPosted(manager.getNotification(0), "Backup", "Done");
        UpdateToAndroid6.notify("Sync", "Failed");
        assertPosted(manager.getNotification(1), "Sync", "Failed");
        // Two entries show the second post used a new id. Reusing an id would replace the first
        // notification and leave a size of 1.
        assertEquals(2, manager.size());
    }

    private static void assertPosted(Notification notification, String title, String text) {
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getResId is meaningful only for resource icons, so this also checks that the small icon
        // was set from a resource.
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
    }

    @Test
    public void eachShowAdsShowsANewInterstitial() {
        activity.showAds("unit-a");
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        activity.showAds("unit-a");
        Dialog second = ShadowDialog.getLatestDialog();
        // The stub's show() builds a new Dialog on every call, so this checks that showAds shows
        // again rather than reusing the first dialog.
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void showBannerAddsOneVisibleBannerAtTheBottom() {
        activity.showBanner("unit-b");
        // The second call checks that a repeated showBanner does not add another banner to the
        // decor view.
        activity.showBanner("unit-b");
        List<AdView> banners = Start.banners(activity);
        assertEquals(1, banners.size());
        AdView banner = banners.get(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The cast fails with a ClassCastException if the banner's parent did not give it
        // FrameLayout parameters.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }
}
