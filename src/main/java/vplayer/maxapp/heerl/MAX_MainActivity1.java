/*
 * Shows the device's video folders as albums in a one-column list, with a toolbar search box for
 * videos, a button that resumes the last played video, and a bottom menu for deleting or measuring
 * several selected albums. Startup runs onCreate, then setToolbarData1, Init and Init2, which
 * binds the views and calls isStoragePermissionGranted. That call creates a
 * MAX_VideoListManager11Impl1 with this activity as its listener, either at once or after the
 * first requested permission is granted. The manager's onVideoListUpdate callback restores the
 * lists and calls fetchFolderList, which rebuilds the shared static MAX_Constant1.groups, the
 * album adapter and the search adapter. The static comparators order video and folder records by
 * one field each.
 */
package vplayer.maxapp.heerl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vplayer.maxapp.heerl.Adloaded.Const;

public class MAX_MainActivity1 extends MAX_BaseActivity1 implements  VideoListFragmentInterface1, VideoListManager1.VideoListManagerListener {

    /**
     * Static and replaced twice: Init2 creates one before any data exists, and fetchFolderList
     * creates another bound to MAX_Constant1.groups. The back, select-all, delete and share
     * handlers all read whichever adapter is current.
     */
    public static MAX_AlbumAdapter1 albumListAdapter;
    RelativeLayout relativeLayout;
    public ImageView iv_SearchView1;
    public TextView tvTital1;
    public static boolean isAdDisplay1 = true;
    private ProgressBar images_loader;
    BannerStandard startAppBanner;
    private LinearLayout noMediaLayout;
    LinearLayout lin_fab_button;
    LinearLayout lin_last_play;
    LinearLayout lin_bottom_menu;
    ImageView menu_allselect;
    ImageView menu_delete;
    ImageView menu_share;
    public static boolean isPurchase = false;
    Context mContext;
    ArrayList<MAX_Video_Data1> allFileDatas;
    MAX_Search_Adapter1 search_adapter1;
    /**
     * Holds the new-video list that backs the search adapter; the search item handler also clears
     * and refills it to build the playlist it sends to the player.
     */
    ArrayList<MAX_Video_Data1> temp_arraylist1;
    private RecyclerView album_recyclerview;

    private ShimmerFrameLayout mShimmerViewContainer;
    MAX_VideoListManager11Impl1 mVideoListManagerImpl1;
    MAX_VideoListInfo1 mVideoListInfo1;
    private Toolbar toolbar1;
    public AutoCompleteTextView searchBox1;

