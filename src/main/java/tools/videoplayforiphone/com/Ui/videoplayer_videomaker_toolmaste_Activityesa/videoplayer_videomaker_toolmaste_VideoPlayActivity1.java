/*
 * Plays one video on a resizable surface. onCreate publishes the surface's layout params and the
 * control views through PlayerControls' static fields, picks the video from the intent and
 * prepares a MediaPlayer asynchronously. surfaceCreated attaches the display whenever the surface
 * appears. When preparation finishes, the surface is fitted to the current aspect mode and its
 * size is recorded as the pinch base before playback starts. The aspect button steps through five
 * modes, and onDestroy releases the player.
 */
package tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import cu.VideoItem;
import tools.videoplayforiphone.com.Extra1.PlaybackStore;
import tools.videoplayforiphone.com.Extra1.PlayerControls;
import tools.videoplayforiphone.com.Extra1.PrefHelper;
import tools.videoplayforiphone.com.Extra1.ResizeSurfaceView1;
import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

/** Plays "data"[pos] when type is "file", else an album's video by "group"/"position", saved as last play. */
public class videoplayer_videomaker_toolmaste_VideoPlayActivity1 extends Activity implements SurfaceHolder.Callback {
    /**
     * Static, and each onCreate replaces it, so code reading it gets the most recently created
     * player.
     */
    public static MediaPlayer mediaPlayer;
    public static FrameLayout.LayoutParams videoLayoutParams;
    private ResizeSurfaceView1 surfaceView;
    private int aspectMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        surfaceView = findViewById(R.id.surface_view);
        // Both fields point to the same params object, so a size set through either one reaches
        // the surface at its next layout.
        PlayerControls.surfaceLayoutParams = videoLayoutParams = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        PlayerControls.topControls = findViewById(R.id.top_controls);
        PlayerControls.bottomControls = findViewById(R.id.bottom_controls);
        PlayerControls.volumeIndicator = findViewById(R.id.volume_indicator);
        PlayerControls.brightnessIndicator = findViewById(R.id.brightness_indicator);
        PlayerControls.seekIndicator = findViewById(R.id.seek_indicator);

        Intent intent = getIntent();
        VideoItem video;
        if ("file".equals(intent.getStringExtra("type"))) {
            // Requires "data" to be a serializable ArrayList of VideoItem and "pos" to lie within
            // it; for example, pos 2 plays the third item.
            ArrayList<VideoItem> data = (ArrayList<VideoItem>) intent.getSerializableExtra("data");
            video = data.get(intent.getIntExtra("pos", 0));
        } else {
            int position = intent.getIntExtra("position", 0);
            String group = intent.getStringExtra("group");
            // "group" indexes PlaybackStore.playlist and "position" indexes that album's videos; a
            // missing group makes parseInt throw NumberFormatException.
            video = PlaybackStore.playlist.get(Integer.parseInt(group)).getVideos().get(position);
            // Only this branch records the last play, and any reader must use these exact key
            // names.
            PrefHelper.write(this, "LAST_POSITON1", String.valueOf(position));
            PrefHelper.write(this, "LAST_GROUP_POSITON1", group);
        }
        ((TextView) findViewById(R.id.video_title)).setText(video.title);
        PlaybackStore.currentUrl = video.path;

        // Prepared without waiting for the surface; the display is attached once it exists.
        surfaceView.getHolder().addCallback(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // The ratio is width over height; for example, 1920x1080 gives about 1.78. A zero
            // height gives Infinity, or NaN when the width is also zero.
            surfaceView.applyAspectRatio(aspectMode, (float) mp.getVideoWidth() / mp.getVideoHeight());
            // Recorded after applyAspectRatio so that the base is the fitted size.
            recordBaseSize();
            mp.start();
        });
        try {
            // setDataSource can throw IOException, and in that case the activity finishes.
            mediaPlayer.setDataSource(video.path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            finish();
        }

        Button playPause = findViewById(R.id.play_pause);
        playPause.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playPause.setText("Play");
            } else {
                mediaPlayer.start();
                playPause.setText("Pause");
            }
        });
        findViewById(R.id.aspect).setOnClickListener(v -> {
            // The modes run 1, 2, 3, 4, 0, 1 and so on, so the first press after start gives mode
            // 2.
            aspectMode = (aspectMode + 1) % 5;
            surfaceView.setAspectRatio(aspectMode);
            // Recorded again because the new mode changes the size a pinch must start from.
            recordBaseSize();
        });
    }

    /** Keeps the size the aspect mode gave the surface as the pinch's base, and lays it out. */
    private void recordBaseSize() {
        // Read from the shared params, so setAspectRatio or applyAspectRatio must have updated
        // them before this call.
        PlayerControls.baseWidth = videoLayoutParams.width;
        PlayerControls.baseHeight = videoLayoutParams.height;
        surfaceView.requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display is attached only once the surface exists; preparation can finish before or
        // after this point.
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // release frees the player's native resources, and the player must not be used afterwards.
        mediaPlayer.release();
        super.onDestroy();
    }
}
