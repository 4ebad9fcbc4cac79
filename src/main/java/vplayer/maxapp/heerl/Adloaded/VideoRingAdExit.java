/*
 * Exit screen that shows a 4-column grid of entries from the shared AppAdDetails.adsModels list
 * and one native ad, whose network is chosen by Const.isadd: "admob" hands the container to
 * admobtemplate.Admobnative, and any other value loads StartApp native ads that nativeAdListener
 * inflates into the page. Tapping Yes opens a full-screen dialog showing the image at
 * AppAdDetails.bannerfull_icon; that image links to a store page and its decline button leads to
 * VideoRateUs. Tapping No or pressing back finishes this screen and opens VideoRIngadfirst.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import vplayer.maxapp.heerl.R;

public class VideoRingAdExit extends AppCompatActivity {


    /**
     * Built with this activity when the field is initialised; it is only used in onBackPressed,
     * and only when the network is not admob.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    private RecyclerView recyclerView;
    private VideoAdAdapter adapterStart;
    BannerStandard startAppBanner;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ShimmerFrameLayout mShimmerViewContainer1;
    /**
     * Loaded in onCreate and read again by nativeAdListener through getNativeAds once the load
     * succeeds.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    RelativeLayout adNativeLayout;
    LinearLayout admobLayout;
    RelativeLayout adBannerLayout;


    /**
     * MODE_PRIVATE makes the "pref" file private to the app, and commit writes synchronously on the
     * calling thread rather than in the background.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adexit);


        recyclerView = findViewById(R.id.recycle_view_exit);
        // The adapter gets the shared static list itself, so the grid shows whatever that list
        // holds when this screen opens; an empty list gives an empty grid.
        adapterStart = new VideoAdAdapter(this, AppAdDetails.adsModels);
        // Four items per row, so 10 entries fill 3 rows with the last row holding 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterStart);

        TextView btn_yes = findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // The dialog has nothing to show without an image URL, so until one is set,
                // tapping Yes does nothing.
                if (AppAdDetails.bannerfull_icon == null) {
                    return;
                }

                adsdialog();
            }
        });

        TextView btn_no = findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The new activity still starts after finish, because the intent is sent from this
                // context; finishing first keeps the exit screen off the back stack.
                finish();
                startActivity(new Intent(VideoRingAdExit.this, VideoRIngadfirst.class));
            }
        });


        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        adNativeLayout = findViewById(R.id.rel1);
        // The placeholder shimmer starts before either network is asked for an ad; in the admob
        // branch it is passed to admobtemplate.Admobnative together with the native layout.
        mShimmerViewContainer1.startShimmerAnimation();
        LinearLayout startLinear2 = findViewById(R.id.startLinear2);
        LinearLayout liii = findViewById(R.id.liii);

        // Both containers are hidden first, and then the branch below shows exactly one of them.
        startLinear2.setVisibility(View.GONE);
        liii.setVisibility(View.GONE);
        // Const.isadd comes from the remote config parsed in VideoRingApp; the match ignores case,
        // so "AdMob" also picks AdMob, and every other value goes to StartApp.
        if (Const.isadd.equalsIgnoreCase("admob")) {
            liii.setVisibility(View.VISIBLE);
            startLinear2.setVisibility(View.GONE);
            admobtemplate.Admobnative(this, findViewById(R.id.ad_native), AppAdDetails.ad_native, mShimmerViewContainer1, adNativeLayout);

        } else {
            liii.setVisibility(View.GONE);
            startLinear2.setVisibility(View.VISIBLE);
            // Asks for up to 5 ads with bitmaps downloaded in advance, so getImageBitmap already
            // has an image when the listener runs; the image size 2 is passed to the SDK as given.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(5)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);
        }


    }




    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad arg0) {
            // Get all the native ads
            ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds();
            // Only the first returned ad is shown; if the list is empty, the method returns
            // without adding any view.
            NativeAdDetails nativeAdDetails = null;
            if (nativeAds.size() > 0)
                // Get the single native ad
                nativeAdDetails = nativeAds.get(0);
            if (nativeAdDetails == null)
                return;
            LinearLayout adsListView = findViewById(R.id.nativeAdLayout);

            LinearLayout nativeAdLayout;
            LayoutInflater li = LayoutInflater.from(VideoRingAdExit.this);
            // Create a nativeAdLayout for the native ad inside the adsListView
            nativeAdLayout = (LinearLayout) li.inflate(R.layout.adnative_startapp_new, adsListView, false);
            adsListView.addView(nativeAdLayout);
            // Set the nativeAd title
            TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.texttitle);
            nativeAdTitle.setText("Title: " + nativeAdDetails.getTitle());
            // Set the nativeAd rating
            TextView nativeAdRating = nativeAdLayout.findViewById(R.id.textrating);
            nativeAdRating.setText("Rating: " + nativeAdDetails.getRating());
            ImageView img_icon = nativeAdLayout.findViewById(R.id.imageView);
            ImageView img_big = nativeAdLayout.findViewById(R.id.big_image);

            // The icon and the large image both get the same bitmap from the ad.
            img_icon.setImageBitmap(nativeAdDetails.getImageBitmap());
            img_big.setImageBitmap(nativeAdDetails.getImageBitmap());
            //Click events
            nativeAdDetails.registerViewForInteraction(adsListView);
        }

        @Override
        public void onFailedToReceiveAd(Ad arg0) {
            // When loading fails, a plain text message is appended to the same container that
            // would have held the ad.
            LinearLayout adsListView = findViewById(R.id.nativeAdLayout);
            TextView textView = new TextView(VideoRingAdExit.this);
            textView.setText("Error while loading Native Ad");
            adsListView.addView(textView);
        }
    };


    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {
        // Leaving this screen always goes to VideoRIngadfirst; StartApp's back-press handling runs
        // only when the network is not admob.
        startActivity(new Intent(VideoRingAdExit.this, VideoRIngadfirst.class));
        finish();
        if (!Const.isadd.equalsIgnoreCase("admob")) {
            startAppAd.onBackPressed();
        }

    }


    public void adsdialog() {
        // These flags change this activity's own window before the dialog opens, and they stay set
        // after the dialog is dismissed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The dialog uses a full-screen theme; requestWindowFeature has to come before
        // setContentView, or the framework throws.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.inter_ad_dialog);
        dialog.setTitle("Inter Ad Dialog");
        ImageView img_interad = dialog.findViewById(R.id.img_interad);
        // The caller has already checked that the URL is not null; any exception while logging or
        // loading is swallowed, which leaves the image view empty.
        try {
            Log.e("bannerfull_icon", AppAdDetails.bannerfull_icon);
            Glide.with(getApplicationContext()).load(AppAdDetails.bannerfull_icon).into(img_interad);
        } catch (Exception w) {
        }
        img_interad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is checked again, but the link target comes from a separate field,
                // AppAdDetails.Appbannerfullpackage.
                if (AppAdDetails.bannerfull_icon == null) {
                    return;
                }

                // Opens the store details page for that package name through any app that handles
                // ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                        + AppAdDetails.Appbannerfullpackage)));
            }
        });
        dialog.show();
        // The decline button is found in the dialog's own content view, not in the activity
        // layout.
        TextView declineButton = dialog.findViewById(R.id.declineButton);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The dialog closes and VideoRateUs opens on top, while this exit screen stays in
                // the back stack.
                dialog.dismiss();
                startActivity(new Intent(VideoRingAdExit.this, VideoRateUs.class));
            }
        });
    }


}
