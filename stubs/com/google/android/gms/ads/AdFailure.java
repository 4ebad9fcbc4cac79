/*
 * Stand-in for the AdMob SDK (not served by the registries here): only the members this app calls.
 * It answers like a network with no ad: every load fails through the listener, nothing is shown.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports "no fill" to a listener on the main thread, as a network answer would arrive. */
final class AdFailure {
    private AdFailure() {
    }

    static void noFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
