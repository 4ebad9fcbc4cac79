/*
 * Stand-in for the StartApp ad SDK (not served by the registries here): only the members this app
 * calls. It answers like a network with no ad: loads fail through the listener, showAd reports
 * adNotDisplayed.
 */
package com.startapp.android.publish.ads.nativead;

/** What a native ad request asks for; with no ad network behind it nothing is fetched. */
public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
