/*
 * Stand-in for the ad network's SDK: the base of native ads, with the media cache choice a load
 * takes.
 */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }
}
