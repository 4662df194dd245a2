// Stand-in for the ad service's banner view, which no registry here serves: an empty view group that can be added
// to MainActivity's layout and takes no room there; it keeps no settings and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing in this stub, unlike the real AdView, which requests an ad and shows it in the
     * view.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
