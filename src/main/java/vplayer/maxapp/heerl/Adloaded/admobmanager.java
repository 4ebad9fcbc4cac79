/*
 * Holds a single static interstitial ad; constructing an instance replaces it with a new ad for
 * AppAdDetails.ad_inter and starts loading it, and requestNewInterstitial reloads whichever ad is
 * current.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class admobmanager {

    /**
     * Shared across all instances and null until the first construction, so requestNewInterstitial
     * must not be called before then.
     */
    public static InterstitialAd mInterstitialAd;

    public Context ctx;

    public admobmanager(Context ctx) {
        this.ctx = ctx;
        createAd();
    }

    public void createAd() {
        mInterstitialAd = new InterstitialAd(ctx);
        // The unit id comes from the remote config, so AppAdDetails.ad_inter must be set before
        // construction.
        mInterstitialAd.setAdUnitId(AppAdDetails.ad_inter);
        requestNewInterstitial();

    }

    public static void requestNewInterstitial() {
        // Builds a default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder()

                .build();


        mInterstitialAd.loadAd(adRequest);
    }


}
