package vplayer.maxapp.heerl.Adloaded;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads AdMob ads into the screens' ad blocks. When loading ends the shimmer placeholder stops and
 * hides; a loaded ad goes into its container, and on a failure the whole ad layout hides.
 */
public class admobtemplate {
    /** The context of the last screen that asked for an ad. */
    public static Context context;

    public static void Admobnative(Context ctx, FrameLayout frameLayout, String adUnitId,
                                   ShimmerFrameLayout shimmer, RelativeLayout adLayout) {
        load(ctx, AdSize.MEDIUM_RECTANGLE, frameLayout, adUnitId, shimmer, adLayout);
    }

    public static void creteadmobbanner(Activity activity, RelativeLayout adContainer, String adUnitId,
                                        ShimmerFrameLayout shimmer, RelativeLayout adLayout) {
        load(activity, AdSize.BANNER, adContainer, adUnitId, shimmer, adLayout);
    }

    private static void load(Context ctx, AdSize size, final ViewGroup container, String adUnitId,
                             final ShimmerFrameLayout shimmer, final RelativeLayout adLayout) {
        context = ctx;
        final AdView adView = new AdView(ctx);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                shimmer.stopShimmerAnimation();
                shimmer.setVisibility(View.GONE);
                container.removeAllViews();
                container.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                shimmer.stopShimmerAnimation();
                shimmer.setVisibility(View.GONE);
                adLayout.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
