/*
 * Shows a settings screen where two on/off options and a resume choice are read from and written
 * to MAX_preferences1 as strings. init finds the views and sets each checkbox from the stored
 * value, and click then attaches listeners that read the stored value, flip it and force the
 * checkbox to match. The stored string, not the checkbox's own click state, therefore decides what
 * is shown. On back, the activity returns the showfile flag to its caller. getExternalMounts is a
 * separate helper that reads the shell mount table to find external storage paths and records one
 * of them in SDCARD_PATH.
 */
package vplayer.maxapp.heerl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class MAX_SettingActivity11 extends MAX_BaseActivity1 {
    RelativeLayout last_media, folders, rel, resume;
    private ShimmerFrameLayout mShimmerViewContainer;
    public static Button add, hide, remove;
    public static ArrayList<String> selected_item;
    /**
     * Written only by getExternalMounts; it holds "/storage/" plus the last path segment of the
     * last mount point that method matched.
     */
    public String SDCARD_PATH;
    CheckBox check_folders, check_lastmedia;
    /**
     * Returned to the calling activity under the extra "a" when back is pressed.
     */
    boolean showfile = false;

    BannerStandard startAppBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_activity_setting);
        setToolbarData1(R.string.tital_settings, true);
        // init has to run before click, because the listeners set up in click use the views that
        // init looks up.
        init();
        click();
    }

    public void init() {

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));
        }
        last_media = findViewById(R.id.last_play);
        folders = findViewById(R.id.folder_layout);
        check_lastmedia = findViewById(R.id.last_check);
        check_folders = findViewById(R.id.check_folders);
        resume = findViewById(R.id.resume_layout);

        // "0" shows the box unchecked, and any other stored value, not only "1", shows it checked.
        if (MAX_preferences1.getSettings(getApplicationContext(), "last_played").equals("0")) {
            check_lastmedia.setChecked(false);
        } else {
            check_lastmedia.setChecked(true);
        }

        // This mapping is the reverse of the one above: "0" shows the box checked and any other
        // value shows it unchecked.
        if (MAX_preferences1.getSettings(getApplicationContext(), "AUTO_ROTATED1").equals("0")) {
            check_folders.setChecked(true);
        } else {
            check_folders.setChecked(false);
        }

    }

    @Override
    public void onBackPressed() {
        Log.d("TAG", "onBackPressed: " + showfile);
        Intent result = new Intent();
        result.putExtra("a", showfile);
        setResult(RESULT_OK, result);
        super.onBackPressed();
    }

    @SuppressWarnings("all")
    public void click() {

        // The checkbox has already toggled itself when this runs, so setChecked makes it agree
        // with the newly saved value; for example, a stored "1" becomes "0" and the box is
        // unchecked.
        check_lastmedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAX_preferences1.getSettings(getApplicationContext(), "last_played").equals("1")) {
                    check_lastmedia.setChecked(false);
                    MAX_preferences1.saveSettings(getApplicationContext(), "last_played", "0");

                } else {
                    check_lastmedia.setChecked(true);
                    MAX_preferences1.saveSettings(getApplicationContext(), "last_played", "1");

                }
            }
        });
        // Tapping the row runs the same toggle as tapping the box, so both stay in step with the
        // stored value.
        last_media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAX_preferences1.getSettings(getApplicationContext(), "last_played").equals("1")) {
                    check_lastmedia.setChecked(false);
                    MAX_preferences1.saveSettings(getApplicationContext(), "last_played", "0");

                } else {
                    check_lastmedia.setChecked(true);
                    MAX_preferences1.saveSettings(getApplicationContext(), "last_played", "1");

                }
            }
        });
        check_folders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is reversed here: a stored "1" (shown unchecked) is saved as "0" and
                // the box is checked, and any other value is saved as "1" and the box is
                // unchecked.
                if (MAX_preferences1.getSettings(getApplicationContext(), "AUTO_ROTATED1")
                        .equals("1")) {
                    check_folders.setChecked(true);
                    MAX_preferences1.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    check_folders.setChecked(false);
                    MAX_preferences1.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "1");
                }
            }
        });

        folders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAX_preferences1.getSettings(getApplicationContext(), "AUTO_ROTATED1")
                        .equals("1")) {
                    check_folders.setChecked(true);
                    MAX_preferences1.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "0");
                } else {
                    check_folders.setChecked(false);
                    MAX_preferences1.saveSettings(getApplicationContext(), "AUTO_ROTATED1", "1");
                }
            }
        });

        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a single-choice list built from R.array.resume, with the stored
                // SHOW_RESUME1 index preselected; Integer.parseInt throws if the stored value is
                // not a number.
                new MaterialDialog.Builder(MAX_SettingActivity11.this)
                        .title("Resume")
                        .items(R.array.resume)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .itemsCallbackSingleChoice(Integer.parseInt(MAX_preferences1.getSettings(getApplicationContext(), "SHOW_RESUME1")), new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                                // The chosen index is saved as a string so the same item is
                                // preselected the next time the dialog opens; returning true
                                // accepts the selection.
                                MAX_preferences1.saveSettings(getApplicationContext(), "SHOW_RESUME1", String.valueOf(which));
                                return true; // allow selection
                            }
                        }).show();
            }
        });


    }

    /**
     * Runs the shell "mount" command and collects the mount points of read-write vold mounts with
     * common filesystems, skipping asec lines. As a side effect it sets SDCARD_PATH.
     */
    public HashSet<String> getExternalMounts() {
        final HashSet<String> out = new HashSet<String>();
        // Case-insensitive, and it must match the whole line: "vold", then one of the listed
        // filesystem names, then "rw" somewhere after it.
        String reg = "(?i).*vold.*(vfat|ntfs|exfat|fat32|ext3|ext4).*rw.*";
        String s = "";
        try {
            final Process process = new ProcessBuilder().command("mount").redirectErrorStream(true).start();
            // The output is drained first, then the exit awaited, so a full pipe cannot stall the
            // command.
            final InputStream is = process.getInputStream();
            final byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                // Each chunk is decoded on its own with the default charset and appended to s.
                s = s + new String(buffer, 0, count);
            }
            is.close();
            process.waitFor();
        } catch (final Exception e) {
            e.printStackTrace();
        }
        final String[] lines = s.split("\n");
        for (String line : lines) {
            if (!line.toLowerCase(Locale.US).contains("asec")) {
                if (line.matches(reg)) {
                    // Tokens are split on single spaces; a token that starts with "/" and does not
                    // contain "vold" is taken as the mount point. For example, in
                    // "/dev/block/vold/x /mnt/media_rw/ABCD vfat rw", only "/mnt/media_rw/ABCD" is
                    // added, and SDCARD_PATH becomes "/storage/ABCD".
                    String[] parts = line.split(" ");
                    for (String part : parts) {
                        if (part.startsWith("/"))

                            if (!part.toLowerCase(Locale.US).contains("vold")) {
                                Log.e("sdcarddata", part);
                                String[] parts1 = part.split("/");
                                // Every match overwrites the field, so the last matching token
                                // wins.
                                SDCARD_PATH = "/storage/" + parts1[parts1.length - 1];
                                out.add(part);
                            }
                    }
                }
            }
        }
        // Because the result is a HashSet, duplicate mount points collapse into one and the order
        // of the lines is not kept.
        return out;
    }

}
