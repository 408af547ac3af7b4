package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads setting, saved in shared preferences and edited on the settings screen. Ads are on until
 * the user turns them off.
 */
public class AdConfig {
    private static final String KEY = "ads_enabled";
    private final SharedPreferences preferences;

    public AdConfig(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public boolean isAdsEnabled() {
        return preferences.getBoolean(KEY, true);
    }

    public void setAdsEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY, enabled).apply();
    }
}
