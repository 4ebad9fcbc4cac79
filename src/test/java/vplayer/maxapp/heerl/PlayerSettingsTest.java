/*
 * Plays installed videos in VideoPlayActivity1 and checks the player against the settings it
 * reads: the last-play record, the resume position, auto rotate, the aspect button and the
 * last-played folder colour, plus the settings screen that writes those toggles. The @Before
 * method scans two folders, and fromFolder builds the same folder intent the folder screen sends,
 * from the shared MAX_Constant1.groups list. The player's MediaPlayer and layout params live in
 * static fields, so playing() and the layout checks read whichever player was built last. Settings
 * are saved before a player is built, and the asserts show that the new player follows them.
 */
package vplayer.maxapp.heerl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


/** The player and the settings it follows. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingsTest {
    private File root;
    private MAX_MainActivity1 main;

    @Before
    public void scanTwoFolders() throws Exception {
        root = TestSupport.installVideos("Movies/a.mp4", "1024", "Movies/b.mp4", "4096", "Camera/c.mp4", "2048");
        main = TestSupport.openMainScreen(2);
    }

    /**
     * A linear search of the shared group list by folder name, returning -1 when no folder
     * matches.
     */
    private int group(String folder) {
        for (int i = 0; i < MAX_Constant1.groups.size(); i++) {
            if (MAX_Constant1.groups.get(i).getFoldername1().equals(folder)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * setup runs the activity through resume; idling the main looper afterwards lets posted
     * prepare and start work run before the asserts.
     */
    private ActivityController<VideoPlayActivity1> play(Intent intent) {
        ActivityController<VideoPlayActivity1> player = Robolectric.buildActivity(VideoPlayActivity1.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    /**
     * Reads the data source from the shadow of the static player, so it reflects the most recently
     * built player.
     */
    private static DataSource playing() {
        return shadowOf(VideoPlayActivity1.mediaPlayer1).getDataSource();
    }

    /**
     * Builds the data source from the absolute path, the form the player's data source is compared
     * with.
     */
    private DataSource video(String name) {
        return DataSource.toDataSource(new File(root, name).getAbsolutePath());
    }

    /**
     * Mirrors the intent the folder screen sends on a tap: type "folder", the position, the group
     * index as a string and the whole Movies list under "Data".
     */
    private Intent fromFolder(int position) {
        ArrayList<MAX_Video_Data1> movies = MAX_Constant1.groups.get(group("Movies")).getPathlist();
        return new Intent(main, VideoPlayActivity1.class).putExtra("type", "folder").putExtra("position", position)
                .putExtra("group", String.valueOf(group("Movies"))).putExtra("Data", movies);
    }

    @Test
    public void playsTheChosenVideoAndSavesTheLastPlay() {
        ActivityController<VideoPlayActivity1> player = play(fromFolder(1));
        VideoPlayActivity1 activity = player.get();
        assertTrue(VideoPlayActivity1.mediaPlayer1.isPlaying());
        assertEquals(video("Movies/b.mp4"), playing());
        assertEquals("b.mp4", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // The SurfaceView holds the static params object itself, so changing mRootParam1 resizes
        // the view.
        assertEquals(VideoPlayActivity1.mRootParam1, activity.findViewById(R.id.SurfaceView).getLayoutParams());
        int scaledHeight = VideoPlayActivity1.mRootParam1.height;
        assertTrue(scaledHeight > 0 && VideoPlayActivity1.mRootParam1.width > 0);

        // The start button toggles: the first tap pauses, the second resumes.
        activity.findViewById(R.id.start).performClick();
        assertFalse(VideoPlayActivity1.mediaPlayer1.isPlaying());
        activity.findViewById(R.id.start).performClick();
        assertTrue(VideoPlayActivity1.mediaPlayer1.isPlaying());
        // The ratio button switches the fit, which changes the surface height.
        activity.findViewById(R.id.ratio).performClick();
        assertNotEquals(scaledHeight, VideoPlayActivity1.mRootParam1.height);

        ShadowMediaPlayer shadow = shadowOf(VideoPlayActivity1.mediaPlayer1);
        // The shadow is kept before destroy, since destroy releases the player and sets the static
        // field to null.
        player.pause().stop().destroy();
        assertNull(VideoPlayActivity1.mediaPlayer1);
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());

        // Leaving the player stores the position "1", the folder name, and, under the folder name
        // as key, the file's title.
        assertEquals("1", MAX_preferences1.getSettings(main, MAX_Constant1.LAST_POSITON1));
        assertEquals("Movies", MAX_preferences1.getSettings(main, MAX_Constant1.LAST_BUCKET1));
        assertEquals("b.mp4", MAX_preferences1.getSettings(main, "Movies"));
        // The main screen's last-play bar now starts a player that plays b.mp4 again.
        main.findViewById(R.id.lin_last_play).performClick();
        play(shadowOf(main).getNextStartedActivity());
        assertEquals(video("Movies/b.mp4"), playing());
    }

    @Test
    public void aspectTappedBeforeTheVideoIsReadyWaitsForIt() {
        // A 60 s video whose preparation takes 1 s of clock, so the player is not ready when the
        // ratio is tapped.
        ShadowMediaPlayer.addMediaInfo(video("Movies/b.mp4"), new ShadowMediaPlayer.MediaInfo(60_000, 1_000));
        VideoPlayActivity1 activity = Robolectric.buildActivity(VideoPlayActivity1.class, fromFolder(1)).setup().get();
        activity.findViewById(R.id.ratio).performClick();
        activity.findViewById(R.id.ratio).performClick();
        // Until preparation the params stay at MATCH_PARENT.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, VideoPlayActivity1.mRootParam1.height);
        // Moving the clock 1000 ms completes preparation, and the aspect picked by the two taps is
        // applied then.
        TestSupport.idleFor(1_000);
        // zoom: a 16:9 video covers the portrait window's height
        assertEquals((int) MAX_ScreenResolution1.getResolution(activity).second, VideoPlayActivity1.mRootParam1.height);
    }

    @Test
    public void eachExtrasTypePicksItsVideo() {
        ArrayList<MAX_Video_Data1> picked = new ArrayList<>();
        picked.add(MAX_Constant1.groups.get(group("Camera")).getPathlist().get(0));
        // Type "file" reads the "data" list; the "pos" of 3 is past the one-entry list, yet the
        // Camera video plays.
        play(new Intent(main, VideoPlayActivity1.class).putExtra("type", "file").putExtra("pos", 3).putExtra("data", picked));
        assertEquals(video("Camera/c.mp4"), playing());
        // A file pick records its folder's group index as the last group.
        assertEquals(String.valueOf(group("Camera")), MAX_preferences1.getSettings(main, MAX_Constant1.LAST_GROUP_POSITON1));

        play(fromFolder(0));
        assertEquals(video("Movies/a.mp4"), playing());

        // Type "lastplay" carries only a group and a position, with no list extra.
        play(new Intent(main, VideoPlayActivity1.class).putExtra("type", "lastplay").putExtra("position", 1)
                .putExtra("group", String.valueOf(group("Movies"))));
        assertEquals(video("Movies/b.mp4"), playing());
    }

    @Test
    public void resumeStartsWhereTheVideoWasLeftStartOverFromZero() {
        String path = new File(root, "Movies/b.mp4").getAbsolutePath();
        // The resume point is stored in milliseconds, keyed by the file's absolute path.
        MAX_preferences1.saveInt(main, path, 30_000);
        play(fromFolder(1));
        int resumed = VideoPlayActivity1.mediaPlayer1.getCurrentPosition();
        // Playback starts at the saved 30000 ms; the upper bound allows for clock time passing
        // during setup.
        assertTrue(resumed >= 30_000 && resumed < 31_000);

        // SHOW_RESUME1 set to "1" makes the player start over from zero.
        MAX_preferences1.saveSettings(main, MAX_Constant1.SHOW_RESUME1, "1");
        play(fromFolder(1));
        assertTrue(VideoPlayActivity1.mediaPlayer1.getCurrentPosition() < 1_000);
    }

    @Test
    public void autoRotateFollowsTheSensorOnlyWhenChecked() {
        // By default the orientation follows the sensor; AUTO_ROTATED1 "1" locks it, matching the
        // settings checkbox that shows unticked for "1".
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, play(fromFolder(0)).get().getRequestedOrientation());
        MAX_preferences1.saveSettings(main, MAX_Constant1.AUTO_ROTATED1, "1");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, play(fromFolder(0)).get().getRequestedOrientation());
    }

    @Test
    public void lastPlayedFolderKeepsItsColoursWhenTheSettingIsOn() throws Exception {
        // The last-played setting is turned on and Movies is marked as the last folder, then the
        // screen is reopened so the rows bind with those values.
        MAX_preferences1.saveSettings(main, "last_played", "1");
        MAX_preferences1.saveSettings(main, MAX_Constant1.LAST_BUCKET1, "Movies");
        main = TestSupport.openMainScreen(2);
        TextView movies = TestSupport.folderRow(main, "Movies").findViewById(R.id.folder_name);
        TextView camera = TestSupport.folderRow(main, "Camera").findViewById(R.id.folder_name);
        assertEquals(Color.BLACK, camera.getCurrentTextColor());
        assertNotEquals(Color.BLACK, movies.getCurrentTextColor());
    }

    @Test
    public void settingsOpenFromTheMenuAndStoreTheToggles() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MAX_SettingActivity11.class.getName(), open.getComponent().getClassName());
        MAX_SettingActivity11 settings = Robolectric.buildActivity(MAX_SettingActivity11.class, open).setup().get();
        assertEquals("Settings", ((TextView) settings.findViewById(R.id.tv_tital)).getText().toString());
        assertTrue((settings.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        CheckBox lastPlayed = settings.findViewById(R.id.last_check);
        // A click on the checkbox stores "1"; a click on its row toggles back to "0" and unticks
        // it.
        lastPlayed.performClick();
        assertEquals("1", MAX_preferences1.getSettings(settings, "last_played"));
        settings.findViewById(R.id.last_play).performClick();
        assertEquals("0", MAX_preferences1.getSettings(settings, "last_played"));
        assertFalse(lastPlayed.isChecked());

        CheckBox autoRotate = settings.findViewById(R.id.check_folders);
        // Auto rotate shows ticked while unset and stores "1" once unticked, so "1" means off; a
        // click on its row flips it back to "0".
        assertTrue(autoRotate.isChecked());
        autoRotate.performClick();
        assertEquals("1", MAX_preferences1.getSettings(settings, MAX_Constant1.AUTO_ROTATED1));
        assertFalse(autoRotate.isChecked());
        settings.findViewById(R.id.folder_layout).performClick();
        assertEquals("0", MAX_preferences1.getSettings(settings, MAX_Constant1.AUTO_ROTATED1));

        settings.findViewById(R.id.resume_layout).performClick();
        MaterialDialog resume = (MaterialDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // Two resume choices; picking the second stores "1", start over.
        assertEquals(2, resume.getItems().size());
        resume.getRecyclerView().getChildAt(1).performClick();
        assertEquals("1", MAX_preferences1.getSettings(settings, MAX_Constant1.SHOW_RESUME1));

        // The action bar's home item finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }
}
