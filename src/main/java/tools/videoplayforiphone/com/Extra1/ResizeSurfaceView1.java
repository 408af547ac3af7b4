/*
 * A SurfaceView for video that sizes the player layout to one of several aspect modes and lets a
 * pinch scale the surface freely. applyAspectRatio reads the video size from the activity's static
 * media player and writes into the activity's static videoLayoutParams. The player must therefore
 * exist before any mode is applied. A pinch hides the static PlayerControls overlays, clears the
 * fit flags and scales from the base size that PlayerControls reports. The view takes every touch
 * event and feeds it to both the scale detector and the double-tap detector.
 */
package tools.videoplayforiphone.com.Extra1;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_VideoPlayActivity1;

public class ResizeSurfaceView1 extends SurfaceView {
    Context context;
    private AudioManager audioManager;
    float screenWidth, screenHeight;
    private ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    private int videoHeight, videoWidth;
    private FrameLayout.LayoutParams layoutParams;
    private float defaultAspect;
    private int defaultWidth, defaultHeight, aspectMode;
    private float currentAspect;
    final int touchSlop = 10;
    boolean fitWidth, fillScreen, fitHeight;
    private double zoomRatio;
    private int margin;
    private double brightnessLevel = 0;
    private boolean brightnessControlled = true;
    boolean showControls = true;

