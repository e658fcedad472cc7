/*
 * Runs the app under Robolectric and replays a scripted list of calls into its activity, printing
 * what Robolectric's shadows record after each one. launch() resolves the launcher entry through
 * the package manager and drives the activity through its startup; the test then splits the calls
 * property on ";" into calls and each call on "|" into a name and its arguments. If the property
 * is missing or empty, the activity only starts. banners() serves both this runner and
 * UpdateToAndroid6Test.
 */
package com.QUAVITO;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app with Robolectric as its host: launches the activity that the manifest's
 * MAIN/LAUNCHER entry names, then makes the Qt side's calls given in -Dcalls, for example
 * "showToast|Saved;notify|Backup|Done;showAds|unit-a;showBanner|unit-b", and prints what
 * Android shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Launches the app as Android does, through the manifest's launcher intent. */
    static UpdateToAndroid6 launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when no activity answers MAIN/LAUNCHER in this package, and
        // the next line then fails with a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass throws a ClassCastException if the launcher activity is not an
        // UpdateToAndroid6, so callers can use its methods directly.
        Class<? extends UpdateToAndroid6> activity =
                Class.forName(info.activityInfo.name).asSubclass(UpdateToAndroid6.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // window and decor view exist when banners() is called.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The banners that stand over the content of the activity's decor view. */
    static List<AdView> banners(UpdateToAndroid6 activity) {
        // Only direct children of the decor view are scanned, so a banner placed inside the
        // content view is not found.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<AdView> banners = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof AdView) {
                banners.add((AdView) decor.getChildAt(i));
            }
        }
        return banners;
    }

    @Test
    public void start() throws Exception {
        UpdateToAndroid6 activity = launch();
        System.out.println("started " + activity.getClass().getName());
        // A missing property gives "", which splits into a single empty call that is then skipped.
        // "a;;b" gives an empty middle entry that is also skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.isEmpty()) {
                continue;
            }
            // The limit of -1 keeps trailing empty fields, so "showToast|" shows an empty toast. A
            // call with too few fields, such as "notify|Backup", fails with an
            // ArrayIndexOutOfBoundsException on args[2].
            String[] args = call.split("\\|", -1);
            System.out.println("> " + call);
            switch (args[0]) {
                case "showToast":
                    activity.showToast(args[1]);
                    System.out.println("  latest toast: " + ShadowToast.getTextOfLatestToast());
                    break;
                case "notify":
                    UpdateToAndroid6.notify(args[1], args[2]);
                    // Robolectric keeps the posted Notification itself, which the app's shared
                    // builder goes on to change, so each one is printed as it is posted: the
                    // newest holds the highest id.
                    NotificationManager manager = activity.getSystemService(NotificationManager.class);
                    StatusBarNotification[] active = manager.getActiveNotifications();
                    for (StatusBarNotification posted : active) {
                        // After posts under ids 0, 1 and 2, active.length is 3 and only id 2 is
                        // printed. This assumes ids run from zero without gaps.
                        if (posted.getId() == active.length - 1) {
                            Notification notification = posted.getNotification();
                            System.out.println("  notification " + posted.getId() + ": "
                                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
                        }
                    }
                    System.out.println("  notifications shown: " + active.length);
                    break;
                case "showAds":
                    activity.showAds(args[1]);
                    // getLatestDialog is null when no dialog has been shown yet, which is why the
                    // next line checks for null.
                    Dialog interstitial = ShadowDialog.getLatestDialog();
                    System.out.println("  interstitial showing: " + (interstitial != null && interstitial.isShowing()));
                    break;
                case "showBanner":
                    activity.showBanner(args[1]);
                    // A second showBanner call that added another banner would print a second line
                    // here.
                    for (AdView banner : banners(activity)) {
                        System.out.println("  banner in " + banner.getParent().getClass().getSimpleName() + ", "
                                + (banner.getVisibility() == View.VISIBLE ? "visible" : "not visible"));
                    }
                    break;
                default:
                    // An unknown name is reported, and the rest of the script still runs.
                    System.out.println("  unknown call " + args[0] + ", skipped");
            }
        }
    }
}
