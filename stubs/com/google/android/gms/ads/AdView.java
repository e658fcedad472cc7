// Stand-in for the ads SDK's banner view; it reaches no ad service. Loading stands for the
// service answering with an ad: the banner shows a plain placeholder with its ad unit id, and
// the listener is told that the ad has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        // the placeholder takes the size of its layout parameters, whatever the ad size
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Here the listener is told at once, and always of success. The ads SDK loads asynchronously
     * and may report a failure instead.
     */
    public void loadAd(AdRequest request) {
        if (getChildCount() == 0) {
            TextView placeholder = placeholder(getContext(), adUnitId);
            placeholder.setPadding(24, 24, 24, 24);
            addView(placeholder);
        }
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** The plain view that stands for an ad of the given unit, in a banner or an interstitial. */
    static TextView placeholder(Context context, String adUnitId) {
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad: " + adUnitId);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xA0));
        return placeholder;
    }
}
