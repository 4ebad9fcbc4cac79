/*
 * Drives the folder screen opened by a tap on the "Movies" row of the main screen, over three
 * Movies videos and one Camera video, and checks its rows, play, selection, delete, share, the
 * sort and view dialogs and the last-play bar. The @Before method builds the folder activity from
 * the very intent the main screen started, so every test sees the extras the app really passes.
 * The asserts also read shared static state: MAX_Constant1.groups for the scanned folders and the
 * static imagesListAdapter for the selection count. group() turns the group_pos string the screen
 * keeps into an index into that list.
 */
package vplayer.maxapp.heerl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** The folder screen's rows, play, selection, delete, share, sort, view and last play. */
@RunWith(RobolectricTestRunner.class)
public class FolderScreenTest {
    /**
     * The directory installVideos returned; every file checked below is found relative to it.
     */
    private File root;
    private MAX_VideoListActivity11 folder;
    private RecyclerView rows;

    @Before
    public void openMoviesFromTheMainScreen() throws Exception {
        // Arguments alternate path and size string; the sizes 1024, 4096 and 2048 are what the
        // size column and the size sort read later.
        root = TestSupport.installVideos("Movies/a.mp4", "1024", "Movies/b.mp4", "4096", "Movies/c.mp4", "2048",
                "Camera/d.mp4", "512");
        // The argument is the folder count, two here for Movies and Camera.
        MAX_MainActivity1 main = TestSupport.openMainScreen(2);
        TestSupport.folderRow(main, "Movies").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Built from the intent the row click started rather than a hand-made one, so the screen
        // gets the real extras.
        folder = Robolectric.buildActivity(MAX_VideoListActivity11.class, open).setup().get();
        rows = folder.findViewById(R.id.Image_recyclerview2);
        // Idling the main looper lets posted work bind the rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * row is a child index of the laid-out RecyclerView, so this only reaches rows that are on
     * screen.
     */
    private String text(int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int group() {
        // group_pos is held as a string and parsed here to index MAX_Constant1.groups.
        return Integer.parseInt(folder.group_pos);
    }

    private String title() {
        return ((TextView) folder.findViewById(R.id.tv_tital)).getText().toString();
    }

    @Test
    public void rowsShowTheVideosAndATapPlaysOne() {
        // Only the three Movies videos are rows; Camera's d.mp4 is not.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("a", text(0, R.id.video_name));
        assertEquals("01:00", text(0, R.id._time));
        // The 1024-byte file is shown as "1024.0 B".
        assertEquals("1024.0 B", text(0, R.id.size));
        assertEquals("0x0", text(0, R.id.resolution));
        // The location column starts hidden; the view dialog test turns it on.
        assertEquals(View.GONE, folder.findViewById(R.id.location).getVisibility());
        assertEquals("Movies", title());
        // A tap on row 1 sends position 1 together with the whole folder list, so index 1 of
        // "Data" is b.mp4.
        rows.getChildAt(1).performClick();
        Intent play = shadowOf(folder).getNextStartedActivity();
        assertEquals(VideoPlayActivity1.class.getName(), play.getComponent().getClassName());
        assertEquals("folder", play.getStringExtra("type"));
        assertEquals(1, play.getIntExtra("position", -1));
        assertEquals(String.valueOf(group()), play.getStringExtra("group"));
        assertEquals("b.mp4", ((List<MAX_Video_Data1>) play.getSerializableExtra("Data")).get(1).title);
    }

    @Test
    public void selectionAndSelectAll() {
        // A long press enters selection mode: the title becomes a count and the bottom toolbar
        // appears.
        rows.getChildAt(0).performLongClick();
        assertEquals("1 selected", title());
        assertEquals(View.VISIBLE, folder.findViewById(R.id.toolbar_bottom).getVisibility());
        folder.findViewById(R.id.menu_allselect).performClick();
        assertEquals("3 selected", title());
        // Select-all pressed again with every row selected clears the selection, leaves selection
        // mode and restores the folder name.
        folder.findViewById(R.id.menu_allselect).performClick();
        assertEquals("Movies", title());
        assertEquals(View.GONE, folder.findViewById(R.id.toolbar_bottom).getVisibility());
    }

    @Test
    public void deleteRemovesTheSelectedFiles() throws Exception {
        // Rows 0 and 2 (a and c) are selected; in selection mode a plain click adds a row instead
        // of playing it.
        rows.getChildAt(0).performLongClick();
        rows.getChildAt(2).performClick();
        folder.findViewById(R.id.menu_delete).performClick();
        assertFalse(new File(root, "Movies/a.mp4").exists());
        assertFalse(new File(root, "Movies/c.mp4").exists());
        assertTrue(new File(root, "Movies/b.mp4").exists());
        // One media store delete per removed file, two in all.
        assertEquals(2, TestSupport.WatchedMediaStore.deleted);
        // The shared group list is pruned as well, leaving only b.mp4 in this folder.
        assertEquals(1, MAX_Constant1.groups.get(group()).getPathlist().size());
        assertEquals("b.mp4", MAX_Constant1.groups.get(group()).getPathlist().get(0).title);
        assertEquals(1, rows.getAdapter().getItemCount());
        // getAllVideo finds two videos: the remaining b.mp4 plus Camera's d.mp4.
        assertEquals(2, new MAX_Function1(folder).getAllVideo().size());
    }

    @Test
    public void deletingEveryVideoLeavesTheScreen() {
        // Select-all then delete removes every file; with the folder empty the screen finishes.
        folder.findViewById(R.id.menu_allselect).performClick();
        folder.findViewById(R.id.menu_delete).performClick();
        assertTrue(folder.isFinishing());
        assertFalse(new File(root, "Movies").list().length > 0);
    }

    @Test
    public void shareSendsTheSelectedFiles() {
        // Rows 1 and 2 (b and c) are selected; their URIs come back in row order.
        rows.getChildAt(1).performLongClick();
        rows.getChildAt(2).performClick();
        folder.findViewById(R.id.menu_share).performClick();
        Intent chooser = shadowOf(folder).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        List<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(new File(root, "Movies/b.mp4")), files.get(0));
        assertEquals(Uri.fromFile(new File(root, "Movies/c.mp4")), files.get(1));
        // Sharing clears the selection.
        assertEquals(0, MAX_VideoListActivity11.imagesListAdapter.getSelectedCount());
    }

    @Test
    public void sortByDialogSavesTheChoiceAndReorders() {
        shadowOf(folder).clickMenuItem(R.id.action_sort);
        MaterialDialog sort = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog's list lay out its item views before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 is chosen and index 2 is saved; the sizes 4096, 2048 and 1024 then put b, c, a
        // from top to bottom.
        sort.getRecyclerView().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, MAX_preferences1.getSelectedIndex(folder, "selected_index"));
        assertEquals("b", text(0, R.id.video_name));
        assertEquals("c", text(1, R.id.video_name));
        assertEquals("a", text(2, R.id.video_name));
    }

