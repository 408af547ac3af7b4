/*
 * Shows a settings screen with a single ads switch. The switch is set from AdConfig when the
 * screen is created and written back to AdConfig on every toggle.
 */
package tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import tools.videoplayforiphone.com.Extra1.AdConfig;
import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

/** Settings: the ads switch, saved through AdConfig on change. */
public class videoplayer_videomaker_toolmaste_SettingActivity11 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Settings");
        setContentView(R.layout.activity_settings);
        final AdConfig adConfig = new AdConfig(this);
        Switch adsSwitch = findViewById(R.id.ads_switch);
        // The saved value is set before the listener is attached, so restoring it does not write
        // it straight back.
        adsSwitch.setChecked(adConfig.isAdsEnabled());
        adsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // AdConfig saves with apply, so the same preferences return the new value at once
                // while the disk write happens later.
                adConfig.setAdsEnabled(isChecked);
            }
        });
    }
}
