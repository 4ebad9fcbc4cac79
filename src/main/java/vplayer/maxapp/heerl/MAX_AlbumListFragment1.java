/*
 * Shows video album entries in a single-column RecyclerView fed by the static albumListAdapter. It
 * switches between a floating button bar and a bottom action menu according to how many entries
 * the adapter has selected. onCreateView builds the view and calls initView. initView wires the
 * select-all, delete and properties listeners, then calls BottomMenuHandlar so the bars match the
 * current selection. Selection state lives in the adapter, and MAX_Constant1.groups.size() serves
 * as the total entry count, while a last-play button reopens VideoPlayActivity1 from saved
 * preferences and deleteFiles removes MediaStore rows matching a file path.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MAX_AlbumListFragment1 extends Fragment {
    public static Animation startRotateAnimation;
    public static MAX_AlbumAdapter1 albumListAdapter;
    MAX_ConnectionDetector1 cd;
    private ProgressBar images_loader;
    private LinearLayout noMediaLayout;
    Boolean isInternetPresent = false;
    LinearLayout lin_last_play, lin_video_cutter, lin_fab_button;
    private RecyclerView album_recyclerview;
    private ArrayList<MAX_Video_Folder_Data1> album_filesList;
    private ArrayList<MAX_MediaFileListModel1> testAlbumList;
    private MAX_AlbumListFragment1 context;
    private Context mContext;
    private MAX_Utils1 utils1;
    private boolean mUseBackKey;
    LinearLayout lin_bottom_menu;
    ImageView menu_allselect, menu_delete, menu_share;



    /**
     * Stores the given value under the "fragment" argument key; arguments set this way are kept
     * when the system recreates the fragment.
     */
    public static MAX_AlbumListFragment1 newInstance(String value) {
        MAX_AlbumListFragment1 fragment = new MAX_AlbumListFragment1();
        Bundle args = new Bundle();
        args.putString("fragment", value);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.max_fragment_album_list, container, false);
        mUseBackKey = true;

        mContext = getActivity();
        cd = new MAX_ConnectionDetector1(getActivity());
        // Connectivity is read once here, each time the view is created, and is not tracked
        // afterwards.
        isInternetPresent = cd.isConnectingToInternet();
        context = this;
        utils1 = new MAX_Utils1(getActivity());

        // initView uses mContext for the layout manager and the animation, so mContext must be
        // assigned above first.
        initView(view);
        setHasOptionsMenu(true);

        return view;
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {
        lin_bottom_menu = view.findViewById(R.id.lin_bottom_menu);
        images_loader = view.findViewById(R.id.images_loader);
        noMediaLayout = view.findViewById(R.id.noMediaLayout);
        lin_fab_button = view.findViewById(R.id.lin_fab_button);
        lin_last_play = view.findViewById(R.id.lin_last_play);
        lin_video_cutter = view.findViewById(R.id.lin_video_cutter);
        menu_allselect = view.findViewById(R.id.menu_allselect);
        menu_delete = view.findViewById(R.id.menu_delete);
        menu_share = view.findViewById(R.id.menu_share);
        onBottomMenuClickEvent();

        album_recyclerview = view.findViewById(R.id.album_recyclerview);
        // A fixed size lets the list skip re-measuring itself when items change, and up to 20
        // off-screen item views are kept for reuse.
        album_recyclerview.setHasFixedSize(true);
        album_recyclerview.setItemViewCacheSize(20);
        album_recyclerview.setDrawingCacheEnabled(true);
        album_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        album_recyclerview.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.devider)));
        album_recyclerview.setItemAnimator(new DefaultItemAnimator());

        album_filesList = new ArrayList<>();
        // The adapter comes from the static field, so every instance of this fragment shows and
        // selects through the same adapter object.
        album_recyclerview.setAdapter(albumListAdapter);
        // A span count of 1 makes the grid lay out as a single vertical column.
        album_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));


        lin_last_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback only if both a last position and a group were saved.
                if (!MAX_preferences1.getSettings(mContext, "LAST_POSITON1").isEmpty() && !MAX_preferences1.getSettings(mContext, "LAST_GROUP_POSITON1").isEmpty()) {
                    Intent intent = new Intent(mContext, VideoPlayActivity1.class);
                    // The saved position is parsed with Integer.valueOf, which throws
                    // NumberFormatException for a non-numeric value; the group is passed as the
                    // raw saved string, and the result comes back under request code 200.
                    intent.putExtra("position", Integer.valueOf(MAX_preferences1.getSettings(mContext, "LAST_POSITON1")));
                    intent.putExtra("group", MAX_preferences1.getSettings(mContext, "LAST_GROUP_POSITON1"));
                    intent.putExtra("type", "lastplay");
                    startActivityForResult(intent, 200);
                }

            }
        });
        lin_video_cutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The field is static, so one animation object is shared by all instances and replaced
        // each time a view is built.
        startRotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.refresh_animation);


        // Runs last so both bars reflect any selection the shared adapter already holds;
        // albumListAdapter must be non-null here because its selected count is read.
        BottomMenuHandlar(getActivity());
    }

    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Acts as a toggle: when every entry is already selected, the selection is cleared
                // and the bars reset; otherwise indices 0 up to groups.size() - 1 are each
                // selected, e.g. with 1 of 3 selected, entries 0, 1 and 2 all become selected.
                if (albumListAdapter.getSelectedCount() == MAX_Constant1.groups.size()) {
                    albumListAdapter.removeSelection();
                    BottomMenuHandlar(getActivity());
                } else {
                    for (int i = 0; i < MAX_Constant1.groups.size(); i++) {
                        albumListAdapter.selectView(i, true);

                        // After the first selectView the count is above zero, so the menu becomes
                        // visible on the first pass and later passes leave it as it is.
                        boolean shouldBeVisible = albumListAdapter.getSelectedCount() > 0;

                        if (shouldBeVisible && lin_bottom_menu.getVisibility() == View.GONE)
                            lin_bottom_menu.setVisibility(View.VISIBLE);
                        else if (!shouldBeVisible && lin_bottom_menu.getVisibility() == View.VISIBLE)
                            lin_bottom_menu.setVisibility(View.GONE);

                        lin_bottom_menu.getVisibility();

                    }
                }
            }
        });
        // Both buttons act on the selection held by albumListAdapter.
        menu_delete.setOnClickListener(new DeleteClickListener());
        menu_share.setOnClickListener(new ShareClickListener());

    }

    /**
     * Picks the unit from the base-1024 logarithm and formats with at most one decimal; e.g. 1536
     * gives a log ratio of about 1.06, so group 1 and 1536 / 1024 = 1.5, shown as "1.5 KB", while
     * 500 stays in group 0 as "500 B". Zero or negative sizes return "0" before the logarithm,
     * which is undefined there.
     */
    public static String getFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
    public void deleteVideoFromMediaStore(String videoPath) {
        deleteFiles(new File(videoPath));
    }

    /**
     * Deletes rows of the external MediaStore Files table whose DATA column equals the file's
     * path. The canonical path resolves ".." and symbolic links, and the absolute path is used
     * instead when resolving throws.
     */
    public void deleteFiles(File fileToDelete) {
        // The resolver comes from the instance MAX_AppController1 records in its onCreate, so this
        // call does not depend on the fragment being attached.
        ContentResolver mContentResolver = MAX_AppController1.getInstance().getApplicationContext().getContentResolver();

        String canonicalPath;

        try {
            canonicalPath = fileToDelete.getCanonicalPath();
        } catch (Exception e) {
            canonicalPath = fileToDelete.getAbsolutePath();
        }


        Uri uri = MediaStore.Files.getContentUri("external");

        // delete returns the number of rows removed, so 0 means no row held exactly this path
        // string.
        final int deleteStatus = mContentResolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{canonicalPath});

        // Retry with the absolute path when the canonical one matched no row
        if (deleteStatus == 0) {
            final String absolutePath = fileToDelete.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                mContentResolver.delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{absolutePath});
                Log.e("TAG", "deleteFiles:--------- " + absolutePath);
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Shows the bottom menu and hides the floating button bar when at least one entry is selected,
     * and does the reverse otherwise; e.g. 2 selected shows the menu, 0 selected shows the
     * buttons.
     */
    public void BottomMenuHandlar(Context context) {

        boolean shouldBeVisible = albumListAdapter.getSelectedCount() > 0;

        if (shouldBeVisible) {
            lin_bottom_menu.setVisibility(View.VISIBLE);
            lin_fab_button.setVisibility(View.GONE);
        } else {
            lin_bottom_menu.setVisibility(View.GONE);
            lin_fab_button.setVisibility(View.VISIBLE);

        }
        lin_bottom_menu.getVisibility();

    }

    private void RefreshData() {

    }

    /**
     * Asks for confirmation before acting on the selection; "Yes" runs ConfirmDeleteClickListener
     * and "No" runs CancelClickListener.
     */
    class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(" Delete ");
            builder.setMessage("Are you sure?");
            builder.setPositiveButton("Yes", new ConfirmDeleteClickListener());
            builder.setNegativeButton("No", new CancelClickListener());
            builder.create().show();
        }

        class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // position has one slot per entry of the sparse array, indexed the same way, and
                // slot i takes the key only when entry i is true; keys are joined with ":", e.g.
                // keys 2 and 5 give "2:5:".
                SparseBooleanArray selected = albumListAdapter.getSelectedIds();
                int[] position = new int[selected.size()];
                StringBuilder key1 = new StringBuilder();

                for (int i = 0; i < selected.size(); i++) {
                    if (selected.valueAt(i)) {
                        position[i] = selected.keyAt(i);
                        key1.append(selected.keyAt(i)).append(":");

                    }
                }

                for (int i = 0; i < position.length; i++) {
                }
                // The menu is hidden directly here, and the selection is cleared only when groups
                // has entries.
                lin_bottom_menu.setVisibility(View.GONE);
                if (MAX_Constant1.groups.size() > 0) {
                    albumListAdapter.removeSelection();

                }
                RefreshData();

            }


        }

        class CancelClickListener implements DialogInterface.OnClickListener {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // cancel also dismisses the dialog, leaving the selection as it was.
                dialog.cancel();
            }
        }
    }

    /**
     * Shows a "Properties" dialog with a count and a total size for the selection, then clears the
     * selection and resets the bars.
     */
    class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Collects the selected keys the same way as the delete confirmation.
            SparseBooleanArray selected = albumListAdapter.getSelectedIds();
            int[] position = new int[selected.size()];
            StringBuilder key1 = new StringBuilder();

            for (int i = 0; i < selected.size(); i++) {
                if (selected.valueAt(i)) {
                    position[i] = selected.keyAt(i);

                    key1.append(selected.keyAt(i)).append(":");

                }
            }

            long size = 0;
            for (int i = 0; i < position.length; i++) {
            }

            MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                    .title("Properties")
                    .customView(R.layout.max_multiselectitem_detail_dialog, true)
                    .positiveText("Ok")
                    .onPositive(new PropertiesPositiveCallback())
                    .build();
            View positiveAction = materialDialog.getActionButton(DialogAction.POSITIVE);

            // The layout passed to customView supplies these two text views, so they are looked up
            // on the dialog.
            TextView contain_name = (TextView) materialDialog.findViewById(R.id.contain_name);
            TextView totalsize_name = (TextView) materialDialog.findViewById(R.id.totalsize_name);

            DecimalFormat decimalFormat = new DecimalFormat("###,###,###");
            decimalFormat.format(size);
            int songs = 0;
            // With songs and size both 0 at this point, the text reads "0 videos" and getFileSize
            // returns "0".
            contain_name.setText(String.valueOf(songs) + " videos");
            totalsize_name.setText(getFileSize(size));
            materialDialog.show();

            // Clearing happens right after show returns, so the selection is already gone while
            // the dialog is still open.
            albumListAdapter.removeSelection();
            BottomMenuHandlar(getActivity());
        }

        /**
         * The Ok callback takes no action of its own.
         */
        class PropertiesPositiveCallback implements MaterialDialog.SingleButtonCallback {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }
    }

}
