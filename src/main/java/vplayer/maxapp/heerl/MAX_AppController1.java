/*
 * Keeps the instance in a static field from onCreate, which getInstance returns, or null before
 * onCreate runs.
 */
package vplayer.maxapp.heerl;

public class MAX_AppController1 extends AppController1 {
    private static MAX_AppController1 mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;



    }

    public static synchronized MAX_AppController1 getInstance() {
        return mInstance;
    }
}
