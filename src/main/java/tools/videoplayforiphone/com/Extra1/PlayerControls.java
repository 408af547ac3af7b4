package tools.videoplayforiphone.com.Extra1;

import android.view.View;
import android.widget.FrameLayout;

/** SKELETON: to be written (issue 4). */
public class PlayerControls {
    public static View topControls, bottomControls, volumeIndicator, brightnessIndicator, seekIndicator;
    public static FrameLayout.LayoutParams surfaceLayoutParams;
    public static int getBaseWidth() { return 0; }
    public static int getBaseHeight() { return 0; }
}
