/*
 * Queries the external media-store files table for rows whose MEDIA_TYPE equals the given type,
 * builds a VideoItem from each row and hands the ScanResult to the listener. Each item goes into
 * scannedVideos, allItems and rawAlbums, filed under the last element of its folder path. Two
 * folders with the same name therefore share one album. After the query, every item's count is set
 * to the size of its album. The whole scan runs synchronously on the calling thread before
 * onScanResult is called.
 */
package cy;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cu.VideoItem;
import tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_MainActivity1;

/**
 * Scans the device's media store for files of one media type (3 is video) and groups them by the
 * name of their folder.
 */
public class PermissionRequester {
    /**
     * The order matters, because the loop reads these columns by index 0 to 6.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.WIDTH,
            MediaStore.Files.FileColumns.HEIGHT};

    private final Activity activity;
    private final int mediaType;

    public PermissionRequester(Activity activity, int mediaType) {
        this.activity = activity;
        this.mediaType = mediaType;
    }

    public void scan(ScanCallbacks.ScanListener listener) {
        ScanResult result = new ScanResult();
        // try-with-resources closes the cursor. query may return null; the loop allows for that,
        // and a null resource is simply not closed.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"), COLUMNS,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?", new String[]{String.valueOf(mediaType)}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                VideoItem item = new VideoItem();
                item.path = cursor.getString(0);
                File file = new File(item.path);
                // Falls back to the file name, extension included, when TITLE is null.
                item.title = cursor.isNull(1) ? file.getName() : cursor.getString(1);
                long size = cursor.getLong(2);
                // The size is kept as text in lengthValue and as a formatted display string in
                // sizeLabel.
                item.lengthValue = String.valueOf(size);
                item.sizeLabel = videoplayer_videomaker_toolmaste_MainActivity1.formatSize(size);
                item.dateAdded = cursor.getLong(3);
                item.dateModified = cursor.getLong(4);
                item.width = cursor.getInt(5);
                item.height = cursor.getInt(6);
                item.folderPath = file.getParent();
                result.getScannedVideos().add(item);
                result.getAllItems().add(item);
                // For example, /x/Trip/a.mp4 goes into the album "Trip". String.valueOf turns a
                // null parent into "null", so a path without a folder lands in an album with that
                // name.
                String folder = new File(String.valueOf(item.folderPath)).getName();
                result.getRawAlbums().computeIfAbsent(folder, key -> new ArrayList<>()).add(item);
            }
        }
        for (List<VideoItem> album : result.getRawAlbums().values()) {
            for (VideoItem item : album) {
                // This runs after the loop because only then are the album sizes final; an album
                // of 3 gives each of its items a count of 3.
                item.count = album.size();
            }
        }
        listener.onScanResult(result);
    }
}
