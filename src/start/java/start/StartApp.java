/*
 * Runs the app inside Robolectric as a single test and plays the device's and the user's part
 * around it. start registers a content provider as the media store, fills it with video files and
 * wires the shadow media player to report their duration and size. It then launches an activity
 * and runs settle, answerPermission and show once at start and again after each step. launch keeps
 * a stack of paused controllers, so settle can return to the previous screen and launch the
 * activities the app starts. runStep finds views by their text through collect and windows, and
 * screenshot draws those windows into a PNG.
 */
package start;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Robolectric hosts it, doing the host's part: the videos of the folder named
 * by -Dvideos go into the device's media store and are made known to the media player, the storage
 * permission is answered as a user would (-Dgrant=no denies it), and the launcher activity starts,
 * or StrimingDemo1 with -Durl as its VURL extra. -Ddo runs user steps separated by ';' (tap:TEXT,
 * long:TEXT, type:TEXT, menu:TITLE, back). After each step it prints the texts of the visible
 * windows; at the end it writes a screenshot to -Dout (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Matched with contains against the lowercased extension, dot included; for example,
     * "Clip.MP4" gives ".mp4", which is found.
     */
    private static final String VIDEO_EXTENSIONS = ".mp4.m4v.3gp.mkv.webm.avi.mov";
    /** What the host knows of each video: duration in ms, width and height. */
    private final Map<DataSource, int[]> videoInfo = new HashMap<>();
    /**
     * Set by the create listener, so that the media-info provider, which receives only a data
     * source, can set size fields on the player being prepared.
     */
    private ShadowMediaPlayer lastPlayer;
    /**
     * The last request already answered, so the same request is not answered again on later
     * passes.
     */
    private ShadowActivity.PermissionsRequest answered;
    private ActivityController<? extends Activity> controller;
    private Activity activity;
    /**
     * The paused controllers under the current one, newest on top; settle pops back to them.
     */
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered under the media store's authority, so the app's queries on media-store URIs
        // reach this provider.
        Robolectric.setupContentProvider(host.DeviceMediaStore.class, MediaStore.AUTHORITY);
        // A fresh device leaves the app's write-settings access to the user.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // Runs on every MediaPlayer creation, so lastPlayer is always the most recently created
        // player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = shadow);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // Sources that addVideos did not register get null.
            int[] info = videoInfo.get(source);
            if (info == null) {
                return null;
            }
            // The video size is set by reflection on the shadow's fields because MediaInfo carries
            // only a duration and a preparation delay, given as 0 here.
            ReflectionHelpers.setField(lastPlayer, "videoWidth", info[1]);
            ReflectionHelpers.setField(lastPlayer, "videoHeight", info[2]);
            return new ShadowMediaPlayer.MediaInfo(info[0], 0);
        });
        String videos = System.getProperty("videos", "");
        if (!videos.isEmpty()) {
            addVideos(app, new File(videos));
        }
        String url = System.getProperty("url", "");
        // Without -Durl this is the package's launcher intent; with it, StrimingDemo1 receives the
        // URL.
        launch(url.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, tools.videoplayforiphone.com.StrimingDemo1.class).putExtra("VURL", url));
        // Settling first means any permission request made during start-up has been recorded
        // before it is answered.
        settle();
        answerPermission(app);
        show("start");
        String steps = System.getProperty("do", "");
        // Splitting an empty string gives one empty step, so an empty -Ddo is turned into no steps
        // at all.
        for (String step : steps.isEmpty() ? new String[0] : steps.split(";")) {
            runStep(step.trim());
            settle();
            answerPermission(app);
            show(step);
        }
        screenshot(new File(System.getProperty("out", "target/screen.png")));
    }

    /** Starts the activity that the intent names; its window has the focus, as the top one on a device. */
    private void launch(Intent intent) throws Exception {
        if (controller != null) {
            // The current screen is paused and kept so that going back can resume it.
            shown.push(controller.pause());
        }
        // The class must load and be an Activity, or forName or asSubclass throws. setup runs
        // create, start, postCreate, resume and visible.
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().windowFocusChanged(true);
        activity = controller.get();
    }

    /** Puts each video file under the folder into the media store, as a device's scanner would. */
    private void addVideos(Application app, File folder) throws Exception {
        // listFiles returns null for a path that is not a directory or cannot be read, and that
        // case is treated as an empty folder.
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String name = file.getName();
            // dot > 0 rejects names without a dot and names that start with one.
            int dot = name.lastIndexOf('.');
            if (file.isDirectory()) {
                // Subfolders are walked recursively.
                addVideos(app, file);
            } else if (dot > 0 && VIDEO_EXTENSIONS.contains(name.substring(dot).toLowerCase())) {
                int[] info = readMp4(file);
                // Keyed by absolute path, the same value stored in DATA, which the app reads back
                // and passes as its data source.
                videoInfo.put(DataSource.toDataSource(file.getAbsolutePath()), info);
                ContentValues values = new ContentValues();
                values.put(FileColumns.DATA, file.getAbsolutePath());
                values.put(FileColumns.TITLE, name.substring(0, dot));
                values.put(FileColumns.MEDIA_TYPE, FileColumns.MEDIA_TYPE_VIDEO);
                values.put(FileColumns.SIZE, file.length());
                // Media-store dates are in seconds and lastModified is in milliseconds, hence the
                // division by 1000.
                values.put(FileColumns.DATE_ADDED, file.lastModified() / 1000);
                values.put(FileColumns.DATE_MODIFIED, file.lastModified() / 1000);
                values.put(FileColumns.WIDTH, info[1]);
                values.put(FileColumns.HEIGHT, info[2]);
                app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            }
        }
    }

    /** Duration in ms and the video track's width and height from an MP4 file's boxes; 0 where absent. */
    private static int[] readMp4(File file) throws Exception {
        int[] info = new int[3];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            readBoxes(in, 0, in.length(), info);
        }
        return info;
    }

    private static void readBoxes(RandomAccessFile in, long from, long to, int[] info) throws Exception {
        for (long at = from; at + 8 <= to; ) {
            in.seek(at);
            // A box header is a 4-byte big-endian size, masked to unsigned, followed by a 4-byte
            // type.
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            // A size below 8 ends the walk at this level, since no box is smaller than its header.
            // This also covers 0 and 1, which the MP4 format uses for "to end of file" and 64-bit
            // sizes.
            if (size < 8) {
                return;
            }
            if (type.equals("moov") || type.equals("trak")) {
                // moov and trak are containers; their children start after the 8-byte header and
                // end where the box ends.
                readBoxes(in, at + 8, at + size, info);
            } else if (type.equals("mvhd")) {
                // A version byte of 1 means 64-bit times. After it come 3 flag bytes and the
                // creation and modification times, 8 or 16 bytes in total, hence a skip of 11 or
                // 19.
                boolean wide = in.readByte() == 1;
                in.skipBytes(wide ? 19 : 11);
                long scale = in.readInt();
                long duration = wide ? in.readLong() : in.readInt() & 0xffffffffL;
                // For example, a scale of 600 and a duration of 3000 give 5000 ms; Math.max keeps
                // a zero scale from dividing by zero.
                info[0] = (int) (duration * 1000 / Math.max(scale, 1));
            } else if (type.equals("tkhd")) {
                // Width and height are the last 8 bytes of tkhd, in 16.16 fixed point, so shifting
                // right by 16 keeps the integer part; for example, 0x07800000 gives 1920.
                in.seek(at + size - 8);
                int width = in.readInt() >> 16;
                int height = in.readInt() >> 16;
                // Tracks with a zero size, such as audio, leave the size that was found earlier.
                if (width > 0 && height > 0) {
                    info[1] = width;
                    info[2] = height;
                }
            }
            at += size;
        }
    }

    /** Lets the app's posted work and timers run, as time passing on a device would. */
    private void settle() throws Exception {
        // Three rounds of three simulated seconds each, with a short real sleep so work on other
        // threads can post back.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(200);
        }
        // A finishing activity with a screen beneath it is torn down and the one below is resumed,
        // as going back would do on a device.
        if (activity.isFinishing() && !shown.isEmpty()) {
            controller.pause().stop().destroy();
            controller = shown.pop().resume();
            activity = controller.get();
        }
        Intent started;
        // Every activity the app started is launched in turn, so the last one ends up current.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component resolve outside the app, so they are only printed.
            if (started.getComponent() == null) {
                System.out.println("[opens outside the app] " + started.getAction() + " " + started.getData());
                continue;
            }
            System.out.println("[starts] " + started.getComponent().getShortClassName());
            launch(started);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    private void answerPermission(Application app) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request is compared by identity, so one that has already been answered is skipped.
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        // Any value other than "no", including no value at all, grants the permission.
        boolean grant = !"no".equals(System.getProperty("grant"));
        System.out.println("[asks for] " + String.join(", ", request.requestedPermissions) + " -> user " + (grant ? "allows" : "denies"));
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Granting on the application makes later permission checks agree with the results
            // delivered below.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void runStep(String step) {
        // For "back" there is no colon, so indexOf gives -1 and arg is the whole step, which that
        // branch does not use.
        String arg = step.substring(step.indexOf(':') + 1);
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("menu:")) {
            for (int i = 0; i < shadowOf(activity).getOptionsMenu().size(); i++) {
                MenuItem item = shadowOf(activity).getOptionsMenu().getItem(i);
                // Every item with the matching title is clicked, not just the first.
                if (arg.contentEquals(item.getTitle())) {
                    shadowOf(activity).clickMenuItem(item.getItemId());
                }
            }
        } else if (step.startsWith("type:")) {
            List<View> found = new ArrayList<>();
            // The text goes into the first EditText of the topmost window; if there is none,
            // get(0) throws.
            collect(windows().get(windows().size() - 1), EditText.class, null, found);
            ((EditText) found.get(0)).setText(arg);
        } else {
            List<View> found = new ArrayList<>();
            for (View window : windows()) {
                // The match is exact, against a TextView's text or any other view's content
                // description.
                collect(window, View.class, arg, found);
            }
            boolean longPress = step.startsWith("long:");
            // Matches are tried from last to first, so views in upper windows and deeper in the
            // tree come first. For each match, the walk goes up through its parents to the first
            // one that can take the click.
            for (int i = found.size() - 1; i >= 0; i--) {
                for (View view = found.get(i); view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                    // A row of an AdapterView is clicked through the list so that the list's
                    // item-click listener runs, as a tap would trigger it.
                    if (!longPress && view.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        list.performItemClick(view, list.getPositionForView(view), 0);
                        return;
                    }
                    if (longPress ? view.isLongClickable() : view.isClickable()) {
                        if (longPress) {
                            view.performLongClick();
                        } else {
                            view.performClick();
                        }
                        return;
                    }
                }
            }
            throw new IllegalArgumentException("nothing to " + step);
        }
    }

    /** The windows of the current activity and those above it, bottom first. */
    private List<View> windows() {
        // WindowManagerGlobal's private list of root views, in the order they were added.
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        // The list starts at the activity's decor view; if that view is not found, indexOf's -1
        // becomes 0 and every window is returned.
        return all.subList(Math.max(all.indexOf(activity.getWindow().getDecorView()), 0), all.size());
    }

    private static void collect(View view, Class<?> type, String text, List<View> found) {
        // isShown requires every ancestor to be visible, so hidden subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        // String.valueOf turns a null description into "null".
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (type.isInstance(view) && (text == null || text.contentEquals(String.valueOf(shown)))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, text, found);
            }
        }
    }

    private void show(String step) {
        System.out.println("== " + step + ": " + activity.getClass().getSimpleName());
        for (View window : windows()) {
            List<View> texts = new ArrayList<>();
            collect(window, TextView.class, null, texts);
            StringBuilder line = new StringBuilder("  window:");
            for (View text : texts) {
                // TextViews with empty text are left out of the line.
                if (((TextView) text).getText().length() > 0) {
                    line.append(" [").append(((TextView) text).getText()).append(']');
                }
            }
            System.out.println(line);
        }
    }

    /** Draws the visible windows, the activity's first and dialogs centred above it, into a PNG. */
    private void screenshot(File out) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows()) {
            if (window.isShown()) {
                int save = canvas.save();
                // A window smaller than the decor view is centred, which places dialogs over the
                // middle of the activity's window.
                canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        // Creates the folder of the output file before writing to it.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
