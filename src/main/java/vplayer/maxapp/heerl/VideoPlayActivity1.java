/*
 * onCreate picks the video, records it as last played and prepares a MediaPlayer asynchronously.
 * onPrepared then sizes the surface to the video's ratio, seeks if resume is enabled, and starts
 * playback. Clicks toggle play and pause or step the layout mode. onPause stores the position, and
 * onDestroy releases the player. The player and root layout params are static fields that
 * MAX_ResizeSurfaceView1 reads, so each new instance of this screen overwrites them.
 */
package vplayer.maxapp.heerl;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Plays one video with MediaPlayer on a MAX_ResizeSurfaceView1. The "type" extra says where the list
 * comes from: "file" ("data", the picked video first), "folder" ("Data" at "position") or "lastplay"
 * (MAX_Constant1.groups at "group", "position"). It saves what the list screens read back as the
 * last play, resumes where the video was left when SHOW_RESUME1 is "0", and follows the sensor when
 * AUTO_ROTATED1 is "0".
 */
public class VideoPlayActivity1 extends AppCompatActivity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, View.OnClickListener {
    /** Read by MAX_ResizeSurfaceView1.setVideoLayout. */
    public static MediaPlayer mediaPlayer1;
    public static FrameLayout.LayoutParams mRootParam1;
    private MAX_ResizeSurfaceView1 surfaceView;
    private ImageView playPause;
    private MAX_Video_Data1 video;
    private int videoLayout = MAX_ResizeSurfaceView1.VIDEO_LAYOUT_SCALE;
    /**
     * Set once onPrepared runs; onPause and the layout button touch the player's position and
     * layout only after that.
     */
    private boolean prepared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_activity_video_play);
        // "0" means the sensor picks the orientation; any other value locks the current one.
        setRequestedOrientation(MAX_preferences1.getSettings(this, MAX_Constant1.AUTO_ROTATED1).equals("0")
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        String type = getIntent().getStringExtra("type");
        int position = getIntent().getIntExtra("position", 0);
        ArrayList<MAX_Video_Data1> videos;
        if ("file".equals(type)) {
            videos = (ArrayList<MAX_Video_Data1>) getIntent().getSerializableExtra("data");
            // For "file" the list starts with the picked video, so any "position" extra is
            // ignored.
            position = 0;
        } else if ("folder".equals(type)) {
            videos = (ArrayList<MAX_Video_Data1>) getIntent().getSerializableExtra("Data");
        } else {
            // Any other type, including none, takes the list from the shared groups. The "group"
            // string extra is parsed as an index, so "2" selects the third group.
            videos = MAX_Constant1.groups.get(Integer.parseInt(getIntent().getStringExtra("group"))).getPathlist();
        }
        video = videos.get(position);
        ((TextView) findViewById(R.id.title)).setText(video.title);
        // Saved before the player prepares, so the video counts as last played even when it can't
        // be opened.
        saveLastPlayed();

        surfaceView = findViewById(R.id.SurfaceView);
        mRootParam1 = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        surfaceView.getHolder().addCallback(this);
        playPause = findViewById(R.id.start);
        playPause.setOnClickListener(this);
        findViewById(R.id.ratio).setOnClickListener(this);

        mediaPlayer1 = new MediaPlayer();
        mediaPlayer1.setOnPreparedListener(this);
        try {
            mediaPlayer1.setDataSource(video.path);
            // setDataSource failures show a toast and close the screen; on success, preparation
            // goes on in the background and onPrepared starts playback.
            mediaPlayer1.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, "Can't play this video", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /** Stores the folder and place of this video, so that "last play" comes back to it. */
    private void saveLastPlayed() {
        for (int group = 0; group < MAX_Constant1.groups.size(); group++) {
            ArrayList<MAX_Video_Data1> folder = MAX_Constant1.groups.get(group).getPathlist();
            for (int i = 0; folder != null && i < folder.size(); i++) {
                // Every match is written, so when a path appears in several groups the last one
                // scanned wins; a match at group 1, index 3 saves "3" and "1".
                if (folder.get(i).path.equals(video.path)) {
                    MAX_preferences1.saveSettings(this, MAX_Constant1.LAST_POSITON1, String.valueOf(i));
                    MAX_preferences1.saveSettings(this, MAX_Constant1.LAST_GROUP_POSITON1, String.valueOf(group));
                }
            }
        }
        MAX_preferences1.saveSettings(this, MAX_Constant1.LAST_BUCKET1, video.bucket_name);
        // The key is the folder name itself, so each folder remembers the title of its last played
        // video.
        MAX_preferences1.saveSettings(this, video.bucket_name, video.title);
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        prepared = true;
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        // The ratio is width over height, so 1280x720 gives about 1.78; a zero height falls back
        // to 16/9.
        surfaceView.setVideoLayout(videoLayout, height > 0 ? width / (float) height : 16 / 9f);
        surfaceView.requestLayout();
        if (MAX_preferences1.getSettings(this, MAX_Constant1.SHOW_RESUME1).equals("0")) {
            // Resumes from the position that onPause stored under this video's path.
            player.seekTo(MAX_preferences1.getInt(this, video.path));
        }
        player.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.start) {
            if (mediaPlayer1.isPlaying()) {
                mediaPlayer1.pause();
                playPause.setImageResource(R.drawable.click_video_play_selector);
            } else {
                mediaPlayer1.start();
                playPause.setImageResource(R.drawable.click_video_pause_selector);
            }
        } else {
            // cycles origin, scale, stretch, zoom and fit-parent; before the video is ready (its
            // ratio unknown) the mode waits for onPrepared
            videoLayout = (videoLayout + 1) % (MAX_ResizeSurfaceView1.VIDEO_LAYOUT_FIT_PARENT + 1);
            if (prepared) {
                surfaceView.setAspectRatio(videoLayout);
                surfaceView.requestLayout();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer1.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer1 != null) {
            mediaPlayer1.setDisplay(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (prepared) {
            // Stores the position under the video's path so the next opening of the same file can
            // resume there.
            MAX_preferences1.saveInt(this, video.path, mediaPlayer1.getCurrentPosition());
            mediaPlayer1.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set to null after release so that surfaceDestroyed, which checks for null, leaves the
        // released player alone.
        if (mediaPlayer1 != null) {
            mediaPlayer1.release();
            mediaPlayer1 = null;
        }
    }
}
