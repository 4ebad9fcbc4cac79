/*
 * Rating prompt screen. Yes opens this app's store page, No opens VideossThankyoupg, and a banner
 * image from AppAdDetails opens the store page of the package stored there. Like the start screen,
 * it shows either the AdMob native template or a StartApp native ad depending on Const.isadd, and
 * only the first StartApp ad received is rendered. The banner fields are filled by the start
 * screen's JSON parse; while they are null, no banner image is loaded and taps on the banner do
 * nothing.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import vplayer.maxapp.heerl.R;

public class VideoRateUs extends AppCompatActivity {

    private ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout rel1;
    LinearLayout admobLayout;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myrate_us);

        TextView yes = findViewById(R.id.btn_yes);
        // Tapping No opens the thank-you page.
        TextView no = findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mainIntent = new Intent(VideoRateUs.this, VideossThankyoupg.class);
                startActivity(mainIntent);

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Builds the store link from this app's own package name and opens it with a
                    // VIEW intent.
                    String appPackagename = VideoRateUs.this.getPackageName();
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+ appPackagename));
                    intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent2);

            }
        });

        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        rel1 = findViewById(R.id.rel1);

        // The shimmer runs as a placeholder while the native ad loads, and on the AdMob path it is
        // passed to admobtemplate.Admobnative together with rel1.
        mShimmerViewContainer1.startShimmerAnimation();
        LinearLayout startLL = findViewById(R.id.startLinear2);
        LinearLayout admobLL = findViewById(R.id.liii);
        // Both containers start hidden, and exactly one of them is shown according to Const.isadd.
        startLL.setVisibility(View.GONE);
        admobLL.setVisibility(View.GONE);

        if(Const.isadd.equalsIgnoreCase("admob"))
        {
            admobLL.setVisibility(View.VISIBLE);
            startLL.setVisibility(View.GONE);
            FrameLayout frameLayout = findViewById(R.id.ad_native);
            admobtemplate.Admobnative(this,frameLayout, AppAdDetails.ad_native,
                    mShimmerViewContainer1,rel1);

        }
        else
        {
            admobLL.setVisibility(View.GONE);
            startLL.setVisibility(View.VISIBLE);
            // Requests up to 5 native ads with automatic bitmap download; the listener uses only
            // the first one.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(5)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);

        }

        ImageView banner = findViewById(R.id.banner_icon);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Taps before the start screen's parse has stored a package are ignored.
                if (AppAdDetails.Appbannerpackage != null) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppAdDetails.Appbannerpackage)));

                }
            }
        });

        // Disk caching is off, the launcher icon is used when loading fails, and any exception
        // thrown while building the request is swallowed.
        if (AppAdDetails.banner_icon != null) {

            try {
                Glide.with(this).load(AppAdDetails.banner_icon).
                        diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                        .error(R.mipmap.ic_launcher)
                        .into(banner);

            } catch (Exception e) {

            }
        }
    }

        /**
         * Built when the activity object is constructed, so it exists before onCreate calls loadAd
         * on it.
         */
        private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);

        private AdEventListener nativeAdListener = new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Returns early when no native ad came back. Otherwise it inflates the ad layout,
                // adds it to nativeAdLayout, fills the title, rating and both images, and
                // registers the container for interaction.
                NativeAdDetails nativeAdDetails = null;
                ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
                if ( ads.size()>0 ) {
                    nativeAdDetails = ads.get( 0 );
                }
                if(nativeAdDetails == null)
                    return;
                LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
                LinearLayout adNativeView = (LinearLayout) LayoutInflater.from( VideoRateUs.this).inflate(R.layout.adnative_startapp_new, nativeAdLayout, false);
                nativeAdLayout.addView( adNativeView );
                TextView Title = adNativeView.findViewById(R.id.texttitle);
                Title.setText("Title: "+nativeAdDetails.getTitle());
                TextView Rating = adNativeView.findViewById(R.id.textrating);
                Rating.setText("Rating: "+nativeAdDetails.getRating());
                ImageView Image = adNativeView.findViewById(R.id.imageView);
                ImageView BigImage = adNativeView.findViewById(R.id.big_image);
                Image.setImageBitmap( nativeAdDetails.getImageBitmap() );
                BigImage.setImageBitmap( nativeAdDetails.getImageBitmap() );
                nativeAdDetails.registerViewForInteraction(nativeAdLayout);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // On failure, a text notice is added to the same container in place of the ad.
                LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
                TextView text = new TextView( VideoRateUs.this );
                text.setText("Error while loading Native Ad");
                nativeAdLayout.addView(text);
            }
        };
    }
