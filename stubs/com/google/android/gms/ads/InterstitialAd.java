// Stand-in for the ad service's interstitial ad: MainActivity only declares a field of this type.
package com.google.android.gms.ads;

/**
 * Empty in this stub, unlike the real class, which loads and shows a full-screen ad.
 */
public final class InterstitialAd {
}
