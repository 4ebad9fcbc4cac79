/*
 * Binds AdsModel entries to grid cells. Each cell shows the app name and an icon that Glide loads
 * from the icon URL, with the launcher icon as the fallback on error. A tap starts an ACTION_VIEW
 * intent for the Play Store details page of the app's package.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import vplayer.maxapp.heerl.R;

/**
 * Grid cells of the backend's apps: icon and name; a tap opens the app's store page.
 */
public class VideoAdAdapter extends RecyclerView.Adapter<VideoAdAdapter.ViewHolder> {
    private final Context context;
    /**
     * The adapter keeps the caller's list itself and does not copy it, so later changes to that
     * list show only once the adapter is notified.
     */
    private final ArrayList<AdsModel> apps;

    public VideoAdAdapter(Context context, ArrayList<AdsModel> apps) {
        this.context = context;
        this.apps = apps;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ad_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured as final so this binding's click listener opens this item, even after the cell
        // is bound again for another position.
        final AdsModel app = apps.get(position);
        holder.name.setText(app.getAppName());
        Glide.with(context).load(app.getAppIcon()).error(R.mipmap.ic_launcher).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + app.getAppPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per inflated cell, so binding a recycled cell needs no
            // findViewById.
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
