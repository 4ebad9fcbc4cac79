/*
 * Application subclass that requests the ad configuration as soon as the process starts and copies
 * the entry for this package into the static fields of AppAdDetails and Const. The request is
 * asynchronous, so any screen that opens before the response arrives still sees the earlier static
 * values. When the network is "admob", it also creates the shared interstitial and attaches a
 * listener that opens VideoRIngadfirst each time the ad closes, then loads a new one.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.annotation.SuppressLint;
import vplayer.maxapp.heerl.MAX_AppController1;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.android.gms.ads.AdListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class VideoRingApp extends MAX_AppController1 {


    @Override
    public void onCreate() {
        super.onCreate();

        getResponsead();

    }


    /**
     * The scalars converter returns the response body as a raw string, which responsedata then
     * parses by hand.
     */
    private void getResponsead() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(VideosClient.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        VideoRingtoneStatusService service = retrofit.create(VideoRingtoneStatusService.class);
        // Sends this app's own package name as the form field.
        Call<String> call = service.getad(getPackageName());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    // Wrapped in try because the body can be null here; any exception is ignored.
                    Log.i("adadata", response.body());
                } catch (Exception r) {
                }

                // A non-2xx response, or a network failure (onFailure is empty), leaves every
                // config field unchanged.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());
                        String jsonresponse = response.body();
                        responsedata(jsonresponse);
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


    private void responsedata(String jsonresponse) {

        try {
            JSONObject obj = new JSONObject(jsonresponse);
            JSONArray dataArray = obj.getJSONArray("array");

            // Every entry whose PackageName matches overwrites the fields, so a later duplicate
            // wins; a missing key throws JSONException, which stops the loop after some fields may
            // already have been set.
            for (int i = 0; i < dataArray.length(); i++) {

                JSONObject dataobj = dataArray.getJSONObject(i);
                if (dataobj.getString("PackageName").equals(getPackageName())) {

                    AppAdDetails.startapp_id = dataobj.getString("startapp_id");
                    AppAdDetails.ad_inter = dataobj.getString("adinter");
                    AppAdDetails.ad_inter2 = dataobj.getString("adinter2");
                    AppAdDetails.ad_inter3 = dataobj.getString("adinter3");
                    AppAdDetails.ad_native = dataobj.getString("adnative");
                    AppAdDetails.ad_banner = dataobj.getString("adbanner");
                    AppAdDetails.ad_appid = dataobj.getString("ad_appid");
                    // parseBoolean gives true only for the text "true", in any case; any other
                    // text gives false.
                    Const.isShow = Boolean.parseBoolean(dataobj.getString("isshow"));
                    Const.isadd = dataobj.getString("isadd");
                    Log.e("ad_inter", AppAdDetails.ad_inter);


                }
            }

            // Interstitial setup is skipped when no interstitial unit id is known.
            if (AppAdDetails.ad_inter != null) {
                if (Const.isadd.equalsIgnoreCase("admob")) {
                    // The constructor replaces the static interstitial and starts loading it; the
                    // instance itself is not kept after this line.
                    new admobmanager(VideoRingApp.this);

                    admobmanager.mInterstitialAd.setAdListener(new AdListener() {
                        @SuppressLint("ResourceAsColor")
                        @Override
                        public void onAdClosed() {

                            Intent secondActivityIntent = new Intent(VideoRingApp.this, VideoRIngadfirst.class);

                            // required to start an activity from the application context
                            secondActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            startActivity(secondActivityIntent);

                            // Loads a new ad after each close, so the next show has one ready.
                            admobmanager.requestNewInterstitial();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Log.e("onAdFailedToLoad", String.valueOf(i));
                        }

                        @Override
                        public void onAdLoaded() {

                        }
                    });
                    // This is a second load request, made right after the one issued inside the
                    // constructor.
                    admobmanager.requestNewInterstitial();
                }


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, which runs before onCreate, so that
        // classes in secondary dex files can be loaded.
        MultiDex.install(base);
    }


}
