package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.util.Pair;

/** SKELETON: to be written (issue 4). */
public class ScreenMetrics {
    public static Pair<Integer, Integer> getScreenSize(Context context) { return null; }
}
