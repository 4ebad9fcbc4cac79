/*
 * Builds the main screen over installed videos and checks how it groups them into folder rows,
 * inserts an ad row, holds the scan until the storage permission is granted, and handles
 * selection, delete, the properties dialog, search and the last-play bar. Each test installs its
 * own files and opens the screen through openMainScreen, passing the number of folders the files
 * form. The asserts then read the shared MAX_Constant1.groups list, the static albumListAdapter
 * and the media store rows counted by mediaRows. Rows are looked up by folder name through
 * TestSupport.folderRow.
 */
package vplayer.maxapp.heerl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The main screen's folder list, selection, delete, properties, search and last play. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MAX_MainActivity1 main;
    private RecyclerView list;

    /**
     * folders is the number of folders the installed files form; the RecyclerView is looked up
     * only after the screen is open.
     */
    private void openMainScreen(int folders) throws Exception {
        main = TestSupport.openMainScreen(folders);
        list = main.findViewById(R.id.album_recyclerview);
    }

    private View row(String folder) {
        return TestSupport.folderRow(main, folder);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.tv_tital)).getText().toString();
    }

    /**
     * Counts the rows of the external video table through the app's content resolver; the cursor
     * is closed before the count is returned.
     */
    private static int mediaRows() {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void videosAreListedByFolder() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "2048", "Movies/b.mp4", "4096", "Camera/c.mp4", "1024");
        openMainScreen(2);
        // Movies holds two files and Camera one; the label reads "<n> Video" even for two.
        assertEquals("2 Video", ((TextView) row("Movies").findViewById(R.id.no_video)).getText().toString());
        assertEquals("1 Video", ((TextView) row("Camera").findViewById(R.id.no_video)).getText().toString());
        // a row bound again keeps the interstitial a click may be showing
        MAX_AlbumAdapter1 adapter = MAX_MainActivity1.albumListAdapter;
        InterstitialAd interstitial = adapter.mInterstitialAd1;
        adapter.bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        assertSame(interstitial, adapter.mInterstitialAd1);
    }

    @Test
    public void anAdRowFollowsEveryFiveFolders() throws Exception {
        // Six folders of one file each.
        TestSupport.installVideos("F1/a.mp4", "10", "F2/a.mp4", "10", "F3/a.mp4", "10", "F4/a.mp4", "10",
                "F5/a.mp4", "10", "F6/a.mp4", "10");
        openMainScreen(6);
        // Six folder rows plus one ad row make seven items.
        assertEquals(7, list.getAdapter().getItemCount());
        // Position 5, right after the first five folders, is the ad type 2; the sixth folder moves
        // to position 6 with type 1.
        assertEquals(2, list.getAdapter().getItemViewType(5));
        assertEquals(1, list.getAdapter().getItemViewType(6));
    }

    @Test
    public void withoutPermissionTheScanWaitsForTheGrant() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "2048");
        // The storage permission is denied and the write-settings app op is set to errored, so the
        // screen must ask for both.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), "vplayer.maxapp.heerl", AppOpsManager.MODE_ERRORED);
        main = Robolectric.buildActivity(MAX_MainActivity1.class).setup().get();
        TestSupport.settle();
        // Nothing is scanned while the permission is missing.
        assertTrue(MAX_Constant1.groups.isEmpty());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // Request code 1 is answered with a grant for the permissions the screen asked for, which
        // starts the scan.
        main.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> MAX_Constant1.groups.size() == 1);
        assertEquals("Movies", MAX_Constant1.groups.get(0).getFoldername1());
        // With write settings still errored, a dialog asks for them.
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Drains the activity started earlier so the next read returns the one the button starts.
        shadowOf(main).getNextStartedActivity();
        settings.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void selectionSelectAllAndBack() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "2048", "Camera/c.mp4", "1024");
        openMainScreen(2);
        row("Movies").performLongClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_bottom_menu).getVisibility());
        assertEquals("1 selected", title());
        // In selection mode a tap on another row adds it.
        row("Camera").performClick();
        assertEquals("2 selected", title());
        // A second tap unselects Camera, leaving one selected, so select-all below has a row to
        // add and brings the count back to 2.
        row("Camera").performClick();
        main.findViewById(R.id.menu_allselect).performClick();
        assertEquals("2 selected", title());
        // Select-all pressed with every row selected clears the selection and hides the bottom
        // menu.
        main.findViewById(R.id.menu_allselect).performClick();
        assertEquals(0, MAX_MainActivity1.albumListAdapter.getSelectedCount());
        assertEquals(View.GONE, main.findViewById(R.id.lin_bottom_menu).getVisibility());

        row("Camera").performLongClick();
        // Back with a selection clears it and keeps the screen open instead of finishing.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(0, MAX_MainActivity1.albumListAdapter.getSelectedCount());
        assertEquals(main.getString(R.string.app_name), title());
    }

    /** Three folders of four videos, two of them selected. */
    private void selectMoviesAnd(String other) throws Exception {
        // Movies holds two videos of 2048 and 4096 bytes, Camera one of 1024 and Clips one of 512.
        TestSupport.installVideos("Movies/a.mp4", "2048", "Movies/b.mp4", "4096", "Camera/c.mp4", "1024",
                "Clips/d.mp4", "512");
        openMainScreen(3);
        row("Movies").performLongClick();
        row(other).performClick();
    }

    @Test
    public void deleteRemovesTheSelectedFoldersVideos() throws Exception {
        selectMoviesAnd("Clips");
        // Delete asks for confirmation first; only the positive button removes the files.
        main.findViewById(R.id.menu_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals(1, MAX_Constant1.groups.size());
        assertEquals("Camera", MAX_Constant1.groups.get(0).getFoldername1());
        assertEquals(1, list.getAdapter().getItemCount());
        // Only c.mp4's media store row is left.
        assertEquals(1, mediaRows());
    }

    @Test
    public void propertiesCountAndSizeTheSelectedFolders() throws Exception {
        selectMoviesAnd("Camera");
        // The menu_share button opens the properties dialog on this screen.
        main.findViewById(R.id.menu_share).performClick();
        MaterialDialog properties = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Movies and Camera hold 2 + 1 = 3 videos of 2048 + 4096 + 1024 = 7168 bytes, shown as "7
        // KB".
        assertEquals("3 videos", ((TextView) properties.findViewById(R.id.contain_name)).getText().toString());
        assertEquals("7 KB", ((TextView) properties.findViewById(R.id.totalsize_name)).getText().toString());
        // Showing the properties clears the selection.
        assertEquals(0, MAX_MainActivity1.albumListAdapter.getSelectedCount());
    }

    @Test
    public void searchFiltersByTitleAndPlaysThePick() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "2048", "Movies/b.mp4", "4096", "Camera/c.mp4", "1024");
        openMainScreen(2);
        // a second scan result (the grant answered again) lists each video once
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The current search adapter is kept and the test waits for a new one, so the second scan
        // result is in place before searching.
        MAX_Search_Adapter1 first = main.search_adapter1;
        TestSupport.waitFor(() -> main.search_adapter1 != first);
        main.findViewById(R.id.search_icon).performClick();
        AutoCompleteTextView box = main.findViewById(R.id.search_box);
        assertEquals(View.VISIBLE, box.getVisibility());
        // The upper-case "B" still matches b.mp4, and it is listed once despite the two scans.
        box.setText("B");
        TestSupport.waitFor(() -> box.getAdapter().getCount() == 1);
        assertEquals(1, box.getAdapter().getCount());
        // The single suggestion is picked through the listener; the player gets type "file" with
        // the pick as the first entry of "data".
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals("file", play.getStringExtra("type"));
        assertEquals("b.mp4", ((List<MAX_Video_Data1>) play.getSerializableExtra("data")).get(0).title);
    }

    @Test
    public void lastPlayOpensTheSavedVideo() throws Exception {
        TestSupport.installVideos("Movies/a.mp4", "2048", "Movies/b.mp4", "4096");
        openMainScreen(1);
        // The saved position "1" and group "0" are what the last-play bar sends to the player.
        MAX_preferences1.saveSettings(main, MAX_Constant1.LAST_POSITON1, "1");
        MAX_preferences1.saveSettings(main, MAX_Constant1.LAST_GROUP_POSITON1, "0");
        main.findViewById(R.id.lin_last_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals("lastplay", play.getStringExtra("type"));
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals("0", play.getStringExtra("group"));
    }

    @Test
    public void lastPlayWithoutFoldersSaysSo() throws Exception {
        // No files are installed, so there are no folders to play from.
        TestSupport.installVideos();
        main = Robolectric.buildActivity(MAX_MainActivity1.class).setup().get();
        TestSupport.settle();
        main.findViewById(R.id.lin_last_play).performClick();
        assertEquals("No any video available for playback", ShadowToast.getTextOfLatestToast());
    }
}
