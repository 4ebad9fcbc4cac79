/*
 * Keeps a static reference to the running Application so other code can reach it.
 */
package vplayer.maxapp.heerl;

import android.app.Application;

public class AppController1  extends Application {
    public static boolean flagForRate = false;

    private static AppController1 mInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized AppController1 getInstance() {
        return mInstance;
    }
}
