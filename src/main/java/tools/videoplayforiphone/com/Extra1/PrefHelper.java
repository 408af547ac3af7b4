package tools.videoplayforiphone.com.Extra1;

import android.content.Context;

/**
 * Text values kept in the app's shared preferences.
 */
public class PrefHelper {
    private static final String FILE = "video_player";

    /** The saved value, or "" when the key was never written. */
    public static String read(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void write(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
