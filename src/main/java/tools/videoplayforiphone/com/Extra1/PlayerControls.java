package tools.videoplayforiphone.com.Extra1;

import android.view.View;
import android.widget.FrameLayout;

/** The player's overlay views and surface layout params, set by the player in onCreate. */
public class PlayerControls {
    public static View topControls, bottomControls, volumeIndicator, brightnessIndicator, seekIndicator;
    public static FrameLayout.LayoutParams surfaceLayoutParams;
    /** The size the aspect mode gave the surface, recorded by the player; a pinch starts from it. */
    public static int baseWidth, baseHeight;

    public static int getBaseWidth() { return baseWidth; }

    public static int getBaseHeight() { return baseHeight; }
}
