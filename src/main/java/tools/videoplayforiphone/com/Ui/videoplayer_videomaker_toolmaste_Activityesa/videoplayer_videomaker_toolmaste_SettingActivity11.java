package tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa;

import android.app.Activity;

/** SKELETON: to be written (issue 5). */
public class videoplayer_videomaker_toolmaste_SettingActivity11 extends Activity {
}
