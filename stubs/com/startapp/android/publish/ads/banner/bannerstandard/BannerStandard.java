/*
 * Stand-in for the StartApp ad SDK (not served by the registries here): only the members this app
 * calls. It answers like a network with no ad: loads fail through the listener, showAd reports
 * adNotDisplayed.
 */
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The banner view of a layout; with no ad to show it stays empty. */
public class BannerStandard extends FrameLayout {
    public BannerStandard(Context context) {
        super(context);
    }

    public BannerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
