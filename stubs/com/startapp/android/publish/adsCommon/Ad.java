/*
 * Stand-in for the StartApp ad SDK (not served by the registries here): only the members this app
 * calls. It answers like a network with no ad: loads fail through the listener, showAd reports
 * adNotDisplayed.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
