/*
 * Stand-in for the OneSignal push SDK (not served by the registries here): only the members this
 * app calls. Initialising it registers nothing.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public void init() {
        }
    }
}
