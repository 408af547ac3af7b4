/*
 * Drives the video player activity under Robolectric on a 360x640 dp mdpi screen, which is 360x640
 * pixels, against fake media. host() registers four paths with ShadowMediaPlayer and fills
 * PlaybackStore.playlist with two albums, a and b, of two videos each. play() builds the activity
 * from an intent and runs the main looper so posted work finishes before the asserts. The checks
 * read the activity's static mediaPlayer and videoLayoutParams and PlayerControls' static views,
 * so each one sees whichever activity was built last. The tests cover starting from a search pick
 * or an album, the aspect button's cycle and pinch zoom.
 */
package tools.videoplayforiphone.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_VideoPlayActivity1.mediaPlayer;
import static tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_VideoPlayActivity1.videoLayoutParams;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import cu.MediaItem;
import cu.VideoItem;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import tools.videoplayforiphone.com.Extra1.PlaybackStore;
import tools.videoplayforiphone.com.Extra1.PlayerControls;
import tools.videoplayforiphone.com.Extra1.PrefHelper;
import tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_VideoPlayActivity1;
import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class VideoPlayActivity1Test {
    @Before
    public void host() {
        // The host's media player knows the videos: 10 s long, 200x100 pixels.
        for (String name : "a0 a1 b0 b1".split(" "))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/v/" + name), new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Runs for every new player, so each activity built in a test reports the same 200x100
        // video size.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 200);
            ReflectionHelpers.setField(shadow, "videoHeight", 100);
        });
        // The playlist is static and outlives a test, so it is emptied first; groups "0" and "1"
        // are then always albums a and b.
        PlaybackStore.playlist.clear();
        for (String album : new String[]{"a", "b"}) {
            MediaItem item = new MediaItem();
            item.getVideos().add(video(album + "0"));
            item.getVideos().add(video(album + "1"));
            PlaybackStore.playlist.add(item);
        }
    }

    private static VideoItem video(String name) {
        VideoItem v = new VideoItem();
        v.title = name;
        v.path = "/v/" + name;
        return v;
    }

    private static Activity play(Intent intent) {
        Activity a = Robolectric.buildActivity(videoplayer_videomaker_toolmaste_VideoPlayActivity1.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Group is the album's index as a string and position the video's index in it; for example,
     * group "1" and position 0 pick /v/b0.
     */
    private static Activity playAlbum(String group, int position) {
        return play(new Intent().putExtra("type", "lastplay").putExtra("group", group).putExtra("position", position));
    }

    /**
     * Reads the static params, so it checks the activity built most recently.
     */
    private static void assertSize(int width, int height) {
        assertEquals(width, videoLayoutParams.width);
        assertEquals(height, videoLayoutParams.height);
    }

    @Test
    public void playsSearchPickAndAlbumVideo() {
        ArrayList<VideoItem> data = new ArrayList<>();
        data.add(video("a0"));
        data.add(video("b1"));
        // A search pick passes its own list; pos 1 selects b1, the second entry, and not an album
        // video.
        Activity a = play(new Intent().putExtra("type", "file").putExtra("data", data).putExtra("pos", 1));
        assertEquals("/v/b1", PlaybackStore.currentUrl);
        assertEquals("b1", ((TextView) a.findViewById(R.id.video_title)).getText().toString());
        assertTrue(mediaPlayer.isPlaying());
        // A search pick is expected to leave the saved album position empty, unlike the album
        // start below, which stores "0" and group "1".
        assertEquals("", PrefHelper.read(a, "LAST_POSITON1"));

        a = playAlbum("1", 0);
        assertEquals("/v/b0", PlaybackStore.currentUrl);
        assertTrue(mediaPlayer.isPlaying());
        assertEquals("0", PrefHelper.read(a, "LAST_POSITON1"));
        assertEquals("1", PrefHelper.read(a, "LAST_GROUP_POSITON1"));
        // The same static player that was playing must now be paused.
        a.findViewById(R.id.play_pause).performClick();
        assertFalse(mediaPlayer.isPlaying());
    }

    @Test
    public void aspectButtonCyclesModes() {
        // Screen 360x640 px, video 200x100 (aspect 2): it starts fitted (mode 1).
        View aspect = playAlbum("0", 0).findViewById(R.id.aspect);
        // Fitted: width 360 over aspect 2 gives height 180.
        assertSize(360, 180);
        aspect.performClick();
        assertSize(360, 640); // 2: stretch
        aspect.performClick();
        // Cover: height 640 times aspect 2 gives width 1280, overflowing the screen.
        assertSize(1280, 640); // 3: cover
        // This step after cover is passed over unchecked; the next click reaches mode 0.
        aspect.performClick();
        aspect.performClick();
        assertSize(200, 100); // 0: the video's own size, smaller than the screen
        // The cycle has five steps, so after mode 0 it comes back to fitted 360x180.
        aspect.performClick();
        assertSize(360, 180);

        // Not yet prepared, the video has no aspect: the screen's own stands in (3: cover).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/v/b0"), new ShadowMediaPlayer.MediaInfo(10000, 1000));
        aspect = Robolectric.buildActivity(videoplayer_videomaker_toolmaste_VideoPlayActivity1.class, new Intent().putExtra("group", "1")).setup().get().findViewById(R.id.aspect);
        // Two clicks from fitted reach cover; with the screen's 360/640 aspect, a 640 height gives
        // a width of 360, the screen exactly.
        aspect.performClick();
        aspect.performClick();
        assertSize(360, 640);
    }

    @Test
    public void pinchResizesSurfaceAndHidesOverlays() {
        // Album a, position 1, so video a1 plays fitted at 360x180.
        View surface = playAlbum("0", 1).findViewById(R.id.surface_view);
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300));
        // Adds a second finger at pointer index 1, 200 px below the first.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 500));
        // With both fingers at x 100 the span is their 400 px gap; a scale gesture begins here, so
        // the next move to an 800 px gap scales by 2, not by 4 from the first 200.
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 600));
        surface.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 800));
        // The span doubled, so the fitted 360x180 doubles.
        assertEquals(720, PlayerControls.surfaceLayoutParams.width);
        assertEquals(360, PlayerControls.surfaceLayoutParams.height);
        assertEquals(View.GONE, PlayerControls.topControls.getVisibility());
        assertEquals(View.GONE, PlayerControls.bottomControls.getVisibility());
    }

    /**
     * Makes one pointer per y value, with ids 0 up, all at x 100, so the span between fingers is
     * just their gap in y.
     */
    private static MotionEvent touch(int action, float... ys) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ys.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ys.length];
        for (int i = 0; i < ys.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100;
            coords[i].y = ys[i];
        }
        return MotionEvent.obtain(0, 0, action, ys.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
