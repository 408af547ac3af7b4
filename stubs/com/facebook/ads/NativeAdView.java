/*
 * Stand-in for the ad network's SDK: renders a loaded native ad. No ad ever loads here, so this
 * gives an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {

    public static View render(Context context, NativeAd ad) {
        return new View(context);
    }
}