    /**
     * Binds the toolbar views, shows the title from the given string resource and installs the
     * toolbar as the action bar. The search box starts hidden, and backicon decides whether the up
     * arrow is shown. The search icon opens search through toggleSearch(false). The navigation
     * button and a long press on the box close it through toggleSearch(true).
     */
    @Override
    public void setToolbarData1(int strtital_id, boolean backicon) {
        toolbar1 = findViewById(R.id.toolbar);
        tvTital1 = toolbar1.findViewById(R.id.tv_tital);
        tvTital1.setText(getResources().getString(strtital_id));
        setSupportActionBar(toolbar1);
        toolbar1.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        iv_SearchView1 = toolbar1.findViewById(R.id.search_icon);
        searchBox1 = toolbar1.findViewById(R.id.search_box);
        searchBox1.setVisibility(View.GONE);
        toolbar1.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearch(true);}});
        // The action bar's own title stays hidden because the tv_tital view inside the toolbar
        // shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (backicon) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);}
        else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);}
        iv_SearchView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSearch(false);}});
        searchBox1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleSearch(true);
                return false;}});

        // Picking a suggestion builds a playlist and opens VideoPlayActivity1 with request code
        // 200. The search UI is then closed by hand, the keyboard hidden and the text emptied, and
        // MAX_Constant1.searchable1 is set for the player side.
        searchBox1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("positionofsearch", String.valueOf(allFileDatas));
                search_adapter1.getFilter();
                MAX_Video_Data1 mediaFile = search_adapter1.allFileDatas.get(position);
                temp_arraylist1.clear();
                temp_arraylist1.add(mediaFile);
                // Only videos that occur at least twice in the adapter's getAll list are added
                // after the picked one. For [a, b, a] the playlist becomes [picked, a]. They come
                // from a HashSet, so their order is not defined.
                temp_arraylist1.addAll(findDuplicates(search_adapter1.getAll()));
                Intent i = new Intent(MAX_MainActivity1.this, VideoPlayActivity1.class);
                i.putExtra("pos", position);
                i.putExtra("data", temp_arraylist1);
                i.putExtra("type","file");
                startActivityForResult(i, 200);
                MAX_Constant1.searchable1 = true;
                searchBox1.setVisibility(View.GONE);
                iv_SearchView1.setVisibility(View.VISIBLE);
                tvTital1.setVisibility(View.VISIBLE);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchBox1.getWindowToken(), 0);
                searchBox1.setText("");}});}

    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Empties the search text when the clearable text view reports that it was cleared.
     */
    class ClearListener implements ClearableAutoCompleteTextView.OnClearListener {
        @Override
        public void onClear() {
            searchBox1.setText("");
        }
    }
    /**
     * Read once in onCreate from the connection detector and not refreshed later in this class.
     */
    boolean isInterNet = false;
    MAX_ConnectionDetector1 connectionDetector;

    /**
     * Returns each element that appears two or more times, once, using MAX_Video_Data1's equals
     * and hashCode. [a, b, a, a] gives {a}, and an empty or duplicate-free list gives an empty
     * set.
     */
    public static Set<MAX_Video_Data1> findDuplicates(List<MAX_Video_Data1> listContainingDuplicates) {
        final Set<MAX_Video_Data1> setToReturn = new HashSet<>();
        final Set<MAX_Video_Data1> seen = new HashSet<>();
        // seen.add returns false on the second and later sightings, which is what marks an element
        // as a duplicate.
        for (MAX_Video_Data1 video : listContainingDuplicates) {
            if (!seen.add(video)) {
                setToReturn.add(video);}}
        return setToReturn;}

    /**
     * The toolbar is bound before Init because BottomMenuHandlar and fetchFolderList write to
     * tvTital1 and searchBox1 once the list manager reports.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_activity_main);
        // Kept as the context for the click listeners, dialogs and adapters created later.
        mContext = this;
        connectionDetector = new MAX_ConnectionDetector1(getApplicationContext());
        isInterNet = connectionDetector.isConnectingToInternet();
        setToolbarData1(R.string.app_name, false);
        Init();}

    /**
     * Creates both lists empty before Init2, so the search handler and fetchFolderList never meet
     * a null list.
     */
    private void Init() {
        allFileDatas = new ArrayList<>();
        temp_arraylist1 = new ArrayList<>();
        Init2();}

    ArrayList<String> mFolderNames = new ArrayList<>();
    @SuppressLint("WrongConstant")
    private void Init2() {
        lin_bottom_menu = findViewById(R.id.lin_bottom_menu);
        images_loader = findViewById(R.id.images_loader);
        noMediaLayout = findViewById(R.id.noMediaLayout);
        lin_fab_button = findViewById(R.id.lin_fab_button);
        lin_last_play = findViewById(R.id.lin_last_play);
        menu_allselect = findViewById(R.id.menu_allselect);
        menu_delete = findViewById(R.id.menu_delete);
        menu_share = findViewById(R.id.menu_share);
        album_recyclerview = findViewById(R.id.album_recyclerview);
        // A fixed size, a cache of 20 off-screen item views and high-quality drawing cache are set
        // before the layout manager is attached.
        album_recyclerview.setHasFixedSize(true);
        album_recyclerview.setItemViewCacheSize(20);
        album_recyclerview.setDrawingCacheEnabled(true);
        album_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // A grid with span count 1 lays the albums out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
        album_recyclerview.setLayoutManager(gridLayoutManager);
        lin_last_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resuming the last playback needs at least one album plus a stored position and
                // group. The saved position is read from preferences as text and converted to an
                // integer.
                if (MAX_Constant1.groups.size() > 0) {
                    if (!MAX_preferences1.getSettings(mContext, "LAST_POSITON1").isEmpty()
                            && !MAX_preferences1.getSettings(mContext, "LAST_GROUP_POSITON1").isEmpty()) {
                        Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                        // The saved position is sent as an integer and the group as text; the type
                        // "lastplay" and the loadad flag tell the player to start from this stored
                        // state. If either saved value is empty, the click does nothing.
                        intent.putExtra("position", Integer.valueOf(MAX_preferences1.getSettings(mContext, "LAST_POSITON1")));
                        intent.putExtra("group", MAX_preferences1.getSettings(mContext, "LAST_GROUP_POSITON1"));
                        intent.putExtra("type", "lastplay");
                        intent.putExtra("loadad", true);
                        startActivityForResult(intent, 200);}
                } else {
                    Toast.makeText(getApplicationContext(), "No any video available for playback", Toast.LENGTH_SHORT).show();}}});
        // Gives onBackPressed and the bottom-menu handlers an adapter to query before any list
        // data arrives; fetchFolderList later swaps in one bound to the albums.
        albumListAdapter = new MAX_AlbumAdapter1(this);
        // The returned flag is ignored here; the call matters for its side effect of creating the
        // list manager or asking for permissions.
        isStoragePermissionGranted();
        onBottomMenuClickEvent();}

    /**
     * Below Android M, runtime permissions don't apply, so the list manager is created at once.
     * From M on, both WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE must already be granted.
     * Otherwise a permission request is made and false is returned, and onRequestPermissionsResult
     * creates the manager instead.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mVideoListManagerImpl1 = new MAX_VideoListManager11Impl1(this, 3);
            // Registering this activity routes the manager's bindVideoList and onVideoListUpdate
            // callbacks here.
            mVideoListManagerImpl1.registerListener(MAX_MainActivity1.this);
            return true;
        } else if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {            mVideoListManagerImpl1 = new MAX_VideoListManager11Impl1(this, 3);
            mVideoListManagerImpl1.registerListener(MAX_MainActivity1.this);
            return true;
        } else {
            Get_CameraAndStorage_Permission();
            return false;}}

    /**
     * Collects every permission not yet granted through addPermission, together with labels for
     * those that need no rationale. Whenever at least one permission is missing, exactly one
     * request with request code 1 is made. The two inner branches differ only in logging, and the
     * loop runs once. If nothing is missing, no request is made.
     */
    private void Get_CameraAndStorage_Permission() {
        List<String> mPermissions = new ArrayList<>();
        List<String> mPermissionsList = new ArrayList<>();
        if (!addPermission(mPermissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mPermissions.add("Read Storage");}
        if (!addPermission(mPermissionsList, Manifest.permission.READ_PHONE_STATE)) {
            mPermissions.add("Phone state");}
        if (mPermissionsList.size() > 0) {
            if (mPermissions.size() > 0) {
                for (int i = 0; i < 1; i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(mPermissionsList.toArray(new String[mPermissionsList.size()]),
                                1);}}
        } else {
            Log.e("outsiceforloop0", "forloop");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(mPermissionsList.toArray(new String[mPermissionsList.size()]),
                        1);}}}}

    /**
     * On M and later, adds a permission to the list when it isn't granted. Returns false only when
     * it was added and no rationale should be shown. Returns true below M, when the permission is
     * already granted, or when a rationale applies.
     */
    private boolean addPermission(List<String> mPermissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission)) {
                    return false;}}}
        return true;}

    /**
     * Only the first result is checked. When both permissions were requested it is
     * WRITE_EXTERNAL_STORAGE, because that one is added first, and a grant creates the list
     * manager. The length check avoids reading grantResults from an empty result. Afterwards,
     * whatever the outcome, devices on M and later without system-settings write access get
     * setupdialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("requestcode",String.valueOf(grantResults));
        if (permissions.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mVideoListManagerImpl1 = new MAX_VideoListManager11Impl1(this, 3);
            mVideoListManagerImpl1.registerListener(MAX_MainActivity1.this);}
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                setupdialog();}}}

    /**
     * Shows a dialog that can't be dismissed without pressing OK. OK opens the system screen where
     * this package can be allowed to modify system settings; the outcome isn't checked here.
     */
    private void setupdialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Important!");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Need write setting permission to set screen brightnes, screen rotation, sound profile in video plyer & cutter");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);}});
        alertDialog.show();}

    /**
     * With no multi-selection, back behaves normally. While albums are selected, back clears the
     * selection instead of leaving, as long as any albums exist. After either path, the ad object
     * also gets the back event unless Const.isadd equals "admob", ignoring case.
     */
    @Override
    public void onBackPressed() {
        if (!albumListAdapter.isMultiSelected()) {
            super.onBackPressed();
        } else {
            if (MAX_Constant1.groups.size() > 0) {
                albumListAdapter.removeSelection();}}
        if (!Const.isadd.equalsIgnoreCase("admob")) {
            startAppAd.onBackPressed();}
    }

    /**
     * Built during construction with this activity as its context.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private boolean readyToPurchase = false;
    /**
     * reset true closes search: it empties the text, hides the box and the up arrow, shows the
     * title and search icon, and hides the keyboard. reset false opens it: the up arrow appears so
     * the navigation click can close it again, the box takes focus and the keyboard is requested
     * implicitly. Closing hides the up arrow whatever backicon set earlier.
     */
    @SuppressLint("WrongConstant")
    protected void toggleSearch(boolean reset) {
        if (reset) {
             getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            searchBox1.setText("");
            tvTital1.setVisibility(View.VISIBLE);
            searchBox1.setVisibility(View.GONE);
            iv_SearchView1.setVisibility(View.VISIBLE);
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(searchBox1.getWindowToken(), 0);
        } else {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            iv_SearchView1.setVisibility(View.GONE);
            searchBox1.setVisibility(View.VISIBLE);
            searchBox1.requestFocus();
            tvTital1.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBox1, InputMethodManager.SHOW_IMPLICIT);}}

    /**
     * Ascending by bucket name, ignoring case.
     */
    public static Comparator<MAX_Video_Data1> strigLocation = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 lhs, MAX_Video_Data1 rhs) {
            return lhs.bucket_name.compareToIgnoreCase(rhs.bucket_name);}};

    /**
     * Ascending by title, ignoring case.
     */
    public static Comparator<MAX_Video_Data1> stringTitle = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 lhs, MAX_Video_Data1 rhs) {
            return lhs.title.compareToIgnoreCase(rhs.title);}};
    /**
     * Longest first: for rhs 5000 and lhs 3000 the result is 2000, which is positive, so lhs sorts
     * after rhs. The long difference is cast to int.
     */
    public static Comparator<MAX_Video_Data1> stringDuration = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 lhs, MAX_Video_Data1 rhs) {
            return (int) (rhs.duration - lhs.duration);}

    };
    public static Comparator<MAX_Video_Data1> stringSize = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 lhs, MAX_Video_Data1 rhs) {
            // Largest file first. Both sizes are stored as text and parsed as long here.
            return Long.compare(Long.parseLong(rhs.size), Long.parseLong(lhs.size));}};

    /**
     * Ascending by folder title, ignoring case.
     */
    public static Comparator<MAX_Video_Folder_Data1> stringFolderTitle = new Comparator<MAX_Video_Folder_Data1>() {
        @Override
        public int compare(MAX_Video_Folder_Data1 lhs, MAX_Video_Folder_Data1 rhs) {
            return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());}};

    /**
     * Descending by MIME type, because rhs is compared to lhs; "video/webm" sorts before
     * "video/mp4".
     */
    public static Comparator<MAX_Video_Data1> stringType = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 lhs, MAX_Video_Data1 rhs) {
            return rhs.mime_type.compareToIgnoreCase(lhs.mime_type);}};
    /**
     * Most pixels first: 1920x1080 (2073600) against 1280x720 (921600) sorts the larger frame
     * earlier.
     */
    public static Comparator<MAX_Video_Data1> stringresolution = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 lhs, MAX_Video_Data1 rhs) {
            Log.e("sortingresolution", String.valueOf((rhs.width*rhs.height - lhs.width*lhs.height)));
            return (int) (rhs.width*rhs.height - lhs.width*lhs.height);}};

    /**
     * The larger date1 sorts first; equal values return 0, so a stable sort keeps their order.
     */
    public static Comparator<MAX_Video_Data1> stringdate = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 lhs, MAX_Video_Data1 rhs) {
            if (lhs.date1 > rhs.date1) {
                return -1;}
            if (lhs.date1 < rhs.date1) {
                return 1;}
            return 0;}};

    /**
     * A selection count above zero shows the bottom menu in place of the floating buttons and sets
     * the title to the count, for example "3 selected". A count of zero restores both buttons and
     * the app name.
     */
    public void BottomMenuHandlar(Context mContext) {
        if (albumListAdapter.getSelectedCount()>0){
            lin_bottom_menu.setVisibility(View.VISIBLE);
            lin_fab_button.setVisibility(View.GONE);
        }else {
            lin_bottom_menu.setVisibility(View.GONE);
            lin_fab_button.setVisibility(View.VISIBLE);}
        if (lin_bottom_menu.getVisibility() == View.VISIBLE) {
            tvTital1.setText(String.valueOf(albumListAdapter.getSelectedCount())+ " selected" );
        } else {
            tvTital1.setText(getResources().getString(R.string.app_name));}}

    /**
     * Wires the select-all, delete and share buttons once from Init2; every handler reads the
     * current albumListAdapter and MAX_Constant1.groups.
     */
    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Acts as a toggle. If the selection count already equals the album count, the
                // selection is cleared; this includes zero albums, where 0 equals 0. Otherwise
                // every index is selected, and the menu and title are refreshed inside the loop,
                // so the title ends at the full count.
                if (albumListAdapter.getSelectedCount() == MAX_Constant1.groups.size()) {
                    albumListAdapter.removeSelection();
                } else {
                    for (int i = 0; i < MAX_Constant1.groups.size(); i++) {
                        albumListAdapter.selectView(i, true);
                        boolean allselected = false;
                        if (albumListAdapter.getSelectedCount() > 0)
                            allselected = true;
                        if (allselected && lin_bottom_menu.getVisibility() == View.GONE) {
                            lin_bottom_menu.setVisibility(View.VISIBLE);
                        } else if (!allselected && lin_bottom_menu.getVisibility() == View.VISIBLE) {
                            lin_bottom_menu.setVisibility(View.GONE);}
                        if (lin_bottom_menu.getVisibility() == View.VISIBLE) {
                            tvTital1.setText(String.valueOf(albumListAdapter.getSelectedCount()) + " selected");}}}}});
        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms before deleting: "Yes" runs DeleteConfirmListener and "No" just cancels
                // the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(" Delete ");
                builder.setMessage("Are you sure?");
                builder.setPositiveButton("Yes", new DeleteConfirmListener());
                builder.setNegativeButton("No", new DeleteCancelListener());
                AlertDialog alert = builder.create();
                alert.show();}
            class DeleteCancelListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();}}
            class DeleteConfirmListener implements DialogInterface.OnClickListener {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Selected album indices come from the adapter's sparse array. The positions
                    // text joins them with colons, so keys 0 and 2 give "0:2:".
                    SparseBooleanArray selected = albumListAdapter.getSelectedIds();
                    int[] selectedPositions = new int[selected.size()];
                    StringBuilder positions = new StringBuilder();
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.valueAt(i)) {
                            selectedPositions[i] = selected.keyAt(i);
                            positions.append(selected.keyAt(i));
                            positions.append(":");
                        }}
                    // A copy of groups taken before any removal, so selectedPositions keep
                    // indexing the original order while groups shrinks.
                    ArrayList<MAX_AlbumDetail1> data1 = new ArrayList<>();
                    data1.addAll(MAX_Constant1.groups);
                    for (int i = 0; i < selectedPositions.length; i++) {
                        // Each video of a selected album goes through the content resolver if it
                        // exists as a regular file; otherwise a toast appears. Exceptions are
                        // caught per file, so one failure doesn't stop the rest.
                        for (int k = 0; k < data1.get(selectedPositions[i]).getPathlist().size(); k++) {
                            try {
                                File file = new File(data1
                                        .get(selectedPositions[i])
                                        .getPathlist()
                                        .get(k).path);
                                if (file.exists() && file.isFile()) {
                                    deleteVideoFromMediaStore(file.getAbsolutePath());
                                } else {
                                    Toast.makeText(getApplicationContext(), "not exits ", Toast.LENGTH_SHORT).show();}
                            } catch (Exception e) {
                                Log.e("TAG", "onClick: errror " + e);}}
                        // remove by album, positions in groups shift after each removal
                        MAX_Constant1.groups.remove(data1.get(selectedPositions[i]));}
                    // The adapter is rebound to the shortened groups, which clears the selection,
                    // and the menu, buttons and title follow. The selection is cleared again only
                    // if albums remain.
                    albumListAdapter.AddAll(MAX_Constant1.groups);
                    BottomMenuHandlar(mContext);
                    if (MAX_Constant1.groups.size()>0)
                        albumListAdapter.removeSelection();}}});
        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite the share icon, this shows a Properties dialog. It counts the videos in
                // the selected albums and adds up their sizes, which are stored as text and parsed
                // as long. Albums with 3 and 2 videos show "5 videos". The selection is cleared
                // and the bottom menu reset right after the dialog is shown.
                SparseBooleanArray selected = albumListAdapter.getSelectedIds();
                int[] selectedPositions = new int[selected.size()];
                ArrayList<MAX_AlbumDetail1> data1 = new ArrayList<>();
                StringBuilder positions = new StringBuilder();
                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        selectedPositions[i] = selected.keyAt(i);
                        positions.append(selected.keyAt(i));
                        positions.append(":");
                        data1.add(MAX_Constant1.groups.get(i));  }}
                long foldersize = 0;
                int count = 0;
                for (int i = 0; i < selectedPositions.length; i++) {
                    for (int k = 0; k < MAX_Constant1.groups.get(selectedPositions[i]).getPathlist().size(); k++) {
                        foldersize += Long.parseLong(MAX_Constant1.groups.get(selectedPositions[i]).getPathlist().get(k).size);
                    }count = count + MAX_Constant1.groups.get(selectedPositions[i]).getPathlist().size();}
                // The custom view's two text views are looked up on the built dialog and filled
                // before show.
                MaterialDialog materialDialog = new MaterialDialog.Builder(mContext).title("Properties")
                        .customView(R.layout.max_multiselectitem_detail_dialog, true).positiveText("Ok").onPositive(new PropertiesDialogCallback()).build();
                TextView textView = (TextView) materialDialog.findViewById(R.id.contain_name);
                TextView tv_totalsize_name = (TextView) materialDialog.findViewById(R.id.totalsize_name);
                textView.setText(String.valueOf(count) + " videos");
                tv_totalsize_name.setText(getFileSize(foldersize));
                materialDialog.show();
                albumListAdapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());}
            // The OK button has no action of its own here.
            class PropertiesDialogCallback implements MaterialDialog.SingleButtonCallback{
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {}}});}

    /**
     * Wraps the path in a File and passes it to deleteFiles.
     */
    public void deleteVideoFromMediaStore(String filePath) {
        deleteFiles(new File(filePath));}

    /**
     * Deletes rows in the external MediaStore Files table whose DATA column equals the file's
     * canonical path, using the application context's resolver from AppController1. If
     * canonicalizing fails, the absolute path is used. If no row matched and the absolute path
     * differs from the canonical one, the delete is tried once more with the absolute path, for
     * example when the path runs through a symlink.
     */
    public void deleteFiles(File file) {
        ContentResolver resolver = AppController1.getInstance().
                getApplicationContext().getContentResolver();
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (Exception e) {
            path = file.getAbsolutePath();}
        Uri uri = MediaStore.Files.getContentUri("external");
        int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{path});
        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(path)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);}}}

    /**
     * Picks the unit from floor(log base 1024 of size) and formats with grouping and at most one
     * decimal. 500 gives "500 B", 1536 gives log ratio 1.06, so unit index 1 and "1.5 KB", and
     * 1048576 gives "1 MB". Zero or negative sizes return "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];}

    /**
     * Stores the info and its folder names and toasts the folder count. Only onVideoListUpdate
     * goes on to build the albums through fetchFolderList.
     */
    @Override
    public void bindVideoList(MAX_VideoListInfo1 videoListInfo) {
        mVideoListInfo1 = videoListInfo;
        mFolderNames = new ArrayList<>();
        mFolderNames.addAll(videoListInfo.getFolderListHashMap().keySet());
        Log.e("TAG", "bindVideoList: " + videoListInfo.getFolderListHashMap().size());
        Toast.makeText(getApplicationContext()," >>> "+videoListInfo.getFolderListHashMap().size(),Toast.LENGTH_SHORT).show();}

    /**
     * Resets the live video list, folder map and new-video list by clearing each one and refilling
     * it from its backup, so each ends equal to its backup. The saved list is derived afterwards
     * so it reflects the restored map, and only then are the albums rebuilt.
     */
    @Override
    public void onVideoListUpdate(MAX_VideoListInfo1 videoListInfo) {
        mVideoListInfo1 = videoListInfo;
        if (this.mVideoListInfo1.getVideosList() != null) {
            this.mVideoListInfo1.getVideosList().clear();}
        this.mVideoListInfo1.getVideosList().addAll(this.mVideoListInfo1.getVideoListBackUp());

        if (this.mVideoListInfo1.getFolderListHashMap() != null) {
            this.mVideoListInfo1.getFolderListHashMap().clear();}
        this.mVideoListInfo1.getFolderListHashMap().putAll(this.mVideoListInfo1.getFolderListHashMapBackUp());

        if (this.mVideoListInfo1.getNewVideoList() != null) {
            this.mVideoListInfo1.getNewVideoList().clear();}
        this.mVideoListInfo1.getNewVideoList().addAll(this.mVideoListInfo1.getNewVideoListBackUp());

        this.mVideoListInfo1.setSavedVideoList(MAX_FolderListGenerator1.getSavedVideoListFromFolderHashMap(this.mVideoListInfo1.getFolderListHashMap()));

        fetchFolderList();}

    /**
     * Builds one album per folder key from a copy of that folder's videos. The bucket id, id and
     * folder name come from the first video, so each folder's list must hold at least one video.
     * The size is the video count as text, so 7 videos give "7". Map key order sets the album
     * order.
     */
    public void fetchFolderList() {
        mFolderNames = new ArrayList<>();
        mFolderNames.addAll(mVideoListInfo1.getFolderListHashMap().keySet());
        HashMap<String, List<MAX_Video_Data1>> folderMap = mVideoListInfo1.getFolderListHashMap();
        ArrayList<MAX_AlbumDetail1> albumDetailList;
        albumDetailList = new ArrayList<MAX_AlbumDetail1>();

        for (String folderPath : folderMap.keySet()) {
            List<MAX_Video_Data1> videos = folderMap.get(folderPath);
            ArrayList<MAX_Video_Data1> data;
            data = new ArrayList<>();
            data.addAll(videos);
            MAX_AlbumDetail1 albumDetail = new MAX_AlbumDetail1();
            albumDetail.setFolderPath1(folderPath);
            albumDetail.setPathlist(data);
            albumDetail.setBucket_id(videos.get(0).bucket_id);
            albumDetail.setid(videos.get(0).bucket_id);
            albumDetail.setSize(String.valueOf(videos.size()));
            albumDetail.setFoldername1(videos.get(0).bucket_name);
            albumDetailList.add(albumDetail);}
        // groups is the shared static list that the back, last-play, select-all, delete and share
        // handlers read. It is replaced by a new list, so anyone holding the old list keeps the
        // old albums.
        MAX_Constant1.groups = new ArrayList<>();
        MAX_Constant1.groups.clear();
        MAX_Constant1.groups.addAll(albumDetailList);
        images_loader.setVisibility(View.GONE);
        // A new adapter is bound over groups, and BottomMenuHandlar then sets the menu and title
        // from that adapter's selection count.
        albumListAdapter = new MAX_AlbumAdapter1(this,mContext, MAX_Constant1.groups);
        album_recyclerview.setAdapter(albumListAdapter);
        BottomMenuHandlar(getApplicationContext());
        albumListAdapter.notifyDataSetChanged();
        allFileDatas = new ArrayList<>();
        // The new-video list replaces what temp_arraylist1 held, which then backs a newly created
        // search adapter.
        temp_arraylist1.clear();
        // The search adapter is recreated on each update and attached to the search box.
        temp_arraylist1.addAll(mVideoListInfo1.getNewVideoList());
        search_adapter1 = new MAX_Search_Adapter1(getApplicationContext(), temp_arraylist1);
        searchBox1.setAdapter(search_adapter1);
    }


    /**
     * Results from the player launches with request code 200 get no handling beyond the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears AppController1.flagForRate whenever it is found set, so each set is consumed by one
     * resume.
     */
    @Override
    protected void onResume() { super.onResume();
        if (AppController1.flagForRate) {
            AppController1.flagForRate = false;
        } }
}
