/*
 * Start screen that shows one of two ad networks and then sends the user on to MAX_MainActivity1.
 * Const.isadd picks the network: the value "admob" in any letter case selects the AdMob
 * interstitial and native template, and any other value selects the StartApp interstitial and
 * native ad. onCreate first initializes the push and ad SDKs. It then starts an asynchronous
 * fetch, getResponse followed by getadapterresponse, that fills the static AppAdDetails fields and
 * a 4-column app grid. It also updates a stored per-day marker and wires the start, more-apps and
 * rate buttons. The permission check runs only on API 23 and above.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.SDKAdPreferences;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import vplayer.maxapp.heerl.MAX_MainActivity1;
import vplayer.maxapp.heerl.R;

public class VideoRIngadfirst extends AppCompatActivity {
    /**
     * Tapping this view shows an interstitial first when one is ready; MAX_MainActivity1 opens
     * after the ad closes, or at once when no ad is ready.
     */
    ImageView startAct;
    /**
     * Created and given its unit id in onCreate. It is loaded only on the AdMob path when
     * Const.isShow is true, and it is reloaded after every close so that the next tap can show it
     * again.
     */
    InterstitialAd mInterstitialAd1;
    /**
     * Spinner shown during the 3000 ms delay before the AdMob interstitial appears. It is created
     * in onCreate before any click can reach the listener that uses it.
     */
    TransparentProgressDialog pd;
    ImageView banner, more_apps_layout, rate_layout;
    ShimmerFrameLayout mShimmerViewContainer1;
    RelativeLayout rel1;
    RecyclerView recyclerView;
    VideoAdAdapter adapterStart;
    /**
     * Built when the activity object is constructed. It serves both the start-button interstitial
     * and the back-press forwarding on non-AdMob setups.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Lets the activity finish first, then opens VideoRingAdExit. The back press reaches StartApp
     * only when the network is not AdMob.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        startActivity(new Intent(this, VideoRingAdExit.class));

        if (!Const.isadd.equalsIgnoreCase("admob"))
        {
            startAppAd.onBackPressed();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Parses the server JSON into AppAdDetails and binds the grid. It needs the top-level strings
     * appbanner, banner_PackageName, appfullbanner and bannerfull_PackageName, and an array "data"
     * whose objects each hold appName, appIcon and appPackageName. Any missing key throws a
     * JSONException, which is only printed, so the list keeps whatever was added before the
     * failure and the adapter is not rebuilt.
     */
    private void getadapterresponse(String response) {
        String appName;
        try {
            JSONObject jsonObject = new JSONObject(response);
            AdsModel adsModel;
            // Clearing the list first means a repeated response replaces the shared static list
            // instead of appending to it.
            AppAdDetails.adsModels.clear();

            // VideoRateUs later reads banner_icon and Appbannerpackage for its own banner, so the
            // values stored here decide what that screen shows.
            AppAdDetails.banner_icon = jsonObject.getString("appbanner");
            AppAdDetails.Appbannerpackage = jsonObject.getString("banner_PackageName");

            AppAdDetails.bannerfull_icon = jsonObject.getString("appfullbanner");
            AppAdDetails.Appbannerfullpackage = jsonObject.getString("bannerfull_PackageName");

            JSONArray jsonArray = jsonObject.getJSONArray("data");
            // Each element of "data" becomes one AdsModel. For example, an array of 6 entries
            // gives 6 tiles, laid out by the 4-column grid as one row of 4 and one row of 2.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                appName = json.getString("appName");
                String appIcon = json.getString("appIcon");
                String packagename = json.getString("appPackageName");
                Log.e("Respo", appName);
                adsModel = new AdsModel();
                adsModel.setAppIcon(appIcon);
                adsModel.setAppName(appName);
                adsModel.setAppPackageName(packagename);

                AppAdDetails.adsModels.add(adsModel);
            }

            // The adapter is recreated on every successful parse and wraps the same static list
            // that was just refilled.
            adapterStart = new VideoAdAdapter(this, AppAdDetails.adsModels);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(adapterStart);


            // Disk caching is turned off, so the image is fetched again each time. A failed load
            // shows the launcher icon instead, and any exception thrown while the request is being
            // built is swallowed.
            if (AppAdDetails.banner_icon != null) {
                try {
                    Glide.with(this).load(AppAdDetails.banner_icon).
                            diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                            .error(R.mipmap.ic_launcher)
                            .into(banner);

                } catch (Exception e) {

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes one string into the private "pref" file. commit() is synchronous, so a getpreferences
     * call right after it already sees the new value.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The scalars converter delivers the body as a raw String, which goes straight to
     * getadapterresponse. The query sends this app's package name. Unsuccessful responses, null
     * bodies and network failures only log or do nothing, which leaves the grid empty.
     */
    private void getResponse() {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(VideosClient.BASE_URL).addConverterFactory(ScalarsConverterFactory.create()).build();
        VideoRingtoneStatusService service = retrofit.create(VideoRingtoneStatusService.class);
        Call<String> call = service.getdata(getPackageName());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());

                        String jsonrespo = response.body();
                        getadapterresponse(jsonrespo);
                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Reads from the same "pref" file. "0" comes back when the key is absent, and onCreate treats
     * that as "never stored".
     */
    private String getpreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adfirst);
        // The push and ad SDKs are initialized before the ads request is made and before any ad is
        // loaded.
        OneSignal.startInit(this).init();

        MobileAds.initialize(this, AppAdDetails.ad_appid);

        StartAppSDK.init(this,AppAdDetails.startapp_id, new SDKAdPreferences()
                .setAge(35)
                .setGender(SDKAdPreferences.Gender.MALE), true);

        StartAppAd.disableSplash();

        // The call is asynchronous, so the grid fills later through the callback and not during
        // onCreate.
        getResponse();

        recyclerView = findViewById(R.id.recycle_view_exit);
        banner = findViewById(R.id.banner_icon);
        // The stored curr_date is in yyyy-MM-dd form. On first run only the date is saved. When
        // the stored day differs from today, the date is updated and "jsonObject" is reset to "0".
        // On the same day nothing changes.
        Date current = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDates = formatter.format(current);
        if (getpreferences("curr_date").equalsIgnoreCase("0")) {
            SavePreferences("curr_date", currentDates);
        } else if (!getpreferences("curr_date").equalsIgnoreCase(currentDates)) {
            SavePreferences("curr_date", currentDates);
            SavePreferences("jsonObject", "0");
        }

        startAct = findViewById(R.id.getStrtedButton);

        startAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Const.isadd.equalsIgnoreCase("admob")) {

                    // If the ad is ready, the spinner runs for 3000 ms and then the ad shows;
                    // navigation waits for onAdClosed. If the ad is not ready, MAX_MainActivity1
                    // opens at once with FLAG_ACTIVITY_CLEAR_TOP.
                    if (mInterstitialAd1.isLoaded()) {
                        pd.show();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mInterstitialAd1.show();
                                pd.dismiss();
                            }
                        }, 3000);


                    } else {

                        Intent i = new Intent(VideoRIngadfirst.this, MAX_MainActivity1.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        Log.e("inter122", "no disp");

                    }
                } else {

                    // The ad is loaded and shown in one step. The user moves on through adHidden
                    // when an ad was shown, or through adNotDisplayed when none was shown.
                    // adDisplayed and adClicked take no action.
                    startAppAd.loadAd();
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(Ad arg0) {

                            Intent i = new Intent(VideoRIngadfirst.this, MAX_MainActivity1.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            Log.e("inter122", "no disp");

                        }

                        @Override
                        public void adDisplayed(Ad arg0) {
                        }

                        @Override
                        public void adNotDisplayed(Ad arg0) {

                            Intent i = new Intent(VideoRIngadfirst.this, MAX_MainActivity1.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            Log.e("inter122", "no disp");

                        }

                        @Override
                        public void adClicked(Ad arg0) {
                        }

                    });
                }


            }
        });


        pd = new TransparentProgressDialog(this, R.drawable.spinner);

        // The unit id is always set. When the network is not AdMob or Const.isShow is false, no
        // load is ever requested, so isLoaded stays false and the start tap goes straight to the
        // main screen.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(AppAdDetails.ad_inter2);
        if (Const.isadd.equalsIgnoreCase("admob")) {
            if (Const.isShow) {
                mInterstitialAd1.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {


                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onAdClosed() {
                        // Closing the ad is the point where the AdMob path navigates. The reload
                        // that follows gets an ad ready again if the user returns to this screen.
                        Intent i = new Intent(VideoRIngadfirst.this, MAX_MainActivity1.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        Log.e("inter122", "no disp");

                        AdRequest adRequest = new AdRequest.Builder()
                                .build();
                        mInterstitialAd1.loadAd(adRequest);
                    }
                });


                AdRequest adRequest1 = new AdRequest.Builder()
                        .build();
                mInterstitialAd1.loadAd(adRequest1);
            }
        }


        more_apps_layout = findViewById(R.id.more_apps_layout);
        rate_layout = findViewById(R.id.rate_layout);

        more_apps_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens Const.MoreApp with a generic VIEW intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Const.MoreApp)));

            }
        });

        rate_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store listing for this app's own package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        mShimmerViewContainer1 = findViewById(R.id.native_ad_container1);
        rel1 = findViewById(R.id.rel1);

        // The shimmer placeholder runs while the native ad loads. On the AdMob path, the shimmer
        // and rel1 are handed to admobtemplate.Admobnative along with the frame.
        mShimmerViewContainer1.startShimmerAnimation();
        LinearLayout startLL = findViewById(R.id.startLinear2);
        LinearLayout admobLL = findViewById(R.id.liii);
        // Both ad containers are hidden first, and then exactly one of them is made visible
        // according to Const.isadd.
        startLL.setVisibility(View.GONE);
        admobLL.setVisibility(View.GONE);

        if (Const.isadd.equalsIgnoreCase("admob")) {
            admobLL.setVisibility(View.VISIBLE);
            startLL.setVisibility(View.GONE);
            FrameLayout frameLayout = findViewById(R.id.ad_native);
            admobtemplate.Admobnative(this, frameLayout, AppAdDetails.ad_native,
                    mShimmerViewContainer1, rel1);

        } else {
            admobLL.setVisibility(View.GONE);
            startLL.setVisibility(View.VISIBLE);
            // Asks for up to 5 native ads with their bitmaps downloaded automatically;
            // nativeAdListener displays only the first one.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                    .setAdsNumber(5)
                    .setAutoBitmapDownload(true)
                    .setPrimaryImageSize(2), nativeAdListener);

        }
        // checkSelfPermission exists only from API 23, which is why this guard is here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermissions();

        }
    }

    /**
     * Built when the activity object is constructed. It is the instance onCreate loads, and
     * nativeAdListener reads getNativeAds from it.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public void onReceiveAd(Ad ad) {
            NativeAdDetails nativeAdDetails = null;
            ArrayList<NativeAdDetails> ads = startAppNativeAd.getNativeAds();
            if (ads.size() > 0) {
                nativeAdDetails = ads.get(0);
            }
            if (nativeAdDetails == null)
                return;
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            LinearLayout adNativeView = (LinearLayout) LayoutInflater.from(VideoRIngadfirst.this).inflate(R.layout.adnative_startapp_new, nativeAdLayout, false);
            nativeAdLayout.addView(adNativeView);
            TextView Title = adNativeView.findViewById(R.id.texttitle);
            Title.setText("Title: " + nativeAdDetails.getTitle());
            TextView Rating = adNativeView.findViewById(R.id.textrating);
            Rating.setText("Rating: " + nativeAdDetails.getRating());
            ImageView Image = adNativeView.findViewById(R.id.imageView);
            ImageView BigImage = adNativeView.findViewById(R.id.big_image);
            Image.setImageBitmap(nativeAdDetails.getImageBitmap());
            BigImage.setImageBitmap(nativeAdDetails.getImageBitmap());
            nativeAdDetails.registerViewForInteraction(nativeAdLayout);
        }

        @Override
        public void onFailedToReceiveAd(Ad ad) {
            LinearLayout nativeAdLayout = findViewById(R.id.nativeAdLayout);
            TextView text = new TextView(VideoRIngadfirst.this);
            text.setText("Error while loading Native Ad");
            nativeAdLayout.addView(text);
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("UseCheckPermission")
    private boolean checkAndRequestPermissions() {
        int readStorage = getApplicationContext().checkSelfPermission(permission.READ_EXTERNAL_STORAGE);
        int writeStorage = getApplicationContext().checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE);
        int vibrate = getApplicationContext().checkSelfPermission(permission.VIBRATE);
        int writesettings = getApplicationContext().checkSelfPermission(permission.WRITE_SETTINGS);
        int phone = getApplicationContext().checkSelfPermission(permission.READ_PHONE_STATE);
        int wakelock = getApplicationContext().checkSelfPermission(permission.WAKE_LOCK);
        int record = getApplicationContext().checkSelfPermission(permission.RECORD_AUDIO);
        int modifyaudiosettings = getApplicationContext().checkSelfPermission(permission.MODIFY_AUDIO_SETTINGS);

        List<String> permissionNeeded = new ArrayList<>();
        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.WRITE_EXTERNAL_STORAGE);
        }

        if (readStorage != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.READ_EXTERNAL_STORAGE);
        }
        if (vibrate != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.VIBRATE);
        }
        if (writesettings != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.WRITE_SETTINGS);
        }
        if (phone != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.READ_PHONE_STATE);
        }
        if (wakelock != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.WAKE_LOCK);
        }
        if (record != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.RECORD_AUDIO);
        }
        if (modifyaudiosettings != PackageManager.PERMISSION_GRANTED) {
            permissionNeeded.add(permission.MODIFY_AUDIO_SETTINGS);
        }

        if (!permissionNeeded.isEmpty()) {
            requestPermissions(permissionNeeded.toArray(new String[0]), 6);
            return false;
        }

        return true;
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 6 is handled. If the first result is a denial and read storage is
        // still not granted, read storage is requested again under the same code. For example,
        // grantResults {DENIED} asks again, while an empty array does nothing.
        switch (requestCode) {
            case 6:
                // an empty result means the request was cancelled
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                                6);


                    }
                }
                break;
        }
    }
}
