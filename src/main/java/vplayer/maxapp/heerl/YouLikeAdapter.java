/*
 * Supplies a list of MoreHolder items to an adapter view, one row per item, built from the
 * max_youlike layout. getView reuses recycled rows through a ViewHolder kept in the view tag and
 * loads each logo asynchronously with Picasso. It fills tvstarmb with a random Apis.star entry and
 * a random Apis.mb entry followed by "M". Both images restart the zoominout animation each time a
 * row is bound.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class YouLikeAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list reference is kept without copying, so later changes to it appear after
     * notifyDataSetChanged.
     */
    private ArrayList<MoreHolder> list;

    public YouLikeAdapter(Context context, ArrayList<MoreHolder> arrayList) {
        this.context = context;
        this.list = arrayList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.max_youlike, null);

            holder = new ViewHolder();
            holder.tvname = convertView.findViewById(R.id.tvname);
            holder.tvstarmb = convertView.findViewById(R.id.tvstarmb);
            holder.ivlogo = convertView.findViewById(R.id.ivlogo);
            holder.ivAd = convertView.findViewById(R.id.ivAd);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvname.setText(list.get(position).getTitle());

        // Picasso cancels any pending load into a reused ImageView before starting this one, so a
        // recycled row does not end up with an older logo.
        Picasso.get()
                .load(list.get(position).getLogo_img())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.ivlogo);


        // A new Random on each bind means the text changes whenever a row is rebound, for example
        // after scrolling, so it is not fixed per item.
        Random ran = new Random();
        String star = Apis.star[ran.nextInt(Apis.star.length)];
        holder.tvstarmb.setText(star + " | " + Apis.mb[ran.nextInt(Apis.mb.length)] + "M");
        holder.ivlogo.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoominout));
        holder.ivAd.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoominout));
        return convertView;
    }

    static class ViewHolder {
        ImageView ivlogo, ivAd;
        TextView tvname, tvstarmb;

    }
}
