/*
 * Activity whose only work on creation is inflating the max_activity_main layout as its content
 * view.
 */
package vplayer.maxapp.heerl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MAX_MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_activity_main);
    }

}
