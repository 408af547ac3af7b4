/*
 * Lists the device's videos grouped into albums, lets the user search, play, select, delete or
 * inspect albums, and shows ads. onCreate shows a loading dialog, starts a native and an
 * interstitial ad, builds the toolbar with its search box, and then asks for storage access. Once
 * access is granted, a PermissionRequester scan reports back through onScanResult, and buildAlbums
 * turns each album into a MediaItem. buildAlbums stores those MediaItems in the static
 * PlaybackStore.playlist and feeds every video to the search adapter. The album adapter, the
 * select-all, delete and properties buttons, the back key and the last-play shortcut all index
 * into that shared playlist by position. The static comparators give other code ready-made
 * orderings of VideoItem.
 */
package tools.videoplayforiphone.com.Ui.videoplayer_videomaker_toolmaste_Activityesa;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import cu.MediaItem;
import cu.Named;
import cu.VideoItem;

import cv.AlbumAdapter;
import cv.SearchAdapter;

import cw.BaseActivity;

import cx.ListUtils;

import cy.PermissionRequester;
import cy.ScanCallbacks;
import cy.ScanResult;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tools.videoplayforiphone.com.AppController1;
import tools.videoplayforiphone.com.Extra1.AdConfig;
import tools.videoplayforiphone.com.Extra1.PlaybackStore;
import tools.videoplayforiphone.com.Extra1.PrefHelper;
import tools.videoplayforiphone.com.widgets1.ClearableAutoCompleteTextView;
import tools.videoplayforiphone.com.widgets1.CustomTextView;

import videoplayer.videomaker.toolmaster.sixersvideoplayer.R;

