/*
 * Robolectric tests of the album list screen and its static helpers. Before each test, a fake
 * MediaStore provider receives four 1 KB videos in three folders and one image. Each test then
 * launches the activity and drives album listing, selection mode, delete, properties, search,
 * album and last-play launches, and the storage and write-settings requests. Results are read from
 * the views and from the shared static PlaybackStore.playlist. The last test calls the statically
 * imported comparators, findDuplicates and formatSize directly.
 */
package tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_MainActivity1.*;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cu.VideoItem;
import host.DeviceMediaStore;
import tools.videoplayforiphone.com.Extra1.PlaybackStore;
import tools.videoplayforiphone.com.Extra1.PrefHelper;
import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void device() throws Exception {
        // Registering DeviceMediaStore under the MediaStore authority sends the content resolver
        // calls below, and the activity's own queries, to it.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        for (String path : new String[]{"Movies/Holiday.mp4", "Movies/beach.mp4", "Camera/VID_1.mp4", "clips/intro.mp4"}) {
            File file = new File(folder.getRoot(), path);
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), new byte[1024]);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Files.FileColumns.DATA, file.getPath());
            values.put(MediaStore.Files.FileColumns.TITLE, file.getName().replace(".mp4", ""));
            // 3 is MEDIA_TYPE_VIDEO; the folders give three albums, with Movies holding two
            // videos.
            values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, 3);
            values.put(MediaStore.Files.FileColumns.SIZE, file.length());
            app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        }
        ContentValues image = new ContentValues();
        image.put(MediaStore.Files.FileColumns.DATA, new File(folder.getRoot(), "Pictures/a.jpg").getPath());
        // 1 is MEDIA_TYPE_IMAGE; the album list has no Pictures entry, so image rows are left out
        // of the scan.
        image.put(MediaStore.Files.FileColumns.MEDIA_TYPE, 1);
        app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), image);
    }

    private videoplayer_videomaker_toolmaste_MainActivity1 start(boolean granted) {
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        videoplayer_videomaker_toolmaste_MainActivity1 activity = Robolectric.buildActivity(videoplayer_videomaker_toolmaste_MainActivity1.class).setup().get();
        // Three seconds of looper time let delayed startup work, including closing the ad dialog,
        // finish before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static View row(videoplayer_videomaker_toolmaste_MainActivity1 activity, int position) {
        // Rows sit inside the recycler's first child, so position indexes that inner group.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.album_recyclerview)).getChildAt(0)).getChildAt(position);
    }

    private static List<String> albumNames() {
        List<String> names = new ArrayList<>();
        // playlist is static and outlives a single activity, so tests that need a known state
        // start the activity or clear it first.
        for (cu.MediaItem album : PlaybackStore.playlist) {
            names.add(album.getName() + ":" + album.getCount());
        }
        return names;
    }

    private static VideoItem video(String path, String title, int count, long added, String length, String size, int side) {
        VideoItem item = new VideoItem();
        item.path = path;
        // folderPath takes the first two characters of the path, for example "/b" from "/b/apple".
        item.folderPath = path.substring(0, 2);
        item.title = title;
        item.count = count;
        item.dateAdded = added;
        item.lengthValue = length;
        item.sizeLabel = size;
        item.width = side;
        item.height = side;
        return item;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void startsOnAlbumsInNameOrderAfterTheAdDialogCloses() {
        var activity = start(true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Names are in case-insensitive order; a case-sensitive sort would put Movies before
        // clips, since 'M' sorts before 'c'.
        assertEquals(Arrays.asList("Camera:1", "clips:1", "Movies:2"), albumNames());
        assertEquals("Movies", ((TextView) row(activity, 2).findViewById(R.id.album_name)).getText().toString());
        assertEquals("2 videos", ((TextView) row(activity, 2).findViewById(R.id.album_count)).getText().toString());
    }

    @Test
    public void asksForStorageThenScansAndAsksForWriteSettings() {
        // MODE_DEFAULT leaves write-settings access ungranted, so the activity later asks for it.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        PlaybackStore.playlist.clear();
        var activity = start(false);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        assertTrue(PlaybackStore.playlist.isEmpty());
        shadowOf(app).grantPermissions(asked);
        // Request code 1 with result 0 (PERMISSION_GRANTED) makes the activity scan, filling
        // playlist with the three albums.
        activity.onRequestPermissionsResult(1, asked, new int[]{0});
        assertEquals(3, PlaybackStore.playlist.size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Important!", shadowOf(dialog).getTitle().toString());
        // Clearing earlier starts leaves the settings intent as the next started activity.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());
    }

    @Test
    public void selectionTogglesAndBackClears() {
        var activity = start(true);
        // Long-clicking row 0 (Camera) enters selection mode and selects it; clicking Movies adds
        // a second, and clicking Camera again removes it, leaving one.
        row(activity, 0).performLongClick();
        row(activity, 2).performClick();
        assertEquals("2 selected", activity.title.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_bottom_menu).getVisibility());
        row(activity, 0).performClick();
        assertEquals(1, albumAdapter.getSelectedPositions().size());
        activity.findViewById(R.id.menu_allselect).performClick();
        assertEquals("3 selected", activity.title.getText().toString());
        // With a selection active, back clears it and restores the normal title and buttons
        // instead of finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Video Player", activity.title.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_bottom_menu).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_fab_button).getVisibility());
    }

    @Test
    public void deletesOnlyTheAlbumsStillSelected() {
        var activity = start(true);
        row(activity, 0).performLongClick();
        row(activity, 2).performClick();
        // Camera is deselected again, so only Movies is deleted when the dialog is confirmed.
        row(activity, 0).performClick();
        activity.findViewById(R.id.menu_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Camera:1", "clips:1"), albumNames());
        assertFalse(new File(folder.getRoot(), "Movies/beach.mp4").exists());
        assertTrue(new File(folder.getRoot(), "Camera/VID_1.mp4").exists());
        try (Cursor rows = app.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                "media_type=?", new String[]{"3"}, null)) {
            // Four video rows minus the two in Movies leaves two; the image row is not counted by
            // this query.
            assertEquals(2, rows.getCount());
        }
        assertEquals(2, ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.album_recyclerview)).getChildAt(0)).getChildCount());
    }

    @Test
    public void propertiesShowCountAndSizeOfSelectedAlbums() {
        var activity = start(true);
        row(activity, 1).performLongClick();
        // clips has one video and Movies has two, so the dialog shows 3 videos of 1024 bytes each,
        // or 3 KB.
        row(activity, 2).performClick();
        activity.findViewById(R.id.menu_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3 videos", text(dialog, R.id.contain_name));
        assertEquals("3 KB", text(dialog, R.id.totalsize_name));
        // Opening the properties dialog clears the selection.
        assertEquals(0, albumAdapter.getSelectedCount());
    }

    @Test
    public void searchPicksAMatchAndClearAndHomeCloseIt() throws Exception {
        var activity = start(true);
        activity.searchIcon.performClick();
        assertEquals(View.VISIBLE, activity.searchBox.getVisibility());
        ((android.widget.Filterable) activity.searchBox.getAdapter()).getFilter().filter("I");
        // Filtering runs off the main thread, so the loop polls up to 50 times, about a second,
        // until the three titles containing "i" in any case (Holiday, VID_1, intro) are listed.
        for (int i = 0; i < 50 && activity.searchBox.getAdapter().getCount() != 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        VideoItem picked = (VideoItem) activity.searchBox.getAdapter().getItem(1);
        // Choosing position 1 starts the player with the full list in "data" and "pos" pointing
        // back at the chosen item, then hides the search box.
        activity.searchBox.getOnItemClickListener().onItemClick(null, null, 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("file", play.getStringExtra("type"));
        ArrayList<?> data = (ArrayList<?>) play.getSerializableExtra("data");
        assertEquals(picked, data.get(play.getIntExtra("pos", -1)));
        assertEquals(View.GONE, activity.searchBox.getVisibility());

        activity.searchIcon.performClick();
        activity.searchBox.setText("beach");
        activity.searchBox.layout(0, 0, 400, 50);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 5 px from the right edge of the 400 px wide box clears its text.
        activity.searchBox.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 395, 25, 0));
        assertEquals("", activity.searchBox.getText().toString());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(View.GONE, activity.searchBox.getVisibility());
        assertEquals(View.VISIBLE, activity.title.getVisibility());
    }

    @Test
    public void albumTapAndLastPlayStartThePlayer() {
        var activity = start(true);
        row(activity, 2).performClick();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(videoplayer_videomaker_toolmaste_VideoPlayActivity1.class.getName(), album.getComponent().getClassName());
        // Tapping Movies, row 2, passes its index as the string "2" with position 0.
        assertEquals("2", album.getStringExtra("group"));
        assertEquals(0, album.getIntExtra("position", -1));

        activity.findViewById(R.id.lin_last_play).performClick();
        // Without stored last-play values, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Both values are stored as strings; the launch reads the position back as an int and
        // passes the group on as a string.
        PrefHelper.write(activity, "LAST_POSITON1", "1");
        PrefHelper.write(activity, "LAST_GROUP_POSITON1", "2");
        activity.findViewById(R.id.lin_last_play).performClick();
        Intent last = shadowOf(activity).getNextStartedActivity();
        assertEquals("lastplay", last.getStringExtra("type"));
        assertEquals("2", last.getStringExtra("group"));
        assertEquals(1, last.getIntExtra("position", -1));

        PlaybackStore.playlist.clear();
        activity.findViewById(R.id.lin_last_play).performClick();
        // With no albums left, a toast is shown instead of a launch.
        assertEquals("No any video available for playback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortRulesDuplicatesAndSizes() {
        VideoItem a = video("/b/apple", "apple", 1, Long.MAX_VALUE, "10", "9 KB", 10);
        VideoItem b = video("/A/banana", "Banana", 5, Long.MIN_VALUE, "200", "10 KB", 20);
        // byName ignores case ("apple" before "Banana"); the descending comparators put b first
        // because its count, length, size and resolution are larger.
        assertTrue(byName.compare(a, b) < 0);
        assertTrue(byCountDesc.compare(a, b) > 0);
        // Long.MAX_VALUE and Long.MIN_VALUE differ by more than a long can hold, so this passes
        // only if the comparator does not order them by subtracting.
        assertTrue(byDateAddedDesc.compare(a, b) < 0);
        assertTrue(byLengthDesc.compare(a, b) > 0);
        assertTrue(byPath.compare(a, b) > 0);
        // "9 KB" sorts after "10 KB", so sizes compare as numbers, not as text.
        assertTrue(bySizeDesc.compare(a, b) > 0);
        assertTrue(byResolution.compare(a, b) > 0);
        b.lengthValue = "3000000000"; // over 2 GB
        // 3000000000 exceeds Integer.MAX_VALUE, so this passes only when the length is read as a
        // type wider than int.
        assertTrue(byLengthDesc.compare(a, b) > 0);
        cu.MediaItem camera = new cu.MediaItem();
        cu.MediaItem movies = new cu.MediaItem();
        camera.setName("camera");
        movies.setName("Movies");
        // Folder names compare ignoring case; a case-sensitive order would put "Movies" first.
        assertTrue(byFolderName.compare(camera, movies) < 0);

        // Three of the four entries share a's path and one result comes back; an empty list gives
        // none.
        assertEquals(1, findDuplicates(Arrays.asList(a, b, video(a.path, "", 0, 0, "", "", 0), a)).size());
        assertTrue(findDuplicates(new ArrayList<>()).isEmpty());

        assertEquals("0", formatSize(0));
        // Below 1024 a size stays in bytes with digit grouping; 1572864 is 1.5 × 1048576, hence
        // "1.5 MB"; 1 << 40 only has to format to something.
        assertEquals("1,023 B", formatSize(1023));
        assertEquals("1.5 MB", formatSize(1572864));
        assertNotNull(formatSize(1L << 40));
    }
}
