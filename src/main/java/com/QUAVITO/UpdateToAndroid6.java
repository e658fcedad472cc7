/*
 * A Qt activity offering helpers that show a toast, post system notifications, and load
 * interstitial and banner ads. The constructor stores the instance in a static field, which the
 * static notify method and the ad code use as their Context, so an instance must exist before any
 * of them run. Toast and ad work is posted to the UI thread with runOnUiThread, so callers may be
 * on other threads. The notification manager and builder are created lazily on the first notify,
 * and the banner view on the first showBanner, then reused.
 */
package com.QUAVITO;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.qtproject.qt5.android.bindings.QtActivity;

public class UpdateToAndroid6 extends QtActivity {
    private static Notification.Builder m_builder;
    /**
     * Assigned only in the constructor; notify dereferences it with no null check, so it must
     * already be set.
     */
    private static UpdateToAndroid6 myInstance = null;
    private static AdView m_AdBanner = null;
    private static NotificationManager m_notificationManager = null;
    /**
     * Next notification id, shared by every notify call and advanced once per call.
     */
    private static int id = 0;

    public UpdateToAndroid6() { myInstance = this; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showToast(final String msg)
    {
        // must be run on UI thread
        UpdateToAndroid6.this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Context context = getBaseContext();
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, msg, duration);
                toast.show();
            }
        });
    }

    // each call posts a new notification with its own id
    public static void notify(String title, String message)
    {
        if(m_notificationManager == null){
            m_notificationManager = (NotificationManager)myInstance.getSystemService(Context.NOTIFICATION_SERVICE);
            // One shared builder: the icon is set only here, while title and text are overwritten
            // on each call.
            m_builder = new Notification.Builder(myInstance);
            m_builder.setSmallIcon(R.drawable.icon);
        }

        m_builder.setContentTitle(title);
        m_builder.setContentText(message);
        // id++ passes the old value, so the first call uses 0 and the second uses 1, and earlier
        // notifications stay posted.
        m_notificationManager.notify(id++, m_builder.build());

    }

    public void showAds(final String adUnitId)
    {
        UpdateToAndroid6.this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {

                // A new interstitial is built on each call and loads in the background; its
                // listener overrides only onAdLoaded, so it is shown only after a load succeeds.
                final InterstitialAd interstitialAd = new InterstitialAd(myInstance);
                interstitialAd.setAdUnitId(adUnitId);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded()
                    {
                        // show the interstitial on the UI thread once loaded
                        UpdateToAndroid6.this.runOnUiThread(new Runnable(){
                            @Override
                            public void run()
                            {
                                interstitialAd.show();
                            }
                        });
                    }
                });

                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    public void showBanner(final String adUnitId)
    {
         UpdateToAndroid6.this.runOnUiThread (new Runnable(){
             public void run ()
             {

                 // Only the first call creates and attaches the banner, so a different adUnitId
                 // passed later is ignored.
                 if(m_AdBanner == null){
                        m_AdBanner = new AdView(myInstance);
                        m_AdBanner.setAdUnitId(adUnitId);
                        m_AdBanner.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                m_AdBanner.setVisibility(AdView.VISIBLE);
                            }
                        });
                        m_AdBanner.setAdSize(AdSize.SMART_BANNER);
                        //get current layout with decorView().getRootView() then add the adView
                        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(AdView.LayoutParams.WRAP_CONTENT, AdView.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
                        m_AdBanner.setLayoutParams(bannerParams);
                        // The banner is added directly to the window's root view, on top of the
                        // existing content.
                        ViewGroup rootView=(ViewGroup) getWindow().getDecorView().getRootView();
                        rootView.addView(m_AdBanner);
                        m_AdBanner.setVisibility(View.VISIBLE);

                 }

                 // Runs on every call, so later calls request a fresh ad for the existing banner.
                 m_AdBanner.loadAd(new AdRequest.Builder().build());

             }
         });
    }
}