public class
videoplayer_videomaker_toolmaste_MainActivity1 extends BaseActivity implements ScanCallbacks.ScanListener {
    /**
     * Static, so other code can reach the adapter; initViews creates a placeholder so the back key
     * and selection buttons have an adapter before the scan ends, and buildAlbums replaces it with
     * one over the playlist.
     */
    public static AlbumAdapter albumAdapter;
    public static boolean selectionMode = false;
    public static boolean firstRun = true;
    /**
     * Raw Comparators with casts: each one throws ClassCastException if given anything other than
     * the element type it casts to.
     */
    public static Comparator<VideoItem> byName = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((VideoItem) lhs, (VideoItem) rhs);
        }

        // Case-insensitive ascending title order; a null title throws NullPointerException.
        public int compareItems(VideoItem lhs, VideoItem rhs) {
            return lhs.title.compareToIgnoreCase(rhs.title);
        }
    };
    public static Comparator<VideoItem> byCountDesc = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((VideoItem) lhs, (VideoItem) rhs);
        }

        // Largest count first: counts 3 and 7 give 7 - 3 = 4 when 3 is lhs, so 3 sorts after 7.
        public int compareItems(VideoItem lhs, VideoItem rhs) {
            return rhs.count - lhs.count;
        }
    };
    public static Comparator<Named> byFolderName = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((Named) lhs, (Named) rhs);
        }

        // Orders any Named, such as albums, by getName() without regard to case.
        public int compareItems(Named lhs, Named rhs) {
            return lhs.getName().compareToIgnoreCase(rhs.getName());
        }
    };

    public static Comparator<VideoItem> byLengthDesc = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((VideoItem) lhs, (VideoItem) rhs);
        }

        public int compareItems(VideoItem lhs, VideoItem rhs) {
            // Parses lengthValue on every comparison and sorts longest first; a value that is not
            // a whole number throws NumberFormatException while sorting.
            return Long.compare(Long.parseLong(rhs.lengthValue), Long.parseLong(lhs.lengthValue));
        }
    };
    public static Comparator<VideoItem> byPath = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((VideoItem) lhs, (VideoItem) rhs);
        }

        // Ascending folder path order, ignoring case, so videos of one folder sit together.
        public int compareItems(VideoItem lhs, VideoItem rhs) {
            return lhs.folderPath.compareToIgnoreCase(rhs.folderPath);
        }
    };
    public static Comparator<VideoItem> bySizeDesc = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((VideoItem) lhs, (VideoItem) rhs);
        }

        public int compareItems(VideoItem lhs, VideoItem rhs) {
            // Largest first by the byte counts behind the size labels, as byLengthDesc, not by the
            // labels' text.
            return byLengthDesc.compare(lhs, rhs);
        }
    };

    public static Comparator<VideoItem> byDateAddedDesc = new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((VideoItem) lhs, (VideoItem) rhs);
        }

        // Newest first; for dateAdded 200 and 100 it returns -1 when 200 is lhs, so 200 comes
        // first, and equal dates keep their relative order in a stable sort.
        public int compareItems(VideoItem lhs, VideoItem rhs) {
            if (lhs.dateAdded > rhs.dateAdded) {
                return -1;
            }
            if (lhs.dateAdded < rhs.dateAdded) {
                return 1;
            }
            return 0;
        }
    };
    public static Comparator<VideoItem> byResolution =new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((VideoItem) lhs, (VideoItem) rhs);
        }

        // Larger pixel count first: 1920x1080 (2073600) against 1280x720 (921600) gives a positive
        // result when 1280x720 is lhs, so 1920x1080 sorts first; each comparison is also logged.
        public int compareItems(VideoItem lhs, VideoItem rhs) {
            Log.e("sortingresolution",String.valueOf((rhs.width*rhs.height) - (lhs.width*lhs.height)));

            return (rhs.width * rhs.height) - (lhs.width * lhs.height);
        }
    };



    /**
     * Set by onScanResult; buildAlbums reads it, so buildAlbums must only run after a scan result
     * has arrived.
     */
    ScanResult scanResult;
    public ClearableAutoCompleteTextView searchBox;
    public CustomTextView title;
    LinearLayout bottomMenu;
    LinearLayout lastPlayLayout;
    SearchAdapter searchAdapter;
    ArrayList<VideoItem> searchResults;
    /**
     * Holds the videos behind the search adapter: buildAlbums appends the scan's search items, and
     * choosing a suggestion clears it and refills it for the player.
     */
    ArrayList<VideoItem> allVideos;
    AdConfig preferences;
    PermissionRequester permissionRequester;
    LinearLayout fabButtons;
    ImageView deleteButton;
    ImageView shareButton;
    ImageView selectAllButton;
    Context context;
    boolean adsEnabled = false;
    /**
     * Filled by buildAlbums with the album keys of the latest scan.
     */
    ArrayList<String> albumNames = new ArrayList();
    public ImageView searchIcon;
    private Toolbar toolbar;
    private RecyclerView albumRecycler;
    private ProgressBar loader;
    private LinearLayout noMediaLayout;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;
    /**
     * Shown in onCreate and dismissed by whichever comes first: the 5-second timer, a loaded
     * interstitial, or the interstitial error path.
     */
    private ProgressDialog adDialog;
    private boolean adShown = false;
    /**
     * An item counts as a duplicate when seen.add returns false, meaning equals and hashCode match
     * an earlier item; each repeated value appears once however often it recurs, so [a, b, a, a]
     * gives {a}, and an empty list gives an empty set in HashSet order.
     */
    public static Set<VideoItem> findDuplicates(List<VideoItem> listContainingDuplicates) {
        final Set<VideoItem> duplicates = new HashSet<>();
        final Set<VideoItem> seen = new HashSet<>();

        for (VideoItem item : listContainingDuplicates) {
            if (!seen.add(item)) {
                duplicates.add(item);
            }
        }
        return duplicates;
    }

    /**
     * Picks the power of 1024 from the logarithm and keeps one decimal with digit grouping: 1536
     * gives log10(1536)/log10(1024) ≈ 1.06, so group 1, and 1536/1024 = "1.5 KB"; zero or negative
     * sizes return "0" with no unit.
     */
    public static String formatSize(long size) {
        if (size <= 0)
            return "0";

        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Looks up the toolbar, its title and its search widgets, and sets the title text from the
     * resource id. The search box starts hidden: the search icon opens it, while the navigation
     * button, a long press on the box, or picking a suggestion closes it again.
     */
    @Override
    public void setupToolbar(int title, boolean showHome) {
        this.toolbar = findViewById(R.id.toolbar);
        this.title = this.toolbar.findViewById(R.id.tv_tital);
        this.title.setText(getResources().getString(title));
        setToolbar(this.toolbar);
        this.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        searchIcon = this.toolbar.findViewById(R.id.search_icon);
        searchBox = this.toolbar.findViewById(R.id.search_box);
        searchBox.setVisibility(View.GONE);
        searchBox.setOnClearListener(new ClearableAutoCompleteTextView.OnClearListener() {
            @Override
            public void onClear() {
                searchBox.setText("");
            }
        });
        // The navigation (up) button appears only while search is open, so a click here closes
        // search.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSearch(true);
            }
        });
        actionBar().setDisplayShowTitleEnabled(false);
        actionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar().setDisplayShowTitleEnabled(false);
        // showHome decides whether the home/up affordance is shown from the start; the main screen
        // passes false.
        if (showHome) {
            actionBar().setDisplayShowHomeEnabled(true);
            actionBar().setDisplayHomeAsUpEnabled(true);
            actionBar().setHomeButtonEnabled(true);
        } else {
            actionBar().setDisplayShowHomeEnabled(false);
            actionBar().setDisplayHomeAsUpEnabled(false);
            actionBar().setHomeButtonEnabled(false);
        }
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSearch(false);
            }
        });
        // Returning false leaves the long press unconsumed, so the text field's own long-press
        // handling still runs after search is closed.
        searchBox.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                toggleSearch(true);
                return false;
            }
        });
        // Launches the player for the tapped suggestion and then returns the toolbar to its
        // title-only state.
        this.searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l1) {
                VideoItem selectedVideo;
                Log.e("positionofsearch", String.valueOf(searchResults));
                searchAdapter.getFilter();
                // The row comes from the adapter's current filtered items, so i refers to that
                // list and not to allVideos.
                selectedVideo = searchAdapter.items.get(i);
                // Replaces the whole video list with the chosen item followed by any duplicated
                // adapter items; the player receives it as "data", the chosen item at index 0 (pos).
                allVideos.clear();
                allVideos.add(selectedVideo);
                allVideos.addAll(findDuplicates(searchAdapter.getAllItems()));
                Intent intent = new Intent(videoplayer_videomaker_toolmaste_MainActivity1.this, videoplayer_videomaker_toolmaste_VideoPlayActivity1.class);
                intent.putExtra("pos", 0);
                intent.putExtra("data", allVideos);
                intent.putExtra("type", "file");
                // Request code 200 is not acted on, because onActivityResult only forwards to
                // super.
                startActivityForResult(intent, 200);
                PlaybackStore.isReady = true;
                // After launching, the box is hidden, the keyboard dismissed and the text cleared,
                // the same visible result as toggleSearch(true).
                searchBox.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
                videoplayer_videomaker_toolmaste_MainActivity1.this.title.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                searchBox.setText("");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps the menu to this resource's items even when the menu is recreated.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_album_list_settings, menu);
        menu.setGroupVisible(R.id.my_move, true);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's up/back button closes the search.
        if (id == android.R.id.home) {
            toggleSearch(true);
            searchBox.clearComposingText();
            actionBar().setDisplayShowHomeEnabled(false);
            actionBar().setDisplayHomeAsUpEnabled(false);
            actionBar().setHomeButtonEnabled(false);
        } else if (id == R.id.settings) {
            // Request code 100 is opened for result, but no result handling exists beyond super.
            startActivityForResult(new Intent(getApplicationContext(), videoplayer_videomaker_toolmaste_SettingActivity11.class), 100);
        }
        return super.onOptionsItemSelected(menuItem);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer_videomaker_toolmaste_activity_main);
        // The native ad renders into the llAd layout once loaded; a failure only logs.
        loadNativeAd(this, findViewById(R.id.llAd));

        adDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        adDialog.setMessage("Loading Ads..");
        adDialog.show();

        // Timer fallback: the dialog is dismissed after 5000 ms even if neither ad callback has
        // fired.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adDialog.dismiss();
            }
        }, 5000);
        // Loading starts now; the dialog is dismissed and the ad shown from the listener once it
        // loads or fails.
        loadInterstitialAd();
        this.context = this;
        this.preferences = new AdConfig(getApplicationContext());

        // adsEnabled is not read anywhere in this class.
        this.adsEnabled = this.preferences.isAdsEnabled();
        // initLists leads to the storage scan, and the scan result path uses searchBox and title,
        // so the toolbar must be set up first.
        setupToolbar(R.string.app_name, false);
        initLists();
    }

    private void initLists() {
        // The lists must exist before initViews, because the scan started from there appends into
        // allVideos.
        searchResults = new ArrayList<>();
        allVideos = new ArrayList<VideoItem>();
        initViews();
    }

    private void initViews() {

        bottomMenu = findViewById(R.id.lin_bottom_menu);
        loader = findViewById(R.id.images_loader);
        noMediaLayout = findViewById(R.id.noMediaLayout);
        fabButtons = findViewById(R.id.lin_fab_button);
        lastPlayLayout = findViewById(R.id.lin_last_play);
        selectAllButton = findViewById(R.id.menu_allselect);
        deleteButton = findViewById(R.id.menu_delete);
        shareButton = findViewById(R.id.menu_share);

        albumRecycler = findViewById(R.id.album_recyclerview);
        // Fixed size plus a 20-view cache and drawing cache reduce rebinding while scrolling the
        // album list.
        albumRecycler.setHasFixedSize(true);
        albumRecycler.setItemViewCacheSize(20);
        albumRecycler.setDrawingCacheEnabled(true);
        albumRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A grid of one column lays the albums out as a single vertical list.
        albumRecycler.setLayoutManager(new GridLayoutManager(this.context, 1));
        lastPlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Needs a non-empty playlist and at least one stored last-play value; the
                    // player then receives the stored position and group with type "lastplay".
                    if (PlaybackStore.playlist.size() > 0) {
                        if (!PrefHelper.read(context, "LAST_POSITON1").isEmpty() || !PrefHelper.read(context, "LAST_GROUP_POSITON1").isEmpty()) {
                            Intent intent = new Intent(context, videoplayer_videomaker_toolmaste_VideoPlayActivity1.class);
                            intent.putExtra("position", Integer.valueOf(PrefHelper.read(context, "LAST_POSITON1")));
                            intent.putExtra("group", PrefHelper.read(context, "LAST_GROUP_POSITON1"));
                            intent.putExtra("type", "lastplay");
                            intent.putExtra("loadad",true);
                            startActivityForResult(intent, 200);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();
                    }
            }
        });
        albumAdapter = new AlbumAdapter(this);
        // Either scans right away or asks for the permission, in which case
        // onRequestPermissionsResult starts the scan.
        this.requestStorageAccess();
        this.setupButtons();
    }

    /**
     * Below API 23, permissions are granted at install, so the scan starts directly. On newer
     * versions it scans only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it requests
     * the permission and returns false; initViews ignores the return value.
     */
    public boolean requestStorageAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.permissionRequester = new PermissionRequester(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            this.permissionRequester.scan(this);

        } else if (ActivityCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            this.permissionRequester = new PermissionRequester(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            this.permissionRequester.scan(this);
        } else {
            this.requestMissingPermissions();
            return false;
        }
        return true;
    }

    /**
     * Builds the list of denied permissions and asks for them with request code 1; it returns
     * without asking when nothing is denied. The label is added when the permission is denied and
     * no rationale is due. Both branches make the same request, and the loop body runs once.
     */
    private void requestMissingPermissions() {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        ArrayList<String> deniedLabels = new ArrayList<>();
        if (!this.collectDeniedPermission(deniedPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            deniedLabels.add("Read Storage");
        }
        if (deniedPermissions.size() <= 0) {
            return;
        }
        if (deniedLabels.size() > 0) {
            for (int i = 0; i < 1; ++i) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
                }
            }
            return;
        }
        Log.e("outsiceforloop0", "forloop");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 1);
        }

    }

    /**
     * Adds the permission to the list only on API 23+ when it is not granted. Returns false only
     * in that denied case when no rationale should be shown (a first request, or "don't ask
     * again"). Returns true when the permission is granted, on older versions, or when a rationale
     * is due.
     */
    private boolean collectDeniedPermission(List<String> denied, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            denied.add(permission);
            if (this.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Only the first result is checked, and the request code is not, so a grant of the first
     * permission in any request starts the scan. Whatever the outcome, on API 23+ the
     * write-settings dialog follows if the app cannot yet modify system settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode", String.valueOf(grantResults));
        // The length check protects grantResults[0]; a cancelled request arrives with empty arrays
        // and starts no scan.
        if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.permissionRequester = new PermissionRequester(this, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
            this.permissionRequester.scan(this);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            showWriteSettingsDialog();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, and it has no negative button. Its
     * OK button opens the system screen where the user grants this package permission to modify
     * system settings.
     */
    private void showWriteSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" +
                        getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * In selection mode, back clears the selection instead of leaving the screen; when the
     * playlist is empty, back does nothing while selection mode is on.
     */
    @Override
    public void onBackPressed() {
        if (albumAdapter.isSelectionMode()) {
            if (PlaybackStore.playlist.size() > 0) {
                albumAdapter.clearSelection();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * reset true closes search: it hides the up button, clears the text, shows the title and
     * search icon, and hides the keyboard. reset false opens search: it shows the up button, hides
     * the title and icon, focuses the box, and asks for the keyboard with SHOW_IMPLICIT.
     */
    protected void toggleSearch(boolean reset) {
        if (reset) {
            actionBar().setDisplayHomeAsUpEnabled(false);
            actionBar().setHomeButtonEnabled(false);
            searchBox.setText("");
            title.setVisibility(View.VISIBLE);
            searchBox.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

        } else {
            actionBar().setDisplayHomeAsUpEnabled(true);
            actionBar().setHomeButtonEnabled(true);
            searchIcon.setVisibility(View.GONE);
            searchBox.setVisibility(View.VISIBLE);
            searchBox.requestFocus();
            title.setVisibility(View.GONE);
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchBox, InputMethodManager.SHOW_IMPLICIT);

        }

    }

    /**
     * Swaps the bottom action menu and the floating buttons depending on whether anything is
     * selected; with 3 selected the title reads "3 selected", otherwise it shows the app name.
     */
    public void updateSelectionUi(Context context) {
        if (albumAdapter.getSelectedCount() > 0) {
            bottomMenu.setVisibility(View.VISIBLE);
            fabButtons.setVisibility(View.GONE);
        } else {
            bottomMenu.setVisibility(View.GONE);
            fabButtons.setVisibility(View.VISIBLE);
        }
        if (bottomMenu.getVisibility() == View.VISIBLE) {
            title.setText(String.valueOf(albumAdapter.getSelectedCount()) + " selected");
        } else {
            title.setText(getResources().getString(R.string.app_name));
        }
    }
    /**
     * Wires the select-all, delete and properties buttons; all three work on adapter positions
     * that match indexes into PlaybackStore.playlist.
     */
    public void setupButtons() {
        selectAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Acts as a toggle: when every album is already selected, one tap clears the
                // selection instead.
                if (albumAdapter.getSelectedCount() == PlaybackStore.playlist.size()) {
                    albumAdapter.clearSelection();
                    return;
                }
                // Selects each playlist position in turn; the menu and count are updated inside
                // the loop, so the title ends showing the full count.
                for (int i = 0; i < PlaybackStore.playlist.size(); i++) {
                    albumAdapter.setSelected(i, true);

                    boolean hasSelectedItem = albumAdapter.getSelectedCount() > 0;
                    if (hasSelectedItem && bottomMenu.getVisibility() == View.GONE) {

                        bottomMenu.setVisibility(View.VISIBLE);

                    } else if (!hasSelectedItem && bottomMenu.getVisibility() == View.VISIBLE) {

                        bottomMenu.setVisibility(View.GONE);
                    }
                    if (bottomMenu.getVisibility() == View.VISIBLE) {
                        title.setText(String.valueOf(albumAdapter.getSelectedCount()) + " selected");
                    }

                }


            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder adb = new AlertDialog.Builder(context);
                adb.setTitle(" Delete ");
                adb.setMessage("Are you sure?");
                adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // SparseBooleanArray keeps its keys in ascending order, so selectedItem
                        // ends up ascending, which the reverse loop below relies on.
                        SparseBooleanArray sparseBooleanArray = albumAdapter.getSelectedPositions();
                        int selectedItem[] = new int[sparseBooleanArray.size()];
                        StringBuilder comma_seperated_positions = new StringBuilder();
                        for (int a = 0; a < sparseBooleanArray.size(); a++) {
                            if (sparseBooleanArray.valueAt(a) == true) {
                                selectedItem[a] = sparseBooleanArray.keyAt(a);
                                comma_seperated_positions.append(sparseBooleanArray.keyAt(a));
                                comma_seperated_positions.append(":");
                            }

                        }
                        // Snapshot of the playlist: playlist entries are removed during the loop,
                        // but lookups here keep the indexes as they were before any removal.
                        final ArrayList<MediaItem> toDelete = new ArrayList<>();
                        toDelete.addAll(PlaybackStore.playlist);
                        // Highest positions first, so removing an album does not shift the ones still to remove
                        for (int j = selectedItem.length - 1; j >= 0; j--) {
                            for (int i = 0; i < toDelete.get(selectedItem[j]).getVideos().size(); i++) {
                                try {
                                    // Each video of the album is removed through its MediaStore
                                    // row when its path is an existing regular file; an exception
                                    // is logged and the loop goes on to the next video.
                                    File file = new File(toDelete.get(selectedItem[j]).getVideos().get(i).path);
                                    if (file.exists() && file.isFile()) {
                                        deletePath(file.getAbsolutePath());
                                    } else {
                                        Toast.makeText(getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.e("TAG", "onClick: errror " + e);
                                }
                            }
                            // remove(int) removes by position, since selectedItem[j] is an int.
                            PlaybackStore.playlist.remove(selectedItem[j]);
                        }
                        // The adapter is refreshed with the shrunken playlist and the bottom menu
                        // hidden.
                        albumAdapter.updateItems(PlaybackStore.playlist);
                        bottomMenu.setVisibility(View.GONE);
                        if (PlaybackStore.playlist.size()>0){
                            albumAdapter.clearSelection();
                        }
                    }
                });
                adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog ad = adb.create();
                ad.show();
            }
        });
        // Despite the button's name, this shows a Properties dialog with the number of videos and
        // their total size for the selected albums, then clears the selection.
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SparseBooleanArray sparseBooleanArray = albumAdapter.getSelectedPositions();
                int selectedItem[] = new int[sparseBooleanArray.size()];
                StringBuilder comma_seperated_positions = new StringBuilder();
                ArrayList<MediaItem> selectedItems = new ArrayList<>();
                for (int a = 0; a < sparseBooleanArray.size(); a++) {
                    if (sparseBooleanArray.valueAt(a) == true) {
                        selectedItem[a] = sparseBooleanArray.keyAt(a);
                        comma_seperated_positions.append(sparseBooleanArray.keyAt(a));
                        comma_seperated_positions.append(":");
                        selectedItems.add(PlaybackStore.playlist.get(a));
                    }
                }
                long total_size = 0;
                int total_videos = 0;
                // Sums lengthValue of every video as bytes for formatSize: 1048576 + 524288 =
                // 1572864, shown as "1.5 MB".
                for (int j = 0; j < selectedItem.length; j++)
                    for (int i = 0; i < PlaybackStore.playlist.get(selectedItem[j]).getVideos().size(); i++) {
                        total_size += Long.parseLong(PlaybackStore.playlist.get(selectedItem[j]).getVideos().get(i).lengthValue);
                    }
                for (int j = 0; j < selectedItem.length; j++) {
                    total_videos += PlaybackStore.playlist.get(selectedItem[j]).getVideos().size();
                }
                // The custom layout holds the two text fields filled below; the Ok callback is
                // empty.
                final MaterialDialog.Builder builder = new MaterialDialog.Builder(context).title("Properties").customView(R.layout.multiselectitem_detail_dialog, true).positiveText("Ok").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                });
                MaterialDialog materialDialog = builder.build();
                materialDialog.getActionButton(DialogAction.POSITIVE);
                // The views are looked up in the built dialog and filled before it is shown.
                TextView videoCountText = materialDialog.findViewById(R.id.contain_name);
                TextView totalSizeText = materialDialog.findViewById(R.id.totalsize_name);
                videoCountText.setText(String.valueOf(total_videos) + " videos");
                totalSizeText.setText(formatSize(total_size));
                materialDialog.show();
                // The selection is cleared after the dialog opens, and updateSelectionUi restores
                // the title and the floating buttons.
                albumAdapter.clearSelection();
                updateSelectionUi(getApplicationContext());
            }
        });
    }

    public void deletePath(String path) {
        deleteMediaFile(new File(path));
    }

    /**
     * Deletes the MediaStore Files row whose DATA column equals the file's canonical path. If no
     * row matched and the absolute path differs (for example, through a symbolic link), it retries
     * with the absolute path. When resolving the canonical path fails, the absolute path is used
     * and the retry is skipped, since both strings are then the same.
     */
    public void deleteMediaFile(File file) {
        Context context = AppController1.getInstance().getApplicationContext();
        ContentResolver resolver = context.getContentResolver();
        String name;
        try {
            name = file.getCanonicalPath();
        } catch (Exception e) {
            name = file.getAbsolutePath();
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        int count = resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{name});
        if (count == 0) {
            String absolute = file.getAbsolutePath();
            if (!absolute.equals(name)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolute});
                Log.e("TAG", "deleteFiles:--------- " + absolute);
            }
        }
    }

    /**
     * Refills the result's working collections from what was scanned. The video list, the album
     * map and the search items are each emptied and refilled. The name-sorted albums are then
     * stored, and the UI is rebuilt from them.
     */
    @Override
    public void onScanResult(ScanResult result) {
        this.scanResult = result;
        if (this.scanResult.getVideoList() != null) {
            this.scanResult.getVideoList().clear();
        }
        this.scanResult.getVideoList().addAll(this.scanResult.getScannedVideos());
        if (this.scanResult.getAlbums() != null) {
            this.scanResult.getAlbums().clear();
        }
        this.scanResult.getAlbums().putAll(this.scanResult.getRawAlbums());
        if (this.scanResult.getSearchItems() != null) {
            this.scanResult.getSearchItems().clear();
        }
        this.scanResult.getSearchItems().addAll(this.scanResult.getAllItems());
        // The albums sorted by name are stored here, and buildAlbums reads them in that order.
        this.scanResult.setSortedAlbums(ListUtils.sortByKey(this.scanResult.getAlbums()));
        this.buildAlbums();
    }

    /**
     * Turns each sorted album into a MediaItem holding a copy of its videos. The latest and first
     * dates and the title all come from the album's first video, so every album must hold at least
     * one video. The count is stored as a string, so 12 videos give "12".
     */
    public void buildAlbums() {
        this.albumNames = new ArrayList();
        this.albumNames.addAll(this.scanResult.getAlbums().keySet());
        HashMap<String, List<VideoItem>> sortedAlbums = this.scanResult.getSortedAlbums();
        ArrayList<MediaItem> mediaItems = new ArrayList<>();
        // Build MediaItems
        for (String key : sortedAlbums.keySet()) {
            List<VideoItem> album = sortedAlbums.get(key);
            ArrayList<VideoItem> videos = new ArrayList<>();
            videos.addAll(album);
            MediaItem mediaItem = new MediaItem();
            mediaItem.setName(key);
            mediaItem.setVideos(videos);
            mediaItem.setLatestDate(album.get(0).dateModified);
            mediaItem.setFirstDate(album.get(0).dateModified);
            mediaItem.setCount(String.valueOf(album.size()));
            mediaItem.setTitle(album.get(0).title);
            mediaItems.add(mediaItem);
        }
        // The shared playlist is replaced with a new list before the adapter is built over it, so
        // code indexing PlaybackStore.playlist now sees this scan's albums.
        PlaybackStore.playlist = new ArrayList<>();
        PlaybackStore.playlist.addAll(mediaItems);
        // The loading spinner is hidden once albums exist.
        loader.setVisibility(View.GONE);
        albumAdapter = new AlbumAdapter(this, this.context, PlaybackStore.playlist);
        albumRecycler.setAdapter(albumAdapter);
        // The selection UI is reset for the new adapter, which starts with nothing selected.
        updateSelectionUi(getApplicationContext());
        albumAdapter.refresh();
        searchResults = new ArrayList<>();
        // The search adapter is built over allVideos after the scan's search items have been
        // appended.
        allVideos.addAll(this.scanResult.getSearchItems());
        searchAdapter = new SearchAdapter(getApplicationContext(), allVideos);
        searchBox.setAdapter(searchAdapter);

    }

    /**
     * Results for request codes 100 and 200 are passed to super only; nothing here reacts to them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each resume clears the shared AppController1.enabled flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppController1.enabled) {
            AppController1.enabled = false;
        }
    }

    /**
     * Shows the interstitial as soon as it loads, dismissing the loading dialog first. On a load
     * error it waits 2000 ms, dismisses the dialog and shows a StartAppAd instead. The other
     * callbacks do nothing.
     */
    private void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getString(R.string.main_fb_int));

        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("ok","onError:n "+ adError.getErrorCode()+" "+adError.getErrorMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adDialog.dismiss();
                        StartAppAd.showAd(videoplayer_videomaker_toolmaste_MainActivity1.this);

                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                // Show the ad
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // The dialog is dismissed before show() so it does not remain behind the ad.
                    adDialog.dismiss();
                    interstitialAd.show();
                }else{
                    StartAppAd.showAd(videoplayer_videomaker_toolmaste_MainActivity1.this);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * On load, renders the native ad with the SDK's default template and adds it to adView at full
     * width and 250dp height. Errors, media downloads, clicks and impressions are only logged.
     */
    private void loadNativeAd(final Context context, final LinearLayout adView) {
        nativeAd = new NativeAd(this, getResources().getString(R.string.main_fb_native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ok", " Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError error) {
                // Native ad failed to load
                Log.e("ok", " Native ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View adContent = NativeAdView.render(context, nativeAd);
                // 250dp converted to pixels, rounded
                int px = (int) (getResources().getDisplayMetrics().density * 250.0F + 0.5F);
                // At density 2.0 the height is 250 × 2.0 + 0.5 = 500.5, truncated to 500 px.
                adView.addView(adContent, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, px));
                Log.d("ok", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e("ok", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.e("ok", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

}
