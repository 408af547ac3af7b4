/*
 * Stand-in for the ad network's SDK (no network here): an ad that the app can load.
 */
package com.facebook.ads;

public interface Ad {
}
