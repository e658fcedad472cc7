// Stand-in for the ads SDK's interstitial ad; it reaches no ad service. Loading stands for the
// service answering with an ad and tells the listener; show() puts up a plain full-screen dialog
// that stands for the ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * This shows a dialog even if loadAd was never called. The ads SDK's interstitial shows
     * nothing until an ad has loaded.
     */
    public void show() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(AdView.placeholder(context, adUnitId));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
