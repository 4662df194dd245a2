// Stand-in for the ad service's banner size: only the smart banner that MainActivity asks for.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
