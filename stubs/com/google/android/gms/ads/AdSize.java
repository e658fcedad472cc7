// Stand-in for the ads SDK's banner sizes: only the smart banner, which spans the screen's width.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
