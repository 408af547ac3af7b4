package tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

/** SKELETON: to be written (issue 4). */
public class videoplayer_videomaker_toolmaste_VideoPlayActivity1 extends Activity {
    public static MediaPlayer mediaPlayer;
    public static FrameLayout.LayoutParams videoLayoutParams;
}
