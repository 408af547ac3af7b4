/*
 * Process-wide static holder for a media playlist, a current URL and a ready flag.
 */
package tools.videoplayforiphone.com.Extra1;

import java.util.ArrayList;

import cu.MediaItem;

public class PlaybackStore {
    public static ArrayList<MediaItem> playlist = new ArrayList<>();

    public static String currentUrl = "";

    public static boolean isReady;
}
