/*
 * Robolectric tests of the StrimingDemo1 streaming player, launched with a URL in the "VURL"
 * extra. It must show the file name, play that path in a video view sized to a 720:405 ratio, and
 * toggle full screen from the controller. Back must leave full screen before it finishes the
 * activity. The seek position must survive a pause and a recreation.
 */
package tools.videoplayforiphone.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StrimingDemo1Test {
    private static final String URL = "http://example.com/a/clip.mp4";

    private ActivityController<StrimingDemo1> start() {
        Intent intent = new Intent().putExtra("VURL", URL);
        ActivityController<StrimingDemo1> controller = Robolectric.buildActivity(StrimingDemo1.class, intent).setup();
        // Idling the main looper runs the work the activity posted during setup before the tests
        // inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private View controllerView(StrimingDemo1 activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.mediaController.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException if no controller view contains the text.
        return found.get(0);
    }

    @Test
    public void playsTitledAndBackLeavesFullScreenFirst() {
        StrimingDemo1 activity = start().get();
        assertTrue(controllerView(activity, "clip.mp4").isShown());
        assertEquals(URL, shadowOf(activity.videoView).getVideoPath());
        assertTrue(activity.videoView.isPlaying());
        ViewGroup.LayoutParams params = activity.videoLayout.getLayoutParams();
        int height = params.height;
        // For example, a layout 720 px wide must be 405 px tall.
        assertEquals(activity.videoLayout.getWidth() * 405 / 720, height);
        controllerView(activity, "Full screen").performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.height);
        assertFalse(activity.getActionBar().isShowing());
        activity.onBackPressed();
        // One second of looper time lets posted work from leaving full screen run before the size
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(height, params.height);
        assertTrue(activity.getActionBar().isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seekPositionKeptOverPauseAndRestore() {
        ActivityController<StrimingDemo1> controller = start();
        controller.get().videoView.seekTo(5000);
        controller.pause();
        assertFalse(controller.get().videoView.isPlaying());
        controller.resume();
        controller.get().videoView.seekTo(9000);
        controller.recreate();
        // The position restored is the 5000 held at the earlier pause, not the 9000 seek made
        // after resuming.
        assertEquals(5000, controller.get().videoView.getCurrentPosition());
    }
}
