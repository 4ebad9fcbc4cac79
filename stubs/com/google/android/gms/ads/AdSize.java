/*
 * Stand-in for the AdMob SDK (not served by the registries here): only the members this app calls.
 * It answers like a network with no ad: every load fails through the listener, nothing is shown.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    /** The ad's size in dp; with no ad to show it sizes nothing. */
    public AdSize(int width, int height) {
    }
}
