/*
 * Shows one folder's videos as a single-column list and lets the user select, delete or share them
 * from a bottom toolbar. The rows come from the "FilesList" argument into getArgument. Row drawing
 * and selection state live in the static imagesListAdapter, whose selected positions the toolbar
 * handlers use as indexes into getArgument. Deleting removes MediaStore rows and drops the deleted
 * items from getArgument, then starts MAX_NewGetFilesService1, whose reply comes back through
 * GetFilesResultReceiver. ViewOptionsTask turns the saved column choice into per-column preference
 * values, and sortArraylist orders rows by the saved sort index.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MAX_VideoListFragmnet21 extends Fragment {

    Context mContext;
    public MAX_CustomTextView tvLocation;
    public MAX_MainActivity1 MAIN_ACTIVITY;
    /**
     * Static, so each newInstance call replaces this value for every instance of the fragment; it
     * is set from the filerKey argument.
     */
    private static String FromNavigate = "";
    Button btn1;
    private static FragmentChange1 fragmentChange1Listener;
    /**
     * Static adapter; this class only attaches it to the recycler and calls its selection and
     * refresh methods, and never assigns it.
     */
    public static MAX_FilesGridAdapter1 imagesListAdapter;
    private RecyclerView Image_recyclerview;
    LinearLayout lin_last_play;
    RelativeLayout toolbar_bottom;
    ImageView menu_allselect, menu_delete, menu_share;
    private MAX_VideoListFragmnet21 context;
    private MenuItem menu_removeads;
    private boolean mUseBackKey;
    /**
     * Rows of the current folder, read from the "FilesList" argument. Adapter selection keys are
     * used directly as indexes into this list, so its order has to match the adapter's rows.
     */
    public ArrayList<MAX_Video_Data1> getArgument = new ArrayList<>();
    /**
     * Group position from the arguments. It is set to an empty string once every row has been
     * deleted, and GetFilesResultReceiver checks that to choose between the empty-folder toast and
     * clearing the selection.
     */
    public String group_pos = "0";
    private MAX_Utils1 utils1;
    private GetFilesResultReceiver resultReceiver;
    MAX_ConnectionDetector1 cd;
    Boolean isInternetPresent = false;
    private ArrayList<MAX_Video_Data1> tempPhotoList;

    /**
     * Per-column flags filled by ViewOptionsTask.doInBackground and reset to false at the start of
     * each run.
     */
    boolean thumbnail, length, file_extention, resolution, location, size;

    /**
     * Stores filerKey and f1 in the static fields and puts key under "path". The list that
     * initView shows is read from the separate "FilesList" and "group_pos" argument keys.
     */
    public static MAX_VideoListFragmnet21 newInstance(final String key, FragmentChange1 f1, String filerKey) {
        FromNavigate = filerKey;
        fragmentChange1Listener = f1;
        MAX_VideoListFragmnet21 f = new MAX_VideoListFragmnet21();
        Bundle args = new Bundle();
        args.putString("path", key);
        f.setArguments(args);


        return f;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.max_fragment_test2, container, false);
        // Any exception during setup, including one from initView, is swallowed, and the inflated
        // view is still returned.
        try {
            setHasOptionsMenu(true);
            mContext = getActivity();
            mUseBackKey = true;
            Log.e("TAGG", "onCreate view:-------------- ");
            context = this;
            mContext = getActivity();
            utils1 = new MAX_Utils1(getActivity());

            // MAIN_ACTIVITY stays null when the host is any other activity.
            if (mContext instanceof MAX_MainActivity1)
                MAIN_ACTIVITY = (MAX_MainActivity1) mContext;
            setHasOptionsMenu(true);
            initView(view);
        } catch (Exception e) {/* error at oninflate time*/
        }

        return view;
    }

    @SuppressLint("WrongConstant")
    private void initView(View view) {


        tvLocation = view.findViewById(R.id.location);


        lin_last_play = view.findViewById(R.id.lin_last_play_song_list);
        Image_recyclerview = view.findViewById(R.id.Image_recyclerview_new);
        Image_recyclerview.setHasFixedSize(true);
        // Keeps up to 20 off-screen row views ready for reuse before they go back to the shared
        // pool.
        Image_recyclerview.setItemViewCacheSize(20);
        Image_recyclerview.setDrawingCacheEnabled(true);
        Image_recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Image_recyclerview.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.devider)));
        Image_recyclerview.setItemAnimator(new DefaultItemAnimator());


        toolbar_bottom = view.findViewById(R.id.toolbar_bottom);
        toolbar_bottom.setVisibility(View.GONE);

        menu_allselect = view.findViewById(R.id.menu_allselect);
        menu_delete = view.findViewById(R.id.menu_delete);
        menu_share = view.findViewById(R.id.menu_share);

        cd = new MAX_ConnectionDetector1(getActivity());
        isInternetPresent = cd.isConnectingToInternet();
        mContext = getActivity();
        // With no arguments, getArgument stays the empty list from its field initializer and
        // group_pos stays "0".
        if (getArguments() != null) {
            getArgument = (ArrayList<MAX_Video_Data1>) getArguments().getSerializable("FilesList");
            Log.e("TAG", "onCreate: " + getArgument.size() + " >>  " + getArgument.toArray());
            group_pos = getArguments().getString("group_pos");
        }
        // The static adapter is attached as it is; nothing here fills it from getArgument.
        Image_recyclerview.setAdapter(imagesListAdapter);
        Image_recyclerview.setVisibility(View.VISIBLE);
        Image_recyclerview.setLayoutManager(new GridLayoutManager(mContext, 1));
        // The location label shows the parent folder of the first row's path, e.g. /sdcard/Movies
        // for /sdcard/Movies/a.mp4.
        tvLocation.setText(new File(getArgument.get(0).path).getParent());
        Log.e("TAGG", " set Adapter :-------------- " + new File(getArgument.get(0).path).getParent());
        tvLocation.setVisibility(View.VISIBLE);

        btn1 = view.findViewById(R.id.button2);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getActivity(), " >>>" + "Toast ", Toast.LENGTH_LONG).show();
            }
        });


        lin_last_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), " >>>" + "Toast ", Toast.LENGTH_LONG).show();
            }
        });
        onBottomMenuClickEvent();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both adapters are redrawn on return so that changes made elsewhere show up; each one is
        // skipped while it is null.
        if (imagesListAdapter != null) {
            imagesListAdapter.notifyDataSetChanged();
        }
        if (MAX_AlbumListFragment1.albumListAdapter != null) {
            MAX_AlbumListFragment1.albumListAdapter.notifyDataSetChanged();
        }
    }


    public void onBottomMenuClickEvent() {
        menu_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the selected count already equals the list size, the button clears all
                // selections. Otherwise it selects every item row.
                if (imagesListAdapter.getSelectedCount() == getArgument.size()) {
                    imagesListAdapter.removeSelection();
                } else {
                    // Rows whose view type is not VIEW_TYPE_ITEM are skipped, so only item rows
                    // become selected.
                    for (int i = 0; i < getArgument.size(); i++) {
                        int viewType = getArgument.get(i).getViewType();
                        if (viewType == imagesListAdapter.VIEW_TYPE_ITEM) {
                            imagesListAdapter.selectView(i, true);
                        }
                        // Checked after each row: the toolbar is shown once at least one row is
                        // selected and hidden while none is.
                        boolean checkedSelected = imagesListAdapter.getSelectedCount() > 0;
                        if (checkedSelected && toolbar_bottom.getVisibility() == View.GONE) {
                            toolbar_bottom.setVisibility(View.VISIBLE);
                        } else if (!checkedSelected && toolbar_bottom.getVisibility() == View.VISIBLE) {
                            toolbar_bottom.setVisibility(View.GONE);
                        }
                        toolbar_bottom.getVisibility();
                    }
                }
            }
        });

        menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(" Delete ");
                builder.setMessage("Are you sure?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keys of the sparse array are adapter positions, used directly as indexes
                        // into getArgument.
                        SparseBooleanArray selectedVideos = imagesListAdapter.getSelectedIds();
                        int[] selectedPositions = new int[selectedVideos.size()];
                        ArrayList<MAX_Video_Data1> deleted = new ArrayList<>();
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int k = 0; k < selectedVideos.size(); k++) {
                            if (selectedVideos.valueAt(k)) {
                                selectedPositions[k] = selectedVideos.keyAt(k);
                                stringBuilder.append(selectedVideos.keyAt(k) + ":");
                                // The row objects themselves are kept so that they can be removed
                                // by value after the list has been re-sorted.
                                deleted.add(getArgument.get(selectedPositions[k]));
                                Log.e("selecteditem", String.valueOf(getArgument.get(selectedPositions[k]).path));
                            }
                        }


                        // Compares the number of selection entries with the row count; e.g. 4
                        // entries for 4 rows clears group_pos.
                        if (selectedVideos.size() == getArgument.size()) {
                            group_pos = "";
                        }

                        // Only paths that exist on disk as regular files have their MediaStore
                        // rows deleted, and directories and missing paths are skipped. An
                        // exception for one entry is ignored, so the remaining entries still run.
                        for (int i = 0; i < selectedPositions.length; i++) {
                            try {
                                File file = new File(getArgument.get(selectedPositions[i]).path);
                                if (file.exists()) {
                                    if(file.isFile()) {
                                        deleteVideoFromMediaStore(getArgument.get(selectedPositions[i]).path);
                                    }
                                }
                            } catch (Exception npe) {
                            }
                        }
                        // The rows are sorted only now, after the selected ones were picked by
                        // position, and the deleted ones leave the list.
                        sortArraylist(getArgument);
                        // removeAll matches by equals, so the deleted items are removed wherever
                        // the sort has moved them.
                        getArgument.removeAll(deleted);
                        toolbar_bottom.setVisibility(View.GONE);
                        // When rows remain, the selection is cleared. When none remain, this
                        // fragment is popped from the back stack.
                        if (getArgument.size() > 0) {
                            imagesListAdapter.removeSelection();
                        } else {
                            getFragmentManager().popBackStack();
                        }

                        // The rescan runs even after the pop; its reply is handled in
                        // GetFilesResultReceiver.
                        RefreshData();

                    }

                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });


        menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions are gathered the same way as for delete, by adapter key into
                // getArgument.
                SparseBooleanArray selectedVideos = imagesListAdapter.getSelectedIds();
                int[] selectedPositions = new int[selectedVideos.size()];
                ArrayList<MAX_Video_Data1> shared = new ArrayList<>();
                StringBuilder stringBuilder = new StringBuilder();
                for (int k = 0; k < selectedVideos.size(); k++) {
                    if (selectedVideos.valueAt(k)) {
                        selectedPositions[k] = selectedVideos.keyAt(k);
                        stringBuilder.append(selectedVideos.keyAt(k) + ":");
                        shared.add(getArgument.get(selectedPositions[k]));
                    }
                }
                Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE);

                share.setType("video/*");

                ArrayList<Uri> filename = new ArrayList<Uri>();
                for (int i = 0; i < selectedPositions.length; i++) {
                    String path = getArgument.get(selectedPositions[i]).path;
                    Log.e("path", path);
                    File file = new File(path);
                    Uri uri = Uri.fromFile(file);
                    filename.add(uri);
                    Log.e("usi path", String.valueOf(uri));
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filename);
                }
                getActivity().startActivity(Intent.createChooser(share, "share Video!"));
                // The selection is cleared right after the chooser starts, without waiting for the
                // share result.
                imagesListAdapter.removeSelection();
                BottomMenuHandlar(getActivity());
            }
        });
    }


    /**
     * Wraps the path in a File and hands it to deleteFiles.
     */
    public void deleteVideoFromMediaStore(String path) {
        File file = new File(path);
        deleteFiles(file);
    }

    /**
     * Deletes MediaStore Files rows whose DATA column equals the file's path, trying the canonical
     * form first. The resolver comes from the application context of MAX_AppController1, not from
     * the fragment's activity.
     */
    public void deleteFiles(File file) {
        ContentResolver resolver = MAX_AppController1.getInstance().getApplicationContext().getContentResolver();
        String canonicalPath;
        try {
            canonicalPath = file.getCanonicalPath();
        } catch (Exception e1) {
            canonicalPath = file.getAbsolutePath();
        }
        final Uri uri = MediaStore.Files.getContentUri("external");
        final int result = resolver.delete(uri,
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});

        // resolver.delete returns the number of rows removed. A second try with the absolute path
        // runs only when nothing matched and that path differs from the canonical one, as with a
        // path through a symlinked folder.
        if (result == 0) {
            final String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath)) {
                resolver.delete(uri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
            }
        }
    }


    private void RefreshData() {

        // The Handler is created on the calling thread, here the UI thread of the dialog click, so
        // onReceiveResult is posted back to that thread.
        resultReceiver = new GetFilesResultReceiver(new Handler());
        try {
            // Asks MAX_NewGetFilesService1 for the "Album" listing and passes the receiver in the
            // intent; a failure to start the service is ignored.
            Intent intent = new Intent(getActivity(), MAX_NewGetFilesService1.class);
            intent.putExtra("receiver", resultReceiver);
            intent.putExtra("action", "Album");
            getActivity().startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Handles the service's reply. Only result code 11 is acted on, and the list it carries is
     * read from "FilesList".
     */
    public class GetFilesResultReceiver extends ResultReceiver {
        public GetFilesResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == 11) {
                ArrayList<MAX_Video_Data1> data = (ArrayList<MAX_Video_Data1>) resultData.getSerializable("FilesList");
                // When the reply has rows and group_pos was emptied by a delete-all, the user is
                // told the folder is empty; every other code-11 reply clears the adapter
                // selection.
                if (data != null && data.size() > 0 && group_pos.isEmpty()) {
                    Toast.makeText(getActivity(), "This folder is empty", Toast.LENGTH_SHORT).show();
                } else {
                    imagesListAdapter.removeSelection();
                }
            }
            super.onReceiveResult(resultCode, resultData);
        }
    }

    /**
     * Rebuilds the six column display preferences in the background from the saved
     * multi-selection, then refreshes the location label and both adapters on the UI thread.
     */
    public class ViewOptionsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The saved choice is a colon-separated list of column indexes, e.g. "1:4".
            String setup_order = MAX_preferences1.getMultiSelectedIndex(mContext, "multiselected_index");
            String[] split_order = setup_order.split(":");
            Integer[] data_show_arr = new Integer[split_order.length];
            thumbnail = length = file_extention = resolution = location = size = false;

            for (int i = 0; i < split_order.length; i++) {
                if (split_order[i] != null) {
                    data_show_arr[i] = Integer.parseInt(split_order[i]);

                    // Indexes 0 to 5 map to thumbnail, length, extension, resolution, location and
                    // size. Each chosen column is saved as its own index and its flag is set, and
                    // any other number is ignored.
                    if (data_show_arr[i] == 0) {
                        MAX_preferences1.saveThumbnail(mContext, "thumbnail", data_show_arr[i]);
                        thumbnail = true;
                    } else if (data_show_arr[i] == 1) {
                        length = true;
                        MAX_preferences1.saveLength(mContext, "length", data_show_arr[i]);
                    } else if (data_show_arr[i] == 2) {
                        file_extention = true;
                        MAX_preferences1.saveFileExtention(mContext, "file_extention", data_show_arr[i]);
                    } else if (data_show_arr[i] == 3) {
                        resolution = true;
                        MAX_preferences1.saveResolution(mContext, "resolution", data_show_arr[i]);
                    } else if (data_show_arr[i] == 4) {
                        location = true;
                        MAX_preferences1.saveLocation(mContext, "location", data_show_arr[i]);
                    } else if (data_show_arr[i] == 5) {
                        size = true;
                        MAX_preferences1.saveSize(mContext, "size", data_show_arr[i]);
                    }
                }
            }

            // options missing from the selection are stored with their "off" value
            if (!thumbnail) {
                // For "1:4", length is saved as 1 and location as 4, while thumbnail gets 10,
                // file_extention 30, resolution 40 and size 60.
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
            Toast.makeText(getActivity(), "Data Change", Toast.LENGTH_SHORT).show();

            // Location is stored as 4 when chosen and as 50 otherwise, so only 4 shows the label.
            if (MAX_preferences1.getLocation(mContext, "location") == 4) {
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
            // Rows are rebound after the save, and the album adapter is refreshed too when it
            // exists.
            imagesListAdapter.notifyDataSetChanged();
            if (MAX_AlbumListFragment1.albumListAdapter != null) {
                MAX_AlbumListFragment1.albumListAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Sorts in place using the comparator from MAX_NewGetFilesService1 that matches the saved
     * "selected_index" 0 to 6: title, duration, size, date, resolution, type or location. Any
     * other value leaves the order unchanged, and the preference is read again for each branch
     * tested.
     */
    public void sortArraylist(ArrayList<MAX_Video_Data1> sortlist) {

        if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 0) {
            Collections.sort(sortlist, MAX_NewGetFilesService1.stringTitle);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 1) {
            Collections.sort(sortlist, MAX_NewGetFilesService1.stringDuration);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 2) {
            Collections.sort(sortlist, MAX_NewGetFilesService1.stringSize);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 3) {
            Collections.sort(sortlist, MAX_NewGetFilesService1.stringdate);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 4) {
            Collections.sort(sortlist, MAX_NewGetFilesService1.stringresolution);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 5) {
            Collections.sort(sortlist, MAX_NewGetFilesService1.stringType);
        } else if (MAX_preferences1.getSelectedIndex(mContext, "selected_index") == 6) {
            Collections.sort(sortlist, MAX_NewGetFilesService1.strigLocation);
        }
    }

    public void BottomMenuHandlar(Context mContext) {
    }

    public void sortFolderList() {
    }

}
