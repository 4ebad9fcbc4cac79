/*
 * Shows video folders in a RecyclerView with ad rows mixed in, and opens a folder's video list on
 * tap. getItemViewType marks every sixth position as an ad, and onBindViewHolder maps the other
 * positions back to indices in data1. A tap may first show an AdMob or StartApp interstitial,
 * chosen by Const.isadd. The ad's close or failure callback then does the open or selection step,
 * and the shared field val carries the tapped index to those callbacks. Long taps and
 * toggleSelection keep a selection map keyed by data index and report each change to the activity
 * through BottomMenuHandlar.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

import vplayer.maxapp.heerl.Adloaded.AppAdDetails;
import vplayer.maxapp.heerl.Adloaded.Const;
import vplayer.maxapp.heerl.Adloaded.TransparentProgressDialog;
import vplayer.maxapp.heerl.Adloaded.admobtemplate;

public class MAX_AlbumAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order. The three-argument constructor keeps the caller's list itself, while
     * AddAll copies into a new list.
     */
    ArrayList<MAX_AlbumDetail1> data1 = new ArrayList<>();
    /**
     * Multi-select mode: selectView turns it on and drops it again once nothing is selected. While
     * it is on, a tap toggles selection instead of opening the folder.
     */
    public boolean multi_select_flag1 = false;
    /**
     * Keys are data indices, not adapter positions. selectView stores only true values and deletes
     * false ones, so size() equals the number of selected items.
     */
    private SparseBooleanArray mSelectedItemsIds1;
    private MAX_Utils1 utils1;
    Context mContext;
    MAX_MainActivity1 activity1;
    /**
     * Index whose isLastOpen flag a tap resets to 0 before opening a folder.
     */
    int oldLastOpen = 0;
    /** Built by the constructors, once mContext is set. */
    private StartAppNativeAd startAppNativeAd;
    private StartAppAd startAppAd;
    /**
     * Root view of the most recently created ad row. nativeAdListener looks up its layout when an
     * ad arrives, so a StartApp ad lands in whichever ad row was inflated last.
     */
    View nativeAdView;
    final int AD_TYPE = 2;
    final int CONTENT_TYPE = 1;
    /**
     * Used by getItemCount, which adds one ad row per five data items.
     */
    private static final int AD_DISPLAY_FREQUENCY = 5;
    TransparentProgressDialog progressDialog;
    InterstitialAd mInterstitialAd,mInterstitialAd1;
    int currentDataIndex;
    /**
     * Data index of the last tapped row. The interstitial and StartApp callbacks read it after the
     * click handler has returned.
     */
    int val;
    /**
     * Receives the load that each StartApp ad holder starts in its constructor.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {

            NativeAdDetails nativeAdDetails = null;

            // Only the first returned ad is used; an empty list ends the callback with nothing
            // added.
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();    // get NativeAds list

            if (ads.size() > 0){
                nativeAdDetails = ads.get(0);    // Get NativeAdDetails object.
            }
            if (nativeAdDetails == null) {
                return;
            }

            LinearLayout nativeAdLayout = nativeAdView.findViewById(R.id.nativeAdLayout);

            // Inflate Native Ad into Container
            LinearLayout adView = (LinearLayout)LayoutInflater.from(admobtemplate.context).inflate(R.layout.adnative_startapp_new, nativeAdLayout, false);
            nativeAdLayout.addView(adView);

            // Get Ad Objects from adView

            TextView title = adView.findViewById(R.id.texttitle);
            TextView rating = adView.findViewById(R.id.textrating);
            ImageView primaryImage = adView.findViewById(R.id.imageView);
            ImageView secondaryImage = adView.findViewById(R.id.big_image);


            // Set Ad Data to Views
            title.setText("Title: " + nativeAdDetails.getTitle());
            rating.setText("Rating: " + nativeAdDetails.getRating());
            primaryImage.setImageBitmap(nativeAdDetails.getImageBitmap());
            secondaryImage.setImageBitmap(nativeAdDetails.getImageBitmap());

            nativeAdDetails.registerViewForInteraction(nativeAdLayout); // register the container for impression and click tracking

        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            // On failure, logs the SDK error and puts a plain text message where the ad would go.
            Log.e("starappad1",startAppNativeAd.getErrorMessage()+"");
            LinearLayout nativeAdLayout = nativeAdView.findViewById(R.id.nativeAdLayout);

            // Set Text if Ad failed to load
            TextView title = new TextView(mContext);
            title.setText("Error while loading Native Ad");
            nativeAdLayout.addView(title);
        }
    };

    /**
     * Sets only the context and the StartApp objects. activity1, utils1 and the selection map stay
     * unset, and binding and selection use them, so those need the three-argument constructor.
     */
    public MAX_AlbumAdapter1(Activity mContext) {
        this.mContext = mContext;
        startAppNativeAd = new StartAppNativeAd(mContext);
        startAppAd = new StartAppAd(mContext);
    }

    public MAX_AlbumAdapter1(MAX_MainActivity1 activity1, Context ctx, ArrayList<MAX_AlbumDetail1> data) {
        this.data1 = data;
        this.mContext = ctx;
        this.activity1 = activity1;
        startAppNativeAd = new StartAppNativeAd(mContext);
        startAppAd = new StartAppAd(mContext);
        utils1 = new MAX_Utils1(mContext);
        mSelectedItemsIds1 = new SparseBooleanArray();
    }

    /**
     * Replaces the rows with a fresh copy of data and clears every selection before redrawing.
     * Later changes to the passed list do not show here.
     */
    public void AddAll(ArrayList<MAX_AlbumDetail1> data) {
        data1 = new ArrayList<>();
        mSelectedItemsIds1 = new SparseBooleanArray();
        this.data1.addAll(data);
        Log.e("TAG", "AddAll: " + data.size() + " >>> " + this.data1.size());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            // Any other view type returns a null holder.
            case CONTENT_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.max_row_album_items, parent, false);
                viewHolder = new ViewHolder(view);
                break;
            case AD_TYPE:
                // Stored in nativeAdView so nativeAdListener can find this row's layout when a
                // StartApp ad arrives.
                nativeAdView = inflater.inflate(R.layout.list_of_adview, parent, false);
                viewHolder = new TypeNativeViewHolder(nativeAdView);
                break;
        }
        return viewHolder;
    }


    /**
     * Example: positions 5, 11 and 17 are ads, because 6, 12 and 18 divide by 6.
     */
    @Override
    public int getItemViewType(int position) {
        // every sixth row is an ad
        return (position + 1) % 6 == 0 ? AD_TYPE : CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == CONTENT_TYPE) {

            // skip the ad rows before this position
            final int index = position - (position + 1) / 6;
            // Example: position 7 has one ad row above it (at 5), so (7 + 1) / 6 = 1 and index =
            // 6.
            currentDataIndex = index;
            final ViewHolder holder1 = (ViewHolder) holder;

            try {
                // A folder name of "0" shows as "Internal Memory". Any exception while filling the
                // texts or colours is caught and ignored, leaving the row only partly filled.
                if (data1.get(index).getFoldername1().equalsIgnoreCase("0")) {
                    holder1.folder_name.setText("Internal Memory");
                } else {
                    holder1.folder_name.setText(data1.get(index).getFoldername1());
                }
                holder1.No_of_video.setText(data1.get(index).getPathlist().size() + " Video");
                // When the "last_played" setting is "1", the folder matching "last_bucket" keeps
                // whatever colours its view already has. Every other row is reset to a black name
                // and a gray count.
                if (MAX_preferences1.getSettings(mContext, "last_played").equals("1")) {
                    if (MAX_preferences1.getSettings(mContext, "last_bucket").equals(data1.get(index).getFoldername1())) {
                        // the last played folder keeps its current colours
                    } else {
                        holder1.folder_name.setTextColor(activity1.getResources().getColor(R.color.black));
                        holder1.No_of_video.setTextColor(activity1.getResources().getColor(R.color.gray));
                    }
                } else {
                    holder1.folder_name.setTextColor(activity1.getResources().getColor(R.color.black));
                    holder1.No_of_video.setTextColor(activity1.getResources().getColor(R.color.gray));

                }
            } catch (Exception e) {
            }

            // SparseBooleanArray.get returns false for a missing key, so unselected rows get a
            // white background and selected ones get the selected drawable.
            Boolean state = mSelectedItemsIds1.get(index);

            if (state != null) {
                if (state) {
                    holder1.selection_bg.setBackgroundResource(R.drawable.bg_video_selected);
                } else {
                    holder1.selection_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }


            holder1.rootview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved in a field because the ad callbacks that finish this tap run later and
                    // read val.
                    val = index;

                    // AdMob path: a loaded interstitial is shown after a 3-second spinner, and the
                    // open or toggle step waits for onAdClosed. Without a loaded ad, the step runs
                    // at once.
                    if (Const.isadd.equalsIgnoreCase("admob")){
                        if (mInterstitialAd1.isLoaded()) {
                            progressDialog.show();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mInterstitialAd1.show();
                                    progressDialog.dismiss();
                                }
                            },3000);
                        }else{

                            if (multi_select_flag1) {
                                toggleSelection(val);
                            } else {
                                // Open step: flags this album as last opened and clears the flag
                                // at oldLastOpen. It then starts MAX_VideoListActivity11 with the
                                // album's video list, its index as "group_pos" and its bucket id.
                                multi_select_flag1 = false;
                                Log.e("TAG", "onClick:-- " + val + " >>> " + oldLastOpen);
                                data1.get(val).setIsLastOpen(1);
                                data1.get(oldLastOpen).setIsLastOpen(0);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("FilesList", data1.get(val).getPathlist());
                                bundle.putString("group_pos", String.valueOf(val));
                                bundle.putString("bucket_id", data1.get(val).getBucket_id());

                                Intent intent = new Intent(mContext, MAX_VideoListActivity11.class);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                                Log.e("inter122","no disp");
                            }

                        }

                    }else{
            // StartApp path: loads and shows an interstitial. The open or toggle step runs when
            // the ad is hidden or cannot be shown; the displayed and clicked events do nothing.
            startAppAd.loadAd();
                    startAppAd.showAd(new AdDisplayListener() {
            @Override
                    public void adHidden(Ad ad) {
                        if (multi_select_flag1) {
                            toggleSelection(val);
                        } else {
                            multi_select_flag1 = false;
                            Log.e("TAG", "onClick:-- " + val + " >>> " + oldLastOpen);
                            data1.get(val).setIsLastOpen(1);
                            data1.get(oldLastOpen).setIsLastOpen(0);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FilesList", data1.get(val).getPathlist());
                            bundle.putString("group_pos", String.valueOf(val));
                            bundle.putString("bucket_id", data1.get(val).getBucket_id());

                            Intent intent = new Intent(mContext, MAX_VideoListActivity11.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            Log.e("inter122","no disp");}

            }

            @Override
                    public void adDisplayed(Ad ad) {

            }

            @Override
                    public void adClicked(Ad ad) {

            }

            @Override
                    public void adNotDisplayed(Ad ad) {
                        // A failed display still completes the tap, so the folder opens either
                        // way.
                        Log.e("startappad",startAppAd.getNotDisplayedReason()+"");
                        if (multi_select_flag1) {
                            toggleSelection(val);
                        } else {
                            multi_select_flag1 = false;
                            Log.e("TAG", "onClick:-- " + val + " >>> " + oldLastOpen);
                            data1.get(val).setIsLastOpen(1);
                            data1.get(oldLastOpen).setIsLastOpen(0);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("FilesList", data1.get(val).getPathlist());
                            bundle.putString("group_pos", String.valueOf(val));
                            bundle.putString("bucket_id", data1.get(val).getBucket_id());

                            Intent intent = new Intent(mContext, MAX_VideoListActivity11.class);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                            Log.e("inter122","no disp");}


            }
        });}
                }
            });

            // A long press toggles this row's selection, which also switches multi-select mode on
            // or off through selectView.
            holder1.rootview.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    toggleSelection(index);
                    return true;
                }
            });
        }
        // The dialog and interstitial that the click handlers use are made on the first bind and
        // kept, so a later bind cannot replace a loaded ad or the dialog a pending click dismisses.
        if (mInterstitialAd1 != null) {
            return;
        }
        // Spinner shown during the 3-second wait before an AdMob interstitial.
        progressDialog = new TransparentProgressDialog(activity1, R.drawable.spinner);

        mInterstitialAd1 = new InterstitialAd(mContext);
        mInterstitialAd1.setAdUnitId(AppAdDetails.ad_inter2);
        // The listener and first load are set up only when AdMob is the chosen network and
        // Const.isShow is true. Otherwise the interstitial never loads and taps take the direct
        // path.
        if(Const.isadd.equalsIgnoreCase("admob") && Const.isShow){
            mInterstitialAd1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @SuppressLint("ResourceAsColor")
                @Override
            public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    if (multi_select_flag1) {
                        // In multi-select mode, closing the ad only toggles the row and returns,
                        // so no next interstitial is requested here.
                        toggleSelection(val);
                        return;
                    } else {
                        multi_select_flag1 = false;
                        Log.e("TAG", "onClick:-- " + val + " >>> " + oldLastOpen);
                        data1.get(val).setIsLastOpen(1);
                        data1.get(oldLastOpen).setIsLastOpen(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FilesList", data1.get(val).getPathlist());
                        bundle.putString("group_pos", String.valueOf(val));
                        bundle.putString("bucket_id", data1.get(val).getBucket_id());

                        Intent intent = new Intent(mContext, MAX_VideoListActivity11.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        Log.e("inter122","no disp");}
                    // After the folder opens, a new interstitial is requested for the next tap.
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    mInterstitialAd1.loadAd(adRequest1);
                }
            });



            AdRequest adRequest1 = new AdRequest.Builder().build();
            mInterstitialAd1.loadAd(adRequest1);
        }

    }

    /**
     * Leaves multi-select mode, clears every selection, redraws and lets the activity update its
     * bottom menu.
     */
    public void removeSelection() {
        multi_select_flag1 = false;
        mSelectedItemsIds1 = new SparseBooleanArray();
        notifyDataSetChanged();
        activity1.BottomMenuHandlar(mContext);
    }

    public boolean isMultiSelected() {
        return multi_select_flag1;
    }

    /**
     * Redraws, then sets the mode from the new count. Example: deselecting the only selected item
     * leaves size 0, so multi_select_flag1 ends false.
     */
    public void selectView(int position, boolean value) {
        if (value)
            mSelectedItemsIds1.put(position, value);
        else
            mSelectedItemsIds1.delete(position);
        notifyDataSetChanged();
        if (!multi_select_flag1) multi_select_flag1 = true;

        if (getSelectedCount() <= 0)
            multi_select_flag1 = false;

        activity1.BottomMenuHandlar(mContext);

    }

    public void toggleSelection(int position) {
        // A missing key reads as false, so the first toggle selects the item.
        selectView(position, !mSelectedItemsIds1.get(position));
    }

    public int getSelectedCount() {
        return mSelectedItemsIds1.size();
    }

    /**
     * Returns the live map, not a copy. AddAll and removeSelection replace it with a new map, so a
     * reference kept from here no longer tracks the adapter.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds1;
    }

    /**
     * Holds the folder row's views: the tap and long-press target, the selection background, the
     * name and the video count.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        FrameLayout rootview;
        RelativeLayout selection_bg;
        MAX_CustomTextView folder_name;
        MAX_CustomTextView No_of_video;

        public ViewHolder(View itemView) {
            super(itemView);

            rootview = itemView.findViewById(R.id.rootview);
            selection_bg = itemView.findViewById(R.id.selection_bg);
            folder_name = itemView.findViewById(R.id.folder_name);
            No_of_video = itemView.findViewById(R.id.no_video);
        }
    }
    /**
     * An inner class because it uses the adapter's context, StartApp native ad and listener.
     */
    public class TypeNativeViewHolder extends RecyclerView.ViewHolder {
        ShimmerFrameLayout mShimmerViewContainer1;
        RelativeLayout rel1;
        LinearLayout startLinear2;
        LinearLayout liii;

        /**
         * The ad load starts here, once per created holder and not on bind, so a recycled ad row
         * keeps the ad it already has. The shimmer runs during loading, and Const.isadd decides
         * which container is visible.
         */
        public TypeNativeViewHolder(@NonNull View itemView) {
            super(itemView);
            mShimmerViewContainer1 = itemView.findViewById(R.id.native_ad_container1);
            rel1 = itemView.findViewById(R.id.rel1);
            mShimmerViewContainer1.startShimmerAnimation();

            startLinear2 = itemView.findViewById(R.id.startLinear2);
            liii = itemView.findViewById(R.id.liii);

            startLinear2.setVisibility(View.GONE);
            liii.setVisibility(View.GONE);

            if(Const.isadd.equalsIgnoreCase("admob")){
                liii.setVisibility(View.VISIBLE);
                startLinear2.setVisibility(View.GONE);
                FrameLayout frameLayout = itemView.findViewById(R.id.ad_native);
                admobtemplate.Admobnative(mContext, frameLayout, AppAdDetails.ad_native,mShimmerViewContainer1,rel1);
            }else{
                liii.setVisibility(View.GONE);
                startLinear2.setVisibility(View.VISIBLE);
                // Asks for five ads with bitmaps downloaded; nativeAdListener uses only the first.
                startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(5)                // Number of ads to load
                        .setAutoBitmapDownload(true)    // Retrieve images as Bitmaps
                        .setPrimaryImageSize(2), nativeAdListener);
            }
        }
    }
    /**
     * Example: 12 folders give 12 + 12 / 5 = 14 rows.
     */
    @Override
    public int getItemCount() {
        return data1.size() + (data1.size() / AD_DISPLAY_FREQUENCY);
    }

    /**
     * Divides by 1024 once per unit and returns the largest unit whose value is above 1, with one
     * decimal. Example: 1536 bytes gives k = 1.5, so "1.5 KB", while exactly 1024 bytes gives
     * "1024.0 B" because k is not above 1.
     */
    public String humanReadableByteCount(long bytes) {
        double b = bytes;
        double k = b / 1024.0;
        double m = ((b / 1024.0) / 1024.0);
        double g = (((b / 1024.0) / 1024.0) / 1024.0);
        double t = ((((b / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        DecimalFormat dec = new DecimalFormat("0.0");

        if (t > 1) {
            return dec.format(t).concat(" TB");
        } else if (g > 1) {
            return dec.format(g).concat(" GB");
        } else if (m > 1) {
            return dec.format(m).concat(" MB");
        } else if (k > 1) {
            return dec.format(k).concat(" KB");
        }
        return dec.format(b).concat(" B");
    }

}