    public ResizeSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentAspect = defaultAspect = 0.0f;
        aspectMode = 1;
        defaultWidth = 2000;
        defaultHeight = 2000;
        zoomRatio = 0;
        this.context = context;
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Screen size is read once, in pixels, so a later rotation does not change screenWidth,
        // screenHeight or defaultAspect; a 1080 by 1920 screen gives a default aspect of 0.5625.
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.context.getResources().getDisplayMetrics().heightPixels;
        // Aspects left unset fall back to the screen's own.
        defaultAspect = screenWidth / screenHeight;
        margin = dpToPx(context, 18);

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new DoubleTapListener());
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.75, 18 dp gives
     * 49.5 + 0.5, which is 50.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the incoming measure spec values as the measured width and height, so the view's
        // size comes from the layout params that applyAspectRatio sets.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture stream, so both detectors keep receiving move
        // and up events; touches do not pass to views underneath.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setAspectRatio(int mode) {
        // Reapplies a mode with the last stored aspect, where 0 means the default aspect.
        applyAspectRatio(mode, currentAspect);
    }

    int getCurrentBrightness() {
        try {
            // Returns 0 when the system has no screen brightness setting.
            return android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (android.provider.Settings.SettingNotFoundException e) {
            return 0;
        }

    }

    public void setSurfaceSize(int width, int height) {
        // Sets the pixel size of the surface buffer, not the view's layout size.
        getHolder().setFixedSize(width, height);
    }

    // Applies the aspect ratio mode to the video layout
    public void applyAspectRatio(int mode, float targetAspect) {


        Pair<Integer, Integer> screenSize = ScreenMetrics.getScreenSize(context);
        int displayWidth = screenSize.first;
        int displayHeight = screenSize.second;
        final float screenAspect = (float) displayWidth / (float) displayHeight;

        float videoAspect;
        // Any aspect of 0.01 or less, including the initial 0, selects defaultAspect.
        if (targetAspect > 0.01f) {
            videoAspect = targetAspect; // Keep the last set value.
        } else {
            videoAspect = defaultAspect; // Set the default.
        }
        videoHeight = videoplayer_videomaker_toolmaste_VideoPlayActivity1.mediaPlayer.getVideoHeight();
        videoWidth = videoplayer_videomaker_toolmaste_VideoPlayActivity1.mediaPlayer.getVideoWidth();
        // Mode 0 applies only when the video is smaller than the display on both sides: it keeps
        // the video height and derives the width, so a 640x360 video at aspect 16/9 stays 640x360.
        // Larger videos fall through to the last branch and are fitted.
        if (mode == 0 && videoWidth < displayWidth && videoHeight < displayHeight) {
            videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.width = (int) (videoHeight * videoAspect);
            videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.height = videoHeight;
        } else if (mode == 3) {
            // Mode 3 fills the screen and lets one side overflow; on a 1080x1920 screen (aspect
            // 0.5625) with 16:9 video the width becomes 1920*1.7778 = 3413 and the height 1920.
            videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.width = screenAspect > videoAspect ? displayWidth : (int) (displayHeight * videoAspect);
            layoutParams = videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams;
            layoutParams.height = screenAspect >= videoAspect ? (int) (displayWidth / videoAspect) : displayHeight;
        } else if (mode == 4) {
            // Mode 4 fits the video inside the parent, so the parent must already be laid out with
            // a nonzero size; a 1080x600 parent (aspect 1.8) with 16:9 video gives 1067x600.
            ViewGroup parentView = (ViewGroup) getParent();
            float parentAspect = (float) parentView.getWidth() / parentView.getHeight();
            videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.width = parentAspect < videoAspect ? parentView.getWidth() : Math.round(parentView.getHeight() * videoAspect);
            videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.height = parentAspect > videoAspect ? parentView.getHeight() : Math.round(parentView.getWidth() / videoAspect);
        } else {
            // Every other mode, including the initial mode 1, fits the video inside the display,
            // and mode 2 stretches it to the full display; a 1080x1920 screen with 16:9 video fits
            // to 1080 wide and 1080/1.7778 = 607 high.
            final boolean zoom = mode == 2;
            videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.width = zoom || screenAspect < videoAspect ? displayWidth : (int) (displayHeight * videoAspect);
            layoutParams = videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams;
            layoutParams.height = zoom || screenAspect > videoAspect ? displayHeight : (int) (displayWidth / videoAspect);
        }


        // The buffer briefly takes the layout size and then goes back to the video's own size
        // after invalidate; only the layout params keep the computed size.
        setSurfaceSize(videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.width, videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams.height);
        invalidate();
        setSurfaceSize(videoWidth, videoHeight);

        // currentAspect stores the requested aspect, not the resolved one, so a 0 stays 0 and
        // keeps selecting defaultAspect on the next setAspectRatio.
        aspectMode = mode;
        currentAspect = targetAspect;
    }

    // Pinch zoom resizes the surface and hides the player overlays
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Working size during one pinch, reset from the base size in PlayerControls at each
         * gesture start.
         */
        private int scaledHeight;
        private int scaledWidth;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            ResizeSurfaceView1.this.fitWidth = false;
            ResizeSurfaceView1.this.fitHeight = false;
            ResizeSurfaceView1.this.fillScreen = false;
            ResizeSurfaceView1.this.showControls = true;
            PlayerControls.topControls.setVisibility(View.GONE);
            PlayerControls.bottomControls.setVisibility(View.GONE);
            PlayerControls.volumeIndicator.setVisibility(View.GONE);
            PlayerControls.brightnessIndicator.setVisibility(View.GONE);
            PlayerControls.seekIndicator.setVisibility(View.GONE);
            // The scale factor is relative to the previous event, so sizes compound: a base width
            // of 1000 with factors 1.1 and then 1.1 gives 1100 and then 1210. Each int cast drops
            // the fraction.
            scaledWidth = (int) (scaledWidth * detector.getScaleFactor());
            scaledHeight = (int) (scaledHeight * detector.getScaleFactor());
            // Below 100 px wide the size snaps back to the base size, not to 100.
            if (scaledWidth < 100) {
                scaledWidth = PlayerControls.getBaseWidth();
                scaledHeight = PlayerControls.getBaseHeight();
            }
            Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
            ResizeSurfaceView1.this.setSurfaceSize(scaledWidth, scaledHeight);
            // The shared PlayerControls layout params take the same size as the surface buffer.
            PlayerControls.surfaceLayoutParams.height = scaledHeight;
            PlayerControls.surfaceLayoutParams.width = scaledWidth;
            ResizeSurfaceView1.this.invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            ResizeSurfaceView1.this.fitWidth = false;
            ResizeSurfaceView1.this.fitHeight = false;
            ResizeSurfaceView1.this.fillScreen = false;
            ResizeSurfaceView1.this.showControls = true;
            PlayerControls.topControls.setVisibility(View.GONE);
            PlayerControls.bottomControls.setVisibility(View.GONE);
            PlayerControls.volumeIndicator.setVisibility(View.GONE);
            PlayerControls.brightnessIndicator.setVisibility(View.GONE);
            PlayerControls.seekIndicator.setVisibility(View.GONE);
            scaledWidth = PlayerControls.getBaseWidth();
            scaledHeight = PlayerControls.getBaseHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w=" + scaledWidth + ", h=" + scaledHeight);
        }
    }

    private class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // A double tap is only logged and does not resize anything.
            Log.d("Double Tap", "Tapped at: (" + event.getX() + "," + event.getY() + ")");
            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return true;
        }
    }
}
