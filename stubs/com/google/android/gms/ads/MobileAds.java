/*
 * Stand-in for the AdMob SDK (not served by the registries here): only the members this app calls.
 * It answers like a network with no ad: every load fails through the listener, nothing is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
