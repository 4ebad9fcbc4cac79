/*
 * Shows a splash screen and, after five seconds, displays an interstitial ad from AdMob or
 * StartApp, chosen by Const.isadd, before opening VideoRIngadfirst. onCreate requests the AdMob
 * interstitial early so that it may be loaded by the time run fires. Its close listener opens the
 * next screen, and run opens that screen directly when no ad is loaded. On every launch except the
 * first, the package name is also sent to a remote endpoint through Retrofit. onDestroy cancels
 * the pending run.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import vplayer.maxapp.heerl.Adloaded.Const;
import vplayer.maxapp.heerl.Adloaded.TransparentProgressDialog;
import vplayer.maxapp.heerl.Adloaded.VideoRIngadfirst;
import vplayer.maxapp.heerl.Adloaded.VideoRingtoneStatusService;
import vplayer.maxapp.heerl.Adloaded.VideosClient;
import vplayer.maxapp.heerl.Adloaded.admobmanager;

public class MAX_SplashActivity extends AppCompatActivity implements Runnable {

    admobmanager adManager;
    TransparentProgressDialog progressDialog;

    private static String INSTALL_PREF = "new_install";

    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * The Handler is created during construction on the main thread, so run executes on the UI
     * thread.
     */
    private final Handler handler = new Handler();


    @Override
    public void run() {
        // The comparison ignores case, and any value other than "admob" goes to the StartApp
        // branch.
        if (Const.isadd.equalsIgnoreCase("admob")) {
            // When an ad is loaded, the next screen is opened by onAdClosed in the listener set in
            // onCreate, not here.
            if (adManager.mInterstitialAd.isLoaded()) {
                progressDialog.show();
                // The progress dialog stays visible for three seconds before the ad is shown and
                // the dialog is dismissed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adManager.mInterstitialAd.show();
                        progressDialog.dismiss();
                    }
                }, 3000);

            } else {

                Intent i = new Intent(MAX_SplashActivity.this, VideoRIngadfirst.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        } else {
            // The ad is loaded and then shown at once; both adHidden and adNotDisplayed open the
            // next screen, so the flow continues whether or not the ad appears.
            startAppAd.loadAd();
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    Intent i = new Intent(MAX_SplashActivity.this, VideoRIngadfirst.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    Intent i = new Intent(MAX_SplashActivity.this, VideoRIngadfirst.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_activity_splash);
        adManager = new admobmanager(this);
        // The activity itself is the Runnable, so run is called once, five seconds after creation.
        handler.postDelayed(this, 5000);

        // checkNewInstall is true when this is not a new install, so the ping is skipped only on
        // the very first launch. Calling checkNewInstall also stores the flag.
        if (checkNewInstall(this)) {
            dwdcount();
        }

        progressDialog = new TransparentProgressDialog(MAX_SplashActivity.this, R.drawable.spinner);
        if (Const.isadd.equalsIgnoreCase("admob")) {
            // The listener is attached before the ad is requested. A failed load is only logged,
            // and run then finds no loaded ad and opens the next screen directly.
            adManager.mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @SuppressLint("ResourceAsColor")
                @Override
                public void onAdClosed() {
                    Intent i = new Intent(MAX_SplashActivity.this, VideoRIngadfirst.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e("onAdFailedToLoad", String.valueOf(i));
                }
            });
            adManager.requestNewInterstitial();
        }
    }

    /** A splash closed within the five seconds opens nothing. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
    }

    private void dwdcount() {


        // The scalars converter lets the response body be read as a plain String.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(VideosClient.BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create());

        Retrofit retrofit = builder.build();

        VideoRingtoneStatusService client = retrofit.create(VideoRingtoneStatusService.class);

        // The call runs asynchronously; the response is only logged, and failures are ignored.
        Call<String> call = client.postdwn(getPackageName());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("Responsestring", String.valueOf(response.body()));
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());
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
     * Writes synchronously with commit to the "pref" file, which is a different file from the one
     * checkNewInstall uses.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static boolean checkNewInstall(Context context) {
        // The install flag is kept in a preferences file named after the package.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean hasSeenSplash = sharedPreferences.getBoolean(INSTALL_PREF, false);
        // false on the first launch, after which the flag is stored
        if (!hasSeenSplash) {
            sharedPreferences.edit().putBoolean(INSTALL_PREF, true).commit();
        }
        // Returns the value that was read before any write, so only the first call after install
        // returns false.
        return hasSeenSplash;
    }
    private String getpreferences(String key) {
        // A missing key reads as "0".
        SharedPreferences sharedPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        return sharedPreferences.getString(key, "0");
    }
}
