package tools.videoplayforiphone.com;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import tools.videoplayforiphone.com.Extra1.PlaybackStore;
import tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa.videoplayer_videomaker_toolmaste_MainActivity1;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(host.DeviceMediaStore.class, "media");
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (String p : new String[]{"/sdcard/Movies/b.mp4", "/sdcard/Camera/a.mp4", "/sdcard/Movies/c.mp4"}) {
            ContentValues v = new ContentValues();
            v.put("_data", p); v.put("media_type", 3); v.put("_size", 1000); v.put("title", p.substring(p.lastIndexOf('/')+1));
            app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
        }
        videoplayer_videomaker_toolmaste_MainActivity1 a = Robolectric.buildActivity(videoplayer_videomaker_toolmaste_MainActivity1.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PlaybackStore.playlist.size());
        assertEquals("Camera", PlaybackStore.playlist.get(0).getName());
    }
}
