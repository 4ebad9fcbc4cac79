/*
 * Shows the videos of one folder, received as a serialized list in the launching intent, in a
 * vertical RecyclerView driven by MAX_FilesGridAdapter1. The adapter's selection state drives a
 * bottom bar with select-all, delete and share actions. Deletions remove files from disk and from
 * MediaStore, then write the shrunken list back into the shared MAX_Constant1.groups entry at
 * group_pos. Dialog callbacks save sort and display options to MAX_preferences1, re-sort the list
 * in place and refresh the adapter. Tapping an item or the last-play bar opens VideoPlayActivity1
 * with request code 200.
 */
package vplayer.maxapp.heerl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import vplayer.maxapp.heerl.Adloaded.AppAdDetails;
import vplayer.maxapp.heerl.Adloaded.Const;
import vplayer.maxapp.heerl.Adloaded.admobtemplate;

/**
 * Shows one folder's videos; getArgument is the list shared by the adapter, the selection handlers
 * and the delete and share code, so it must hold at least one item whenever the title or location
 * is set from getArgument.get(0).
 */
public class MAX_VideoListActivity11 extends MAX_BaseActivity1 {

    public static Handler VideoFragment_Handler;
    public TextView tvTital, tvLocation1;
    /**
     * Static, so the adapter created for the newest instance of this screen is the one every
     * handler here reads and notifies.
     */
    public static MAX_FilesGridAdapter1 imagesListAdapter;
    public AutoCompleteTextView searchBox;
    public ImageView iv_SearchView1;
    MAX_Search_Adapter1 search_adapter1;
    public static int num = 1;
    private ArrayList<MAX_Video_Data1> tempPhotoList;
    private ProgressBar images_loader;
    private RecyclerView Image_recyclerview;
    private Toolbar toolbar;
    private LinearLayout noMediaLayout;
    LinearLayout lin_last_play1;
    Context mContext;
    BannerStandard startAppBanner;
    private ShimmerFrameLayout mShimmerViewContainer;
    RelativeLayout rel;
    private MAX_Utils1 utils1;
    RelativeLayout toolbar_bottom1;
    ImageView menu_allselect, menu_delete, menu_share;
    String bucket_id = "";
    /**
     * Replaced in initView by the "FilesList" extra; the delete handler removes from this same
     * list the adapter displays.
     */
    ArrayList<MAX_Video_Data1> getArgument = new ArrayList<>();
    /**
     * Kept as a string; it is parsed with Integer.valueOf or Integer.parseInt, so it must be a
     * decimal index into MAX_Constant1.groups, and it is set to "" after a delete of every item.
     */
    String group_pos = "0";
    Boolean isInternetPresent = false;
    MAX_ConnectionDetector1 cd;
    private boolean readyToPurchase = false;
    /**
     * Only size is given an explicit false; all six default to false as fields, and each run of
     * ViewOptionsTask resets them, then sets true for each saved option.
     */
    boolean thumbnail, length, file_extention, resolution, location, size = false;

    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Opens the player at item pos of group grp with type "folder"; back_extras are merged after
     * the fixed keys, so any of its keys named "position", "group" or "type" override them.
     */
    public void startAct(int pos, int grp, Bundle back_extras) {
        Intent intent = new Intent(MAX_VideoListActivity11.this, VideoPlayActivity1.class);
        intent.putExtra("position", pos);
        intent.putExtra("group", String.valueOf(grp));
        intent.putExtra("type", "folder");
        intent.putExtras(back_extras);
        startActivityForResult(intent, 200);
    }

