/*
 * Plays a video whose URL comes from the VURL intent extra, in a UniversalVideoView with a media
 * controller. The video sits in a layout sized to a 720:405 ratio of its width. That height is
 * computed after the first layout pass, and the video path is set in the same pass. Fullscreen
 * callbacks from the view switch the layout between match-parent and the computed height and hide
 * or show the action bar. The playback position is captured on pause and kept across recreation
 * under SEEK_POSITION_KEY. Back leaves fullscreen before it finishes the activity.
 */
package tools.videoplayforiphone.com;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

public class StrimingDemo1 extends AppCompatActivity implements UniversalVideoView.VideoViewCallback {
    /**
     * onCreate overwrites this value with the VURL extra, which must be present because the title
     * is cut from it.
     */
    private static String videoUrl =
              "http://bollywoodmp4.net/videos/2017/nikka-zaildar-2/gaani-nikka-zaildar-2-bollywoodmp4.net.mp4";

    String videoName;
    UniversalVideoView videoView;
    UniversalMediaController mediaController;

    View videoLayout;

    private int videoHeight;

    private int seekPosition;
    private boolean isFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer_videomaker_toolmaste_activity_striming_demo);

        videoUrl=getIntent().getStringExtra("VURL");
        videoLayout = findViewById(R.id.video_layout);
        videoView = findViewById(R.id.videoView);
        mediaController = findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        setupVideoLayout();
        videoView.setVideoViewCallback(this);

        //Set the default media controller and metadata
        videoName = videoUrl.substring(videoUrl.lastIndexOf('/') + 1);

        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }

        videoView.start();
        // The title is the text after the last slash of the URL, so one ending in /clip.mp4 gives
        // clip.mp4; with no slash the whole URL is used.
        mediaController.setTitle(videoName);
        mediaController.show();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onCompletion ");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onPause ");
        // The position is captured only while the video plays; otherwise the last captured value
        // is kept.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }
    }

    private void setupVideoLayout() {
        // Posting waits until the layout has been measured, so getWidth is nonzero, and the path
        // is set only after the height is fixed.
        videoLayout.post(new Runnable() {
            @Override
            public void run() {
                // Keeps a 720:405 ratio to the width; a width of 1080 gives 1080*405/720 = 607.
                videoHeight = (int) (videoLayout.getWidth() * 405.0f / 720.0f);
                ViewGroup.LayoutParams vlp = videoLayout.getLayoutParams();
                vlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                vlp.height = videoHeight;
                videoLayout.setLayoutParams(vlp);
                videoView.setVideoPath(videoUrl);
                videoView.requestFocus();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onSaveInstanceState Position=" + videoView.getCurrentPosition());
        // Saves the position captured in onPause, not the current position logged above.
        outState.putInt("SEEK_POSITION_KEY", seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as 0, which seeks to the start.
        seekPosition = savedInstanceState.getInt("SEEK_POSITION_KEY");
        videoView.seekTo(seekPosition);
        Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onRestoreInstanceState Position=" + seekPosition);
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        // onBackPressed also reads this flag to decide whether Back leaves fullscreen.
        this.isFullscreen = isFullscreen;
        if (this.isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Returns to the height computed in setupVideoLayout, which stays 0 until that posted
            // runnable has run.
            layoutParams.height = this.videoHeight;
            videoLayout.setLayoutParams(layoutParams);
        }
        setActionBarVisible(!isFullscreen);
    }

    private void setActionBarVisible(boolean show) {
        ActionBar ab = getSupportActionBar();
        // With no action bar, for example under a theme without one, there is nothing to show or
        // hide.
        if (ab == null) {
            return;
        }
        if (show) {
            ab.show();
        } else {
            ab.hide();
        }
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        // These player callbacks only log.
        Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onPause UniversalVideoView callback");
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {
        Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {
        Log.d("videoplayer_videomaker_toolmaste_MainActivity1", "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, Back asks the view to leave fullscreen instead of finishing the activity.
        if (this.isFullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

}