    @Test
    public void eachSortIndexOrdersTheList() {
        // Three videos whose fields differ on every sort key, so each index gives a telling order.
        ArrayList<MAX_Video_Data1> videos = new ArrayList<>();
        // Columns are title, duration, size, date1, width, mime type and bucket name.
        String[][] fields = {{"b.mp4", "300", "10", "2", "20", "video/x-matroska", "Zoo"},
                {"a.mp4", "100", "3000000000", "1", "30", "video/mp4", "Art"},
                {"c.mp4", "200", "20", "3", "10", "video/avi", "Me"}};
        for (String[] f : fields) {
            MAX_Video_Data1 video = new MAX_Video_Data1();
            video.title = f[0];
            video.duration = Integer.parseInt(f[1]);
            video.size = f[2];
            video.date1 = Long.parseLong(f[3]);
            video.width = Integer.parseInt(f[4]);
            // Height is fixed at 1 so width alone separates the resolutions.
            video.height = 1;
            video.mime_type = f[5];
            video.bucket_name = f[6];
            videos.add(video);
        }
        // Traced by index: 0 titles a, b, c; 1 durations 300, 200, 100 give bca; 2 sizes
        // 3000000000, 20, 10 give acb, the first past the int range; 3 date1 3, 2, 1 give cba; 4
        // widths 30, 20, 10 give abc; 5 mime types x-matroska, mp4, avi give bac; 6 buckets Art,
        // Me, Zoo give acb.
        String[] expected = {"abc", "bca", "acb", "cba", "abc", "bac", "acb"};
        for (int sort = 0; sort < expected.length; sort++) {
            // sortArraylist reads the saved index, so saving it first picks the key; the same list
            // is sorted in place and reused by the next round.
            MAX_preferences1.saveSelectedIndex(folder, "selected_index", sort);
            folder.sortArraylist(videos);
            StringBuilder order = new StringBuilder();
            for (MAX_Video_Data1 video : videos) {
                order.append(video.title.charAt(0));
            }
            assertEquals("sort " + sort, expected[sort], order.toString());
        }
    }

    /**
     * The tall screen gives the view dialog's list room to lay out at least six item views, so
     * getChildAt(5) exists.
     */
    @Test
    @Config(qualifiers = "h1024dp")
    public void viewDialogSavesTickedOptionsAndOffValues() throws Exception {
        shadowOf(folder).clickMenuItem(R.id.action_view);
        MaterialDialog view = (MaterialDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        view.getRecyclerView().getChildAt(4).performClick();
        view.getRecyclerView().getChildAt(5).performClick();
        // Ticked options are saved as their indexes, each followed by a colon.
        assertEquals("0:1:4:", MAX_preferences1.getMultiSelectedIndex(folder, "multiselected_index"));
        view.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        // The view change shows up later, so the test waits until the location column is visible.
        TestSupport.waitFor(() -> folder.findViewById(R.id.location).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, folder.findViewById(R.id.location).getVisibility());
        assertEquals(4, MAX_preferences1.getLocation(folder, "location"));
        // Besides the location index, the positive button stores these fixed numbers for
        // thumbnail, size and resolution, and the size view on a row goes GONE.
        assertEquals(0, MAX_preferences1.getThumbnail(folder, "thumbnail"));
        assertEquals(60, MAX_preferences1.getSize(folder, "size"));
        assertEquals(40, MAX_preferences1.getResolution(folder, "resolution"));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.size).getVisibility());
    }

    @Test
    public void lastPlayBarOpensThePlayerAtTheFolderStart() {
        // The last-play bar on this screen starts the player at position 0 of this folder with
        // type "lastplay".
        folder.findViewById(R.id.lin_last_play).performClick();
        Intent play = shadowOf(folder).getNextStartedActivity();
        assertEquals("lastplay", play.getStringExtra("type"));
        assertEquals(0, play.getIntExtra("position", -1));
        assertEquals(folder.group_pos, play.getStringExtra("group"));
    }
}
