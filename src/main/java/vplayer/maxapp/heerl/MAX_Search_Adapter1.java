/*
 * A list adapter for video search that shows each MAX_Video_Data1 title in a row, tracks a set of
 * selected positions and filters by title. The filter copies the current list into originalDatas
 * on its first run after the list is (re)filled, and later searches filter that copy.
 * publishResults swaps the adapter's list for the result, which getCount, getItem and getView
 * then read.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class MAX_Search_Adapter1 extends BaseAdapter implements Filterable {
    LayoutInflater inflater;
    public ArrayList<MAX_Video_Data1> allFileDatas = new ArrayList<>();
    Context context;
    private SparseBooleanArray mSelectedItemsIds;
    DataFilter dataFilter;
    ArrayList<MAX_Video_Data1> originalDatas;
    String newString;
    public class ViewHolder {
        TextView video_name;
    }

    @SuppressLint("WrongConstant")
    public MAX_Search_Adapter1(Context context,
                             ArrayList<MAX_Video_Data1> fileDatas) {
        this.context = context;
        // Keeps the caller's list reference, so addAll clears and refills that same list in place.
        this.allFileDatas = fileDatas;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public void addAll(ArrayList<MAX_Video_Data1> fileDatas) {

        // A failure is only printed; notifyDataSetChanged still runs.
        try {
            allFileDatas.clear();
            allFileDatas.addAll(fileDatas);
            // the next search copies the new list
            originalDatas = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.notifyDataSetChanged();
    }

    public ArrayList<MAX_Video_Data1> getAll() {
        return allFileDatas;

    }

    @Override
    public int getCount() {
        try {
            // Returns 0 instead of throwing, e.g. when the list reference is null.
            return allFileDatas.size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return allFileDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, so an id names a different item after the list is filtered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            // Inflated with no parent, so the layout params of the item's root are not applied.
            view = inflater.inflate(R.layout.max_search_item, null);
            holder = new ViewHolder();
            holder.video_name = view.findViewById(R.id.search_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every row gets the same semi-transparent colour; the selected positions are not
        // consulted here.
        view.setBackgroundColor(0x66cb4a1c);

        holder.video_name.setText(allFileDatas.get(i).title);

        return view;
    }

    /**
     * Drops the milliseconds below one second; 3725000 ms gives 1:02:05, and 65000 ms gives 01:05
     * because the hour appears only when it is greater than 0.
     */
    public static String getDuration(int ms) {
        int totalSeconds = ms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder, Locale.getDefault());
        builder.setLength(0);

        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public void toggleSelection(int position) {
        // get returns false for a position not yet stored, so the first toggle selects it.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void removeSelection() {
        // A new array replaces the old one, so an array returned earlier by getSelectedIds keeps
        // its old contents.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * Deselected positions are deleted rather than stored as false, so the array's size is the
     * selected count.
     */
    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, value);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();

    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every later search.
        if (dataFilter == null) {
            dataFilter = new DataFilter();
            notifyDataSetChanged();
        }

        return dataFilter;
    }

    private class DataFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final Locale loc = Locale.getDefault();
            FilterResults results = new FilterResults();
            // The copy is taken on the first search after addAll; later searches filter this copy,
            // not the current list.
            if (originalDatas == null) {
                originalDatas = new ArrayList<MAX_Video_Data1>(allFileDatas);
            }
            // An empty or null constraint returns the copy itself, not a new list.
            if (constraint == null || constraint.toString().length() <= 0) {
                synchronized (this) {
                    results.values = originalDatas;
                    results.count = originalDatas.size();
                }
            } else {
                ArrayList<MAX_Video_Data1> datas = new ArrayList<>();
                for (int i = 0; i < originalDatas.size(); i++) {
                    MAX_Video_Data1 video = originalDatas.get(i);
                    // Keeps an item when its title contains the constraint, both lowercased in the
                    // default locale; "Cat" keeps "My Cat.mp4" because "my cat.mp4" contains "cat".
                    if (video.title.toLowerCase(loc)
                            .contains(constraint.toString().toLowerCase(loc)))
                        datas.add(video);
                }
                results.count = datas.size();
                results.values = datas;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            Log.e("published", "published");
            Log.i("publish result", "publish result");
            // The adapter now reads the result list; an empty result invalidates the view instead
            // of refreshing it.
            allFileDatas = (ArrayList<MAX_Video_Data1>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
