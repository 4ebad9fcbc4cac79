/*
 * Stand-in for the StartApp ad SDK (not served by the registries here): only the members this app
 * calls. It answers like a network with no ad: loads fail through the listener, showAd reports
 * adNotDisplayed.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    private String notDisplayedReason;

    /** Activities also build it from field initialisers, before their Context is attached. */
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
        errorMessage = "no fill";
    }

    public void showAd(AdDisplayListener listener) {
        notDisplayedReason = "AD_NOT_READY";
        listener.adNotDisplayed(this);
    }

    public String getNotDisplayedReason() {
        return notDisplayedReason;
    }

    public void onBackPressed() {
    }
}
