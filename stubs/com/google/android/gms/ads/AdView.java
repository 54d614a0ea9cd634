// Stand-in for the Google Mobile Ads banner: an empty view that loads and shows no ad, so it
// wraps to no size.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
    }
}