    /**
     * Binds the custom toolbar title, hides the search icon and box, and shows or hides the up
     * arrow as isback says; the up indicator drawable is set in both cases.
     */
    public void setToolbarData1(boolean isback) {

        toolbar = findViewById(R.id.toolbar);
        tvTital = toolbar.findViewById(R.id.tv_tital);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.ic_overflow));
        iv_SearchView1 = toolbar.findViewById(R.id.search_icon);
        searchBox = toolbar.findViewById(R.id.search_box);
        iv_SearchView1.setVisibility(View.GONE);
        searchBox.setVisibility(View.GONE);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // All three home flags are switched together so the arrow and the home area are either
        // both shown or both hidden.
        if (isback) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } else {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        }
    }

    /**
     * Chooses the banner before building the list: the layout ids must exist in
     * max_fragment_video_list, since every view found here is used without a null check.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_fragment_video_list);

        startAppBanner = findViewById(R.id.startAppBanner);
        LinearLayout ad_layout = findViewById(R.id.startLinear1);
        LinearLayout ad_parent_layout = findViewById(R.id.liii);

        mShimmerViewContainer = findViewById(R.id.native_ad_container12);
        rel = findViewById(R.id.rel);
        // The shimmer runs until the banner helper is handed the container and rel; in the other
        // ad branch nothing here stops it.
        mShimmerViewContainer.startShimmerAnimation();

        startAppBanner.setVisibility(View.GONE);
        ad_layout.setVisibility(View.GONE);
        ad_parent_layout.setVisibility(View.GONE);

        RelativeLayout adMobView = findViewById(R.id.adMobView);
        // Const.isadd is compared ignoring case, so "ADMOB" also selects this branch; any other
        // value shows the startAppBanner and its wrapper instead.
        if (Const.isadd.equalsIgnoreCase("admob")) {
            ad_parent_layout.setVisibility(View.VISIBLE);
            startAppBanner.setVisibility(View.GONE);
            ad_layout.setVisibility(View.GONE);
            admobtemplate.creteadmobbanner(MAX_VideoListActivity11.this,
                    adMobView, AppAdDetails.ad_banner,
                    mShimmerViewContainer, rel);

        } else {
            ad_parent_layout.setVisibility(View.GONE);
            startAppBanner.setVisibility(View.VISIBLE);
            ad_layout.setVisibility(View.VISIBLE);
        }
        // mContext is the application context, so the adapter and the preference reads below don't
        // hold this activity through it.
        mContext = getApplicationContext();
        setToolbarData1(true);
        initView();
    }

    /**
     * Binds the views, reads the folder from the intent, builds the adapter, and hooks the
     * last-play bar and the bottom menu; BottomMenuHandlar must run after the adapter exists,
     * since it reads its selection count.
     */
    private void initView() {
        tvLocation1 = findViewById(R.id.location);
        lin_last_play1 = findViewById(R.id.lin_last_play);
        images_loader = findViewById(R.id.images_loader);
        noMediaLayout = findViewById(R.id.noMediaLayout);
        Image_recyclerview = findViewById(R.id.Image_recyclerview2);
        Image_recyclerview.setVisibility(View.GONE);
        toolbar_bottom1 = findViewById(R.id.toolbar_bottom);
        toolbar_bottom1.setVisibility(View.GONE);
        menu_allselect = findViewById(R.id.menu_allselect);
        menu_delete = findViewById(R.id.menu_delete);
        menu_share = findViewById(R.id.menu_share);

        cd = new MAX_ConnectionDetector1(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        // Any failure while reading extras is swallowed, leaving getArgument empty and group_pos
        // "0"; a missing "group_pos" key leaves group_pos null, which Integer.valueOf below
        // rejects.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                getArgument = (ArrayList<MAX_Video_Data1>) extras.getSerializable("FilesList");
                group_pos = extras.getString("group_pos");
                bucket_id = extras.getString("bucket_id");
            }
        } catch (Exception e) {
        }
        Log.e("TAG", "lin_video_cutter: " + getArgument.size() + " ?? " + group_pos);

        Image_recyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The adapter receives this activity as well as the context, and the group index parsed
        // from group_pos, e.g. "3" becomes 3.
        imagesListAdapter = new MAX_FilesGridAdapter1(this, mContext, getArgument, Integer.valueOf(group_pos));
        Image_recyclerview.setAdapter(imagesListAdapter);
        Image_recyclerview.setVisibility(View.VISIBLE);
        // Shows the folder of the first video: a path "/storage/emulated/0/Movies/a.mp4" gives
        // "/storage/emulated/0/Movies"; an empty list throws here.
        tvLocation1.setText(new File(getArgument.get(0).path).getParent());
        // Location stays visible only when the stored "location" value is 4, the value
        // ViewOptionsTask saves when display option 4 is ticked and replaces with 50 otherwise.
        if (MAX_preferences1.getLocation(mContext, "location") == 4) {
            tvLocation1.setVisibility(View.VISIBLE);
        } else {
            tvLocation1.setVisibility(View.GONE);
        }
        // The last-play bar compares the title saved under the first item's bucket name with the
        // first item's title, and in either case opens the player at position 0 with type
        // "lastplay" and the folder's group_pos.
        lin_last_play1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onBindViewHolder: " + getArgument.size());
                if (getArgument.size() > 0) {
                    String check_Last_id = MAX_preferences1.getSettings(mContext, getArgument.get(0).bucket_name);

                    if (check_Last_id.equals(getArgument.get(0).title)) {
                        Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("group", group_pos);
                        intent.putExtra("type", "lastplay");
                        startActivityForResult(intent, 200);
                    } else {
                        Log.e("TAG", "onClick:------ 0000000000");
                        Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                        intent.putExtra("position", 0);
                        intent.putExtra("group", group_pos);
                        intent.putExtra("type", "lastplay");
                        startActivityForResult(intent, 200);

                    }
                }
            }
        });

        onBottomMenuClickEvent();
        BottomMenuHandlar(getApplicationContext());
        int i = new Random().nextInt(3);
        Log.e("TAG", "run: " + i);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {


        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The overflow menu adds "Sort by" and "View" to the base menu; their dialogs report to
     * SingleChoiceCallback, and to MultiChoiceCallback and ButtonClickListener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        menu.add(Menu.NONE, R.id.action_sort, Menu.NONE, "Sort by");
        menu.add(Menu.NONE, R.id.action_view, Menu.NONE, "View");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sort) {
            new MaterialDialog.Builder(this).title("Sort by").items(R.array.sort_by)
                    .itemsCallbackSingleChoice(MAX_preferences1.getSelectedIndex(mContext, "selected_index"), new SingleChoiceCallback())
                    .show();
            return true;
        }
        if (item.getItemId() == R.id.action_view) {
            String[] saved = MAX_preferences1.getMultiSelectedIndex(mContext, "multiselected_index").split(":");
            Integer[] ticked = new Integer[saved.length];
            for (int i = 0; i < saved.length; i++) {
                ticked[i] = Integer.parseInt(saved[i]);
            }
            new MaterialDialog.Builder(this).title("View").items(R.array.view_options)
                    .itemsCallbackMultiChoice(ticked, new MultiChoiceCallback()).alwaysCallMultiChoiceCallback()
                    .positiveText("OK").onPositive(new ButtonClickListener())
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Null or empty input returns false before URLUtil.isValidUrl is asked; otherwise the answer
     * is just URLUtil's.
     */
    public static boolean isValidURL(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        if (URLUtil.isValidUrl(url)) {
            return true;
        }
        return false;
    }

    /**
     * finish runs first, yet the selection is still cleared on the static adapter so the next
     * screen that reuses it starts unselected; the ad back-press hook runs only when the admob
     * branch was not chosen.
     */
    @Override
    public void onBackPressed() {
        finish();
        if (getArgument.size() > 0) {
            imagesListAdapter.removeSelection();
        }
        if (!Const.isadd.equalsIgnoreCase("admob")) {
            startAppAd.onBackPressed();
        }
    }

    /**
     * Wires the three bottom-bar buttons; each one works on the positions that the adapter reports
     * as selected.
     */
    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Select every video, or clear the selection if all are already selected

                if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                    imagesListAdapter.removeSelection();
                } else {
                    // Only item rows are selected; the bar and title are refreshed
                    // on every pass, so the title ends as, for example, "5 selected" after five
                    // rows.
                    for (int i = 0; i < getArgument.size(); i++) {

                        if (getArgument.get(i).getViewType() == imagesListAdapter.VIEW_TYPE_ITEM) {
                            imagesListAdapter.selectView(i, true);
                        }

                        // The bar is shown on the first selection and hidden when nothing is
                        // selected, checking the current visibility so it is toggled only on a
                        // change.
                        boolean hasCheckedItems = imagesListAdapter.getSelectedCount() > 0;
                        if (hasCheckedItems && toolbar_bottom1.getVisibility() == View.GONE)
                            toolbar_bottom1.setVisibility(View.VISIBLE);
                        else if (!hasCheckedItems && toolbar_bottom1.getVisibility() == View.VISIBLE)
                            toolbar_bottom1.setVisibility(View.GONE);

                        if (toolbar_bottom1.getVisibility() == View.VISIBLE) {
                            tvTital.setText(imagesListAdapter.getSelectedCount() + " selected");
                        }
                    }
                }
            }
        });

        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Delete the selected files

                SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                // selected.size counts the entries in the SparseBooleanArray, true or false, and
                // sizes arrayDelete to match.
                int selectedLength = selected.size();
                int[] arrayDelete = new int[selectedLength];
                ArrayList<MAX_Video_Data1> selectedVideos = new ArrayList<>();

                StringBuilder deleteItems = new StringBuilder();

                for (int i = 0; i < selected.size(); i++) {

                    // keyAt gives the adapter position; a selection of rows 1 and 4 builds the
                    // string "1:4:", and the loop below deletes those two files.
                    if (selected.valueAt(i)) {
                        arrayDelete[i] = selected.keyAt(i);
                        deleteItems.append(selected.keyAt(i));
                        deleteItems.append(":");
                        selectedVideos.add(getArgument.get(arrayDelete[i]));
                        Log.e("selecteditem", String.valueOf(getArgument.get(arrayDelete[i]).path));
                    }
                }

                // When every row was selected, group_pos becomes "", so RefreshData's parse
                // throws, is caught, and leaves the shared group untouched.
                if (selected.size() == getArgument.size()) {
                    group_pos = "";
                }
                // Indices are looked up in this copy, not in getArgument, because removing from
                // getArgument shifts later positions: deleting 1 and 4 from a list of six must
                // still reach the original fourth item.
                ArrayList<MAX_Video_Data1> newData = new ArrayList<>();
                newData.addAll(getArgument);

                for (int i = 0; i < arrayDelete.length; i++) {

                    MAX_Video_Data1 video = newData.get(arrayDelete[i]);

                    // The MediaStore row is removed only for a path that still exists as a regular
                    // file, and the file itself after it; any exception is swallowed so the list
                    // removal below still runs.
                    try {
                        File fdelete = new File(newData.get(arrayDelete[i]).path);
                        if (fdelete.exists()) {
                            if (fdelete.isFile()) {
                                deleteVideoFromMediaStore(newData.get(arrayDelete[i]).path);
                            }
                        }
                    } catch (Exception e) {
                    }
                    new File(video.path).delete();

                    // Removal is by object, so it works after earlier removals have shifted
                    // getArgument's indices.
                    getArgument.remove(video);
                }

                // Writes the shorter list back to the shared group and redraws the adapter before
                // the bar is hidden.
                RefreshData();

                toolbar_bottom1.setVisibility(View.GONE);


                // With videos left, the selection is cleared so the remaining rows start
                // unselected.
                if (getArgument.size() > 0) {
                    imagesListAdapter.removeSelection();
                } else {
                    // the folder is empty now: leave its screen
                    finish();
                }
            }
        });

        // Sends the selected videos to a chooser as file Uris, then clears the selection and
        // resets the bars and title.
        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Share the selected files
                SparseBooleanArray selected = imagesListAdapter.getSelectedIds();
                int selectedLength = selected.size();
                int[] arrayDelete = new int[selectedLength];
                ArrayList<MAX_Video_Data1> selectedVideos = new ArrayList<>();
                StringBuilder selecteditem = new StringBuilder();

                for (int i = 0; i < selected.size(); i++) {

                    if (selected.valueAt(i)) {
                        arrayDelete[i] = selected.keyAt(i);
                        selecteditem.append(selected.keyAt(i));
                        selecteditem.append(":");
                        selectedVideos.add(getArgument.get(i));
                    }
                }

                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("video/*");
                ArrayList<Uri> files = new ArrayList<Uri>();

                for (int i = 0; i < arrayDelete.length; i++) {
                    String path = getArgument.get(arrayDelete[i]).path;
                    Log.e("path", path);
                    Uri uri = Uri.fromFile(new File(path));
                    files.add(uri);
                    Log.e("usi path", String.valueOf(uri));
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                }
                startActivity(Intent.createChooser(intent, "share Video!"));

                // Runs right after the chooser is started, without waiting for the share to
                // finish, so the bar returns to its unselected state at once.
                imagesListAdapter.removeSelection();
                BottomMenuHandlar(getApplicationContext());
            }
        });
    }

    /**
     * Delegates to deleteFiles, which removes the media index row for this path.
     */
    public void deleteVideoFromMediaStore(String videoPath) {
        File file = new File(videoPath);
        deleteFiles(file);
    }

    /**
     * Deletes the MediaStore row whose DATA column equals the file's path, using the
     * application-wide content resolver from MAX_AppController1.
     */
    public void deleteFiles(File file) {
        final String where = MediaStore.MediaColumns.DATA + "=?";
        ContentResolver contentResolver = MAX_AppController1.getInstance().getApplicationContext().getContentResolver();

        String canonicalPath;
        try {
            // If the path can't be resolved canonically, the absolute path is used for the first
            // attempt instead.
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        // delete returns the number of rows removed; zero means no row stored this exact path
        // string.
        final int result = contentResolver.delete(uri, where, new String[]{canonicalPath});
        // Retry with the absolute path when the canonical one matched no row
        if (result == 0) {
            // A symlinked folder can make the canonical and absolute paths differ, so the absolute
            // one gets a second try; when they are equal the retry is skipped.
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                contentResolver.delete(uri, where, new String[]{absolutePath});
            }
        }
    }

    /**
     * Stores getArgument as the path list of the shared group at group_pos, then redraws; a bad
     * index or an empty group_pos is logged and skipped.
     */
    private void RefreshData() {
        try {
            MAX_Constant1.groups.get(Integer.parseInt(group_pos)).setPathlist(getArgument);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imagesListAdapter.notifyDataSetChanged();
    }

    /**
     * Switches between the selection bar and the last-play bar from the adapter's count; mContext1
     * is not read.
     */
    public void BottomMenuHandlar(Context mContext1) {
        boolean hasCheckedItems = imagesListAdapter.getSelectedCount() > 0;
        if (hasCheckedItems) {
            toolbar_bottom1.setVisibility(View.VISIBLE);
            lin_last_play1.setVisibility(View.GONE);
        } else {
            toolbar_bottom1.setVisibility(View.GONE);
            lin_last_play1.setVisibility(View.VISIBLE);
        }

        // The title reads, for example, "2 selected" while the bar shows, and otherwise the bucket
        // name of the first video, so the list must not be empty.
        if (toolbar_bottom1.getVisibility() == View.VISIBLE) {
            tvTital.setText(imagesListAdapter.getSelectedCount() + " selected");
        } else {
            tvTital.setText(getArgument.get(0).bucket_name);
        }
    }

    /**
     * Sorts the shared MAX_Constant1.groups in place by the saved index: 0 title, 2 size, 6
     * location; any other index leaves the order as it is, and errors from the location sort are
     * ignored.
     */
    public void sortFolderList() {

        if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(MAX_Constant1.groups, MAX_NewGetFilesService1.stringFolderTitle);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(MAX_Constant1.groups, MAX_NewGetFilesService1.stringFolderSize);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 6) {
            try {
                Collections.sort(MAX_Constant1.groups, MAX_NewGetFilesService1.strigFolderLocation);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sorts the given list in place by the saved index, 0 to 6 mapping to title, duration, size,
     * date, resolution, type and location; other values leave it unsorted.
     */
    public void sortArraylist(ArrayList<MAX_Video_Data1> setArray) {

        if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(setArray, MAX_NewGetFilesService1.stringTitle);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(setArray, MAX_NewGetFilesService1.stringDuration);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(setArray, MAX_NewGetFilesService1.stringSize);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(setArray, MAX_NewGetFilesService1.stringdate);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 4) {
            Collections.sort(setArray, MAX_NewGetFilesService1.stringresolution);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 5) {
            Collections.sort(setArray, MAX_NewGetFilesService1.stringType);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 6) {
            Collections.sort(setArray, MAX_NewGetFilesService1.strigLocation);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * Saves the tapped sort option and re-sorts getArgument in place; the adapter is set again and
     * notified so the rows are redrawn in the new order.
     */
    class SingleChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {
        @Override
        public boolean onSelection(MaterialDialog dialog, View view, int position, CharSequence text) {
            MAX_preferences1.saveSelectedIndex(mContext, "selected_index", position);
            sortArraylist(getArgument);
            Image_recyclerview.setAdapter(imagesListAdapter);
            imagesListAdapter.notifyDataSetChanged();

            return true; // allow selection
        }
    }

    // List Callback for multi selection control
    class MultiChoiceCallback implements MaterialDialog.ListCallbackMultiChoice {
        /**
         * Saves the ticked display options as a colon-joined string, e.g. ticks 0 and 3 give
         * "0:3:"; with nothing ticked it saves the default "0:1:5".
         */
        @Override
        public boolean onSelection(MaterialDialog dialog, Integer[] position, CharSequence[] text) {
            boolean allowSelection = true;

            StringBuilder ticked = new StringBuilder();
            if (position.length > 0) {
                // The preference is rewritten on each pass, so the value left after the loop holds
                // every ticked position.
                for (Integer index : position) {
                    ticked.append(index);
                    ticked.append(":");
                    MAX_preferences1.saveMultiSelectedIndex(getApplicationContext(), "multiselected_index", ticked.toString());
                }
            } else {
                MAX_preferences1.saveMultiSelectedIndex(getApplicationContext(), "multiselected_index", "0:1:5");
            }

            return allowSelection; // allow selection
        }
    }

    // Applies the saved display options and closes the dialog
    class ButtonClickListener implements MaterialDialog.SingleButtonCallback {

        /**
         * Starts ViewOptionsTask to turn the saved option string into the separate display settings,
         * then closes the dialog.
         */
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            new ViewOptionsTask().execute();
            dialog.dismiss();
        }
    }


    /**
     * Reads the saved option string, stores each ticked option's index under its own key, and
     * stores a fixed off value for the rest, then refreshes the list on the main thread.
     */
    public class ViewOptionsTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // split(":") drops the trailing empty piece, so "0:4:" yields the two entries "0" and
            // "4".
            String[] saved_select = MAX_preferences1.getMultiSelectedIndex(mContext, "multiselected_index").split(":");
            Integer[] index_select = new Integer[saved_select.length];
            thumbnail = length = file_extention = resolution = location = size = false;

            for (int i = 0; i < saved_select.length; i++) {

                // Each number stores itself under its key: "0:4:" saves thumbnail 0 and location
                // 4, then the unticked ones below get length 20, extension 30, resolution 40 and
                // size 60.
                if (saved_select[i] != null) {
                    index_select[i] = Integer.parseInt(saved_select[i]);
                    if (index_select[i] == 0) {
                        MAX_preferences1.saveThumbnail(mContext, "thumbnail", index_select[i]);
                        thumbnail = true;

                    } else if (index_select[i] == 1) {
                        length = true;
                        MAX_preferences1.saveLength(mContext, "length", index_select[i]);

                    } else if (index_select[i] == 2) {
                        file_extention = true;
                        MAX_preferences1.saveFileExtention(mContext, "file_extention", index_select[i]);

                    } else if (index_select[i] == 3) {
                        resolution = true;
                        MAX_preferences1.saveResolution(mContext, "resolution", index_select[i]);

                    } else if (index_select[i] == 4) {
                        location = true;
                        MAX_preferences1.saveLocation(mContext, "location", index_select[i]);

                    } else if (index_select[i] == 5) {
                        size = true;
                        MAX_preferences1.saveSize(mContext, "size", index_select[i]);
                    }

                }
            }

            // Each option left unticked in this run gets its off value.
            if (!thumbnail) {
                MAX_preferences1.saveThumbnail(mContext, "thumbnail", 10);
            }
            if (!length) {
                MAX_preferences1.saveLength(mContext, "length", 20);
            }
            if (!file_extention) {
                MAX_preferences1.saveFileExtention(mContext, "file_extention", 30);
            }
            if (!resolution) {
                MAX_preferences1.saveResolution(mContext, "resolution", 40);
            }
            if (!location) {
                MAX_preferences1.saveLocation(mContext, "location", 50);
            }
            if (!size) {
                MAX_preferences1.saveSize(mContext, "size", 60);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(getApplicationContext(), "Data Change", Toast.LENGTH_SHORT).show();

            // Reapplies the location rule from initView with the newly saved value before the rows
            // are redrawn.
            if (MAX_preferences1.getLocation(mContext, "location") == 4) {
                tvLocation1.setVisibility(View.VISIBLE);
            } else {
                tvLocation1.setVisibility(View.GONE);
            }
            imagesListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A click listener that does nothing when clicked.
     */
    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

        }
    }

    /**
     * A cancel listener that does nothing, so cancelling a dialog that uses it has no extra
     * effect.
     */
    class NoOpCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {

        }
    }

}
