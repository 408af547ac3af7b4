/*
 * Returns the screen size in pixels, width first and height second, as read from the display
 * metrics of the context's resources.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

public class ScreenMetrics {
    /** Screen width and height in pixels. */
    public static Pair<Integer, Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
