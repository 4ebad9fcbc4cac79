/*
 * Subclasses call setToolbarData1 after setContentView, because it looks up R.id.toolbar in the
 * current layout. The overflow menu gets one settings item. The item handler sends the up arrow to
 * onBackPressed and the settings item to MAX_SettingActivity11.
 */
package vplayer.maxapp.heerl;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the screens with the app's toolbar: its title, the up arrow that goes back, and the
 * overflow menu that opens the settings.
 */
public class MAX_BaseActivity1 extends AppCompatActivity {

    public void setToolbarData1(int titleRes, boolean back) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.tv_tital)).setText(titleRes);
        setSupportActionBar(toolbar);
        // The system title is hidden so that only the tv_tital view shows the title; the up
        // indicator is always set, but it appears only when back is true.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(back);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_settings, Menu.NONE, R.string.tital_settings);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, MAX_SettingActivity11.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
