/*
 * Activity that inflates the max_activity_mid_ads layout and keeps its two MyGridView grids in
 * fields; nothing else is set on them here.
 */
package vplayer.maxapp.heerl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MAX_MidAdsActivity extends AppCompatActivity {


    MyGridView gvyoulike, gvbestapps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.max_activity_mid_ads);

        gvyoulike = findViewById(R.id.gvyoulike);
        gvbestapps = findViewById(R.id.gvbestapps);

    }
}
