/*
 * Stand-in for the second ad network's SDK: there is no network, so showing an ad shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void showAd(Context context) {
    }
}
