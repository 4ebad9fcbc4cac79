/*
 * Binds a list of MoreHolder entries to list rows, showing each entry's title and logo along with
 * a rating, download count and size drawn at random from the Apis arrays. Rows are recycled
 * through a ViewHolder kept in the view tag, so the findViewById lookups happen only when a row is
 * first inflated.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import vplayer.maxapp.R;

public class BestAppsAdapter extends BaseAdapter {
    private ArrayList<MoreHolder> list;
    Context context;
    public BestAppsAdapter(Context context,ArrayList<MoreHolder> list)
    {
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return  list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id no longer matches the same entry once the list
        // changes.
        return position;
    }
    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {


        ViewHolder holder;
        // A null convertView means there is no recycled row, so the holder is built once and
        // stored in the tag, and later calls only cast it back.
        if (convertView == null ) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.max_bestapps, null);
            holder = new ViewHolder();

            holder.tvname=convertView.findViewById(R.id.tvname);
            holder.tvstar=convertView.findViewById(R.id.tvstar);
            holder.tvdown=convertView.findViewById(R.id.tvdown);
            holder.tvmb=convertView.findViewById(R.id.tvmb);
            holder.ivlogo=convertView.findViewById(R.id.ivlogo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvname.setText(list.get(position).getTitle());
        // The launcher icon is shown while the logo URL loads.
        Picasso.get()
                .load(list.get(position).getLogo_img())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.ivlogo);

        // Values are drawn again on every getView call, so scrolling a row away and back can show
        // different numbers for the same entry.
        Random  r= new Random();

        String st=Apis.star[r.nextInt(Apis.star.length)];
        String mb=Apis.mb[r.nextInt(Apis.mb.length)];
        String download=Apis.down[r.nextInt(Apis.down.length)];

        holder.tvstar.setText(st);
        holder.tvdown.setText(download);
        holder.tvmb.setText(mb+"M");

        return convertView;
    }
    static class ViewHolder {

        TextView tvname,tvdown,tvstar,tvmb;
        ImageView  ivlogo;

    }
}
