/*
 * Binds a list of video records to grid rows of a RecyclerView, with tap to open and long-press
 * multi-select. Each bind fills one row with a thumbnail, a duration read through MediaPlayer, a
 * title, the resolution, the date, an optional size and the parent folder name. Which of these
 * appear, and in what form, depends on stored preferences. Selection state lives in a
 * SparseBooleanArray keyed by adapter position. After every selection change the hosting
 * MAX_VideoListActivity11 is told through BottomMenuHandlar. A tap outside selection mode hands
 * the whole list and the position to that activity's startAct.
 */
package vplayer.maxapp.heerl;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import vplayer.maxapp.heerl.roundedimageview.RoundedImageView;

public class MAX_FilesGridAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MAX_Utils1 utils1;
    /**
     * VIEW_TYPE_ADVERTIZE and VIEW_TYPE_HEADER share the value 2. Only VIEW_TYPE_ITEM (1) produces
     * an inflated, bound row.
     */
    public final int VIEW_TYPE_ADVERTIZE = 2;
    public final int VIEW_TYPE_HEADER = 2;
    public final int VIEW_TYPE_ITEM = 1;
    InterstitialAd mInterstitialAd;
    /**
     * Passed unchanged to startAct with every tap, next to the tapped position.
     */
    int group_pos = 0;
    private final Context mContext;
    /**
     * True while at least one position is selected. selectView sets and clears it, and it decides
     * whether a tap selects or opens.
     */
    public boolean multi_select_flag = false;
    private final ArrayList<MAX_Video_Data1> filesData;
    /**
     * Holds only selected positions, because a deselect deletes its key. Its size is therefore the
     * selected count.
     */
    private SparseBooleanArray mSelectedItemsIds;
    MAX_VideoListActivity11 activity;
    private MAX_MainActivity1 mainActivity1;

    /**
     * The list is kept by reference, not copied. Callers that change it must call addAll or
     * another notify method so rows rebind.
     */
    public MAX_FilesGridAdapter1(MAX_VideoListActivity11 activity, Context context, ArrayList<MAX_Video_Data1> filesData, int group_pos) {
        this.mContext = context;
        this.filesData = filesData;
        this.group_pos = group_pos;
        this.activity = activity;
        Log.e("TAG", "MAX_FilesGridAdapter1: " + filesData.size());
        // mainActivity1 stays null unless the context is a MAX_MainActivity1.
        if (context instanceof MAX_MainActivity1)
            this.mainActivity1 = (MAX_MainActivity1) context;

        this.utils1 = new MAX_Utils1(context);
        this.mSelectedItemsIds = new SparseBooleanArray();
        // Stable ids are the positions themselves, as getItemId returns its index.
        setHasStableIds(true);
    }

    /**
     * Caches the views of max_row_video_item, so findViewById runs once per inflated row rather
     * than on every bind.
     */
    public static class DataViewHolder extends RecyclerView.ViewHolder {
        ImageView default_image;
        TextView video_name, size, duration, date, location, resolution;
        RoundedImageView thumbnail;
        private final RelativeLayout selection_bg;
        private final FrameLayout mainlayout;

        public DataViewHolder(View itemView) {
            super(itemView);

            duration = itemView.findViewById(R.id._time);
            selection_bg = itemView.findViewById(R.id.selection_bg);
            mainlayout = itemView.findViewById(R.id.mainlayout);

            thumbnail = itemView.findViewById(R.id.video_img);
            default_image = itemView.findViewById(R.id.default_img);

            video_name = itemView.findViewById(R.id.video_name);
            size = itemView.findViewById(R.id.size);
            date = itemView.findViewById(R.id.date);
            location = itemView.findViewById(R.id.location);

            resolution = itemView.findViewById(R.id.resolution);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        Log.d("TAG", "onCreateViewHolder: " + viewType);
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                viewHolder = new DataViewHolder(inflater.inflate(R.layout.max_row_video_item, parent, false));
                break;
            // For view type 2 nothing is inflated and the method returns null.
            case VIEW_TYPE_HEADER:
                break;
        }

        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                // Each item binds afresh from filesData on every bind, because holders are
                // recycled between positions.
                final MAX_Video_Data1 item = filesData.get(position);
                final String type = item.mime_type;

                final DataViewHolder dataViewHolder = (DataViewHolder) holder;

                // Thumbnails load through Glide only when the thumbnail preference is 0. Otherwise
                // the recycled image view keeps whatever it last showed.
                if (MAX_preferences1.getThumbnail(mContext, "thumbnail") == 0)
                    try {
                        Glide.with(mContext).load(item.path).into(dataViewHolder.thumbnail);
                    } catch (Exception ignored) {
                    }

                dataViewHolder.duration.setVisibility(View.VISIBLE);
                // MediaPlayer.create returns null when the file cannot be opened. The resulting
                // exception is caught, and the row shows "00:00". The player is released right
                // after its duration is read.
                try {
                    MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(filesData.get(position).path));
                    String mDuration = getDuration(mp.getDuration());
                    mp.release();
                    dataViewHolder.duration.setText(mDuration);
                } catch (Exception e) {
                    dataViewHolder.duration.setText("00:00");
                }

                // With the extension preference at 2, the full title is kept. A leading dot is
                // dropped because replaceFirst treats "." as a regex that removes the first
                // character, which is the dot.
                if (MAX_preferences1.getFileExtention(mContext, "file_extention") == 2) {
                    String title = filesData.get(position).title;
                    if (title.startsWith("."))
                        title = title.replaceFirst(".", "");

                    dataViewHolder.video_name.setText(title);
                } else {
                    String title = filesData.get(position).title;
                    // Without that preference, everything from the last dot on is dropped.
                    // "clip.final.mp4" becomes "clip.final", while ".hidden" stays whole because
                    // its only dot is at index 0.
                    String name = (title.indexOf(".") > 0) ? title.substring(0, title.lastIndexOf(".")) : title;
                    try {
                        dataViewHolder.video_name.setText(name);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dataViewHolder.resolution.setVisibility(View.VISIBLE);

                dataViewHolder.resolution.setText(filesData.get(position).width + "x" + filesData.get(position).height);

                dataViewHolder.date.setText(filesData.get(position).date);

                // Size shows only when the size preference is 5. The stored size must be a decimal
                // string, or Long.parseLong throws here.
                if (MAX_preferences1.getSize(mContext, "size") == 5) {
                    dataViewHolder.size.setVisibility(View.VISIBLE);
                    dataViewHolder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)) + "");
                } else
                    dataViewHolder.size.setVisibility(View.GONE);

                dataViewHolder.date.setText(filesData.get(position).date);
                if (MAX_preferences1.getSize(mContext, "size") == 5) {
                    dataViewHolder.size.setVisibility(View.VISIBLE);
                    dataViewHolder.size.setText(humanReadableByteCount(Long.parseLong(filesData.get(position).size)) + "");
                } else
                    dataViewHolder.size.setVisibility(View.GONE);
                Log.i("TAG", "onBindViewHolder: " + filesData.get(position).folderpath);
                // The name of the folder that holds the file.
                String folderName = new File(filesData.get(position).path).getParentFile().getName();
                dataViewHolder.location.setText(folderName);

                // The listener captures the position given at bind time. It stays correct only as
                // long as the list is rebound after it changes.
                dataViewHolder.mainlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.d("TAG", "onClick: " + position + " >> " + filesData.get(position).getViewType());
                        // In selection mode a tap toggles the row instead of opening it.
                        if (multi_select_flag) {
                            toggleSelection(position);
                        } else {
                            multi_select_flag = false;
                            ArrayList<MAX_Video_Data1> withPath = new ArrayList<>();
                            for (MAX_Video_Data1 data : filesData) {

                                if (data.path != null) {
                                    withPath.add(data);
                                }
                            }
                            Bundle bundle = new Bundle();
                            // The whole filesData list is passed on, including entries with a null
                            // path; the filtered withPath list is not used.
                            bundle.putSerializable("Data", filesData);
                            // The activity receives the tapped index into the full list, the group
                            // index and the bundle under key "Data".
                            activity.startAct(position, group_pos, bundle);
                        }
                    }
                });


                // SparseBooleanArray.get returns false for absent keys, so unselected rows get a
                // white background. Selected rows get the selected drawable.
                Boolean isSelected = mSelectedItemsIds.get(position);
                if (isSelected != null) {
                    if (isSelected) {
                        dataViewHolder.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                    } else {
                        dataViewHolder.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    }
                }

                // A long-press always toggles the row. Returning true consumes the event, so the
                // click listener does not also fire.
                dataViewHolder.mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        toggleSelection(position);
                        return true;
                    }
                });

                break;
            case VIEW_TYPE_HEADER:
                break;
        }
    }

    /**
     * Replaces the array rather than clearing it, leaves selection mode and notifies the activity.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
        multi_select_flag = false;
        activity.BottomMenuHandlar(mContext);
    }

    /**
     * Each change rebinds every row through notifyDataSetChanged. Deselecting the last position
     * turns selection mode back off.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();

        if (!multi_select_flag)
            multi_select_flag = true;

        if (getSelectedCount() <= 0)
            multi_select_flag = false;

        activity.BottomMenuHandlar(mContext);
    }

    /**
     * An absent key reads as false, so the first toggle on a position selects it.
     */
    public void toggleSelection(int position) {
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    /**
     * Whole seconds are split into h:mm:ss, or mm:ss below an hour. For example, 3725000 ms gives
     * "1:02:05" and 65000 ms gives "01:05". An input of -1000 ms yields seconds of -1 and an empty
     * string.
     */
    public static String getDuration(int durationInMillis) {
        int currentDuration = durationInMillis / 1000;
        int seconds = (currentDuration % 60);
        int minutes = ((currentDuration / 60) % 60);
        int hours = currentDuration / 3600;

        StringBuilder formatBuilder = new StringBuilder();
        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
        formatBuilder.setLength(0);

        if (hours > 0)
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        else
            return (seconds == -1) ? formatter.format("").toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Gives minutes and zero-padded leftover seconds with a trailing space. For example, 125000 ms
     * gives "2:05 ". It returns "0:00" when the player cannot be created.
     */
    private String getVideoLength(String uri) {
        try {
            MediaPlayer mp = MediaPlayer.create(mContext, Uri.parse(uri));
            int mDuration = mp.getDuration();
            mp.release();
            return String.format("%s:%s ", TimeUnit.MILLISECONDS.toMinutes(mDuration),
                    DigitPad(TimeUnit.MILLISECONDS.toSeconds(mDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mDuration))));
        } catch (Exception e) {
            return "0:00";
        }
    }

    public String DigitPad(long digit) {
        String padded = String.valueOf(digit);
        // Pads single digits only, e.g. 5 becomes "05".
        if (padded.length() < 2) {
            padded = "0" + padded;
        }
        return padded;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return (filesData != null) ? filesData.size() : 0;
    }

    /**
     * Each item's own getViewType chooses the holder. It must return 1 for onBindViewHolder to
     * fill the row.
     */
    @Override
    public int getItemViewType(int position) {

        return filesData.get(position).getViewType();
    }

    public boolean isMultiSelected() {
        return multi_select_flag;
    }

    /**
     * Only rebinds. It adds nothing itself, so the shared list must already hold the new entries.
     */
    public void addAll() {
        notifyDataSetChanged();
    }

    /**
     * Picks the largest unit whose value is strictly above 1 and formats it with one decimal. 1536
     * bytes gives "1.5 KB", but exactly 1024 bytes gives "1024.0 B". DecimalFormat follows the
     * default locale's decimal separator.
     */
    public String humanReadableByteCount(long bytes) {
        double b = bytes;
        double k = b / 1024.0;
        double m = ((b / 1024.0) / 1024.0);
        double g = (((b / 1024.0) / 1024.0) / 1024.0);
        double t = ((((b / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        if (t > 1)
            return decimalFormat.format(t).concat(" TB");
        else if (g > 1)
            return decimalFormat.format(g).concat(" GB");
        else if (m > 1)
            return decimalFormat.format(m).concat(" MB");
        else if (k > 1)
            return decimalFormat.format(k).concat(" KB");
        else
            return decimalFormat.format(b).concat(" B");
    }

    private String getViewType(int position) {
        return "item";
    }
}
