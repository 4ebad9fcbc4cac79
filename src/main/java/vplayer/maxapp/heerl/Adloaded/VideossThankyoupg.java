/*
 * Thank-you screen that shows its layout and, after a fixed delay, closes every activity in the
 * task and ends the process.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import vplayer.maxapp.heerl.R;

public class VideossThankyoupg extends AppCompatActivity implements Runnable {


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void run() {
        // finishAffinity closes all activities below this one in the task before the process exits
        // with status 1.
        finishAffinity();
        finish();
        System.exit(1);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thanyoupage);
        Handler handler = new Handler();
        // The activity itself is the Runnable, posted on the main thread to run after 6000 ms,
        // that is 6 seconds.
        handler.postDelayed(this, 6000);

    }


}
