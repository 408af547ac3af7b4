/*
 * Checks that the settings screen's ads switch starts checked, and that one click both stores ads
 * as off in AdConfig and shows up unchecked in a newly built settings screen.
 */
package tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.Switch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tools.videoplayforiphone.com.Extra1.AdConfig;
import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivity11Test {
    @Test
    public void adsSwitchSavedThroughAdConfig() {
        Activity activity = Robolectric.buildActivity(videoplayer_videomaker_toolmaste_SettingActivity11.class).setup().get();
        Switch adsSwitch = activity.findViewById(R.id.ads_switch);
        assertTrue(adsSwitch.isChecked());
        adsSwitch.performClick();
        assertFalse(new AdConfig(activity).isAdsEnabled());
        // A separate instance has fresh views, so its unchecked switch can only come from the
        // saved setting.
        Activity reopened = Robolectric.buildActivity(videoplayer_videomaker_toolmaste_SettingActivity11.class).setup().get();
        assertFalse(((Switch) reopened.findViewById(R.id.ads_switch)).isChecked());
    }
}
