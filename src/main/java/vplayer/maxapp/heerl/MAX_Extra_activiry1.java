/*
 * Plays one video file on a SurfaceView with a MediaPlayer and draws its controls. onCreate finds
 * the views and creates the player, and surfaceCreated attaches the display and prepares the
 * player. onPrepared then starts playback, sets the maximum of both progress bars to the duration
 * in milliseconds and starts a thread that pushes the position into them every second. A
 * single-thread scheduler sends a message every 200 ms to MonitorHandler, which updates the time
 * labels on the main thread. Taps on the root view toggle the controls and, when it shows them,
 * schedule them to hide after 2 s through the static mHandler and mRunnable. The player, many
 * views and the state are static, so one set is shared by every instance of the activity.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.IllegalFormatConversionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;



public class MAX_Extra_activiry1 extends Activity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback,
        View.OnClickListener, Runnable {

    public static final String LOGTAG = "CUSTOM_VIDEO_PLAYER";
    private String url;
    SurfaceHolder surfaceHolder;
    /**
     * Layout params of the surface view, captured in init.
     */
    public static RelativeLayout.LayoutParams mRootParam;
    public static MediaPlayer mediaPlayer;
    public static MAX_ResizeSurfaceView1 surfaceView;

    public static ImageView ivStart,bright_image,vol_image;
    public static SeekBar seekBar, seekbar_vol;
    private static ImageView.ScaleType speScalType = null;

    ImageButton previous,next,forward,backword;

    ImageView rotate;
    public static RelativeLayout getRlParent;
    TextView tvTitle;
    ImageView ivBack;
    ImageView ivThumb;
    ImageView ivCover;
    RelativeLayout rlParent;
    public static LinearLayout llTitleContainer;
    public static LinearLayout llBottomControl;
    public static boolean ifShowTitle;

    ImageView ivFullScreen1;
    SeekBar skProgress1;
    SeekBar skProgress12;
    TextView tvTimeCurrent11,tvTimeCurrent1;
    TextView tvTimeTotal11,tvTimeTotal1;

    private String thumb;
    private String title;

    Display currentDisplay1;

    public static String uuid;
    private boolean ifMp3 = false;
    boolean isLandscape = false;

    /**
     * Shared by the static methods that show and hide the controls.
     */
    public static Handler mHandler = new Handler();
    /**
     * Created during construction of the activity, which runs on the main thread, so its messages
     * are handled on the main looper.
     */
    Handler monitorHandler = new MonitorHandler();
    /**
     * The current hide task. startDismissControlViewTimer replaces it, and onClickToggleClear
     * posts it.
     */
    public static Runnable mRunnable;
    ScheduledExecutorService myScheduledExecutorService;

    /**
     * Set only after prepare succeeds, so a recreated surface does not prepare the player a second
     * time.
     */
    boolean readyToPlay = false;
    public static final int CURRENT_STATE_PREPAREING = 0;
    public static final int CURRENT_STATE_PAUSE = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    /**
     * Stays -1 until surfaceCreated sets it to preparing; onPrepared sets it to playing.
     */
    public static int CURRENT_STATE = -1;
    /**
     * Both jump sizes are in milliseconds, so each button moves 5 seconds.
     */
    private int seekForwardTime=5000;
    private int seekBackwardTime=5000;
    private int currentPosition;
    private ScaleGestureDetector mScaleGestureDetector;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.max_test);

        // On API 21 and later, this flag lets the window draw the backgrounds of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        intentData();
        init();
        setdata();
        // The order matters: setdata uses views and the scheduler created in init, and the
        // seek-bar listener needs skProgress1 to be found first.
        seekBarProgresschanged();

    }

    public void intentData() {



    }

    public void init() {
        fa=this;
        surfaceView = findViewById(R.id.SurfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);



        getRlParent = findViewById(R.id.forward);
        getRlParent.setVisibility(View.GONE);

        mRootParam = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        ivStart = findViewById(R.id.start);
        ivFullScreen1 = findViewById(R.id.fullscreen);

        skProgress1 = findViewById(R.id.progress);

        skProgress12 = findViewById(R.id.progress1);


        tvTimeCurrent11 = findViewById(R.id.current);
        tvTimeTotal11 = findViewById(R.id.total);

        tvTimeCurrent1 = findViewById(R.id.current1);
        tvTimeTotal1 = findViewById(R.id.total1);

        llBottomControl = findViewById(R.id.bottom_control);
        tvTitle = findViewById(R.id.title);
        ivBack = findViewById(R.id.back);
        ivThumb = findViewById(R.id.thumb);
        rlParent = findViewById(R.id.parentview);
        llTitleContainer = findViewById(R.id.title_container);
        previous=findViewById(R.id.btn_pre);
        next=findViewById(R.id.btnNext);
        forward=findViewById(R.id.btn_forward);
        backword=findViewById(R.id.btn_backword);

        bright_image=findViewById(R.id.brightness);
        seekBar=findViewById(R.id.broght_seek);
        vol_image=findViewById(R.id.volume);
        seekbar_vol=findViewById(R.id.volume_seek);

        rotate=findViewById(R.id.ratio);

        // One thread is enough, because its only job is the 200 ms tick scheduled in setdata.
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        mediaPlayer = new MediaPlayer();

        try
        {
            // If setting the source fails, finish() does not return, so the listeners below are
            // still registered on the player.
            mediaPlayer.setDataSource("/storage/emulated/0/Movies/abcdefd/MyVideo1454472652.mp4");
            Log.d("TAG", "init1233: "+Environment.getExternalStorageDirectory().getPath()+"/screencast/2016-03-22-10-54-37.mp4");
        } catch (Exception e)
        {
            Log.v(LOGTAG, e.getMessage());

            finish();
        }
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);

        currentDisplay1 = getWindowManager().getDefaultDisplay();
    }


    @SuppressLint("WrongConstant")
    public void setdata() {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume bar's range matches the number of volume steps of the music stream, one
        // progress unit per step.
        seekbar_vol.setMax(maxVolume);


        skProgress12.setProgress(0);
        skProgress1.setProgress(0);


        // The task only posts a message, so each view update happens on the main thread in
        // mediaPlayerMonitor. It first runs after 200 ms and then every 200 ms after each run
        // ends.
        myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {
                Message msg = monitorHandler.obtainMessage();
                monitorHandler.sendMessage(msg);
            }
        }, 200, 200, TimeUnit.MILLISECONDS);

        ivBack.setOnClickListener(this);
        next.setOnClickListener(this);
        previous.setOnClickListener(this);
        forward.setOnClickListener(this);
        backword.setOnClickListener(this);
        ivFullScreen1.setOnClickListener(this);
        rlParent.setOnClickListener(this);
    }

    public void seekBarProgresschanged()
    {
        // Only the first bar gets a listener.
        skProgress1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                try {
                    if (mediaPlayer != null) {
                        // The progress thread calls setProgress with fromUser false, so only drags
                        // by the user trigger a seek, and the thread's updates never seek.
                        if (fromUser) {
                            Log.e("progress", String.valueOf(progress));

                            int duration = mediaPlayer.getDuration();
                            int pos = mediaPlayer.getCurrentPosition();
                            String times = duration+"  "+pos;
                            Log.e("duration position", times);

                            // The progress value is in milliseconds because onPrepared set the
                            // bar's maximum to the duration.
                            mediaPlayer.seekTo(progress);
                            tvTimeCurrent11.setText(MAX_Utils1.stringForTime(pos));

                        }
                    }
                } catch (Exception e) {
                    Log.e("seek bar", "" + e);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        // Returning false reports the error as unhandled, which leads MediaPlayer to call
        // onCompletion, and that method is empty here.
        if (arg1 == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            Log.v(LOGTAG, "Media Error, Server Died " + arg2);
        } else if (arg1 == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            Log.v(LOGTAG, "Media Error, Error Unknown " + arg2);
        }
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int whatError, int extra) {
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        CURRENT_STATE = CURRENT_STATE_PLAYING;
        // With the maximum set to the duration, a progress value of 30000 means 30 s into the
        // video.
        skProgress1.setMax(player.getDuration());
        skProgress12.setMax(player.getDuration());
        player.start();

        // Runs this activity's run method, which moves both progress bars once per second.
        Thread thread = new Thread(this);
        thread.start();
        ivStart.setVisibility(View.GONE);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    /**
     * Reads the live view, so the result is 0 before layout has measured it.
     */
    public static int getSurfaceviewWidth() {
        return surfaceView.getWidth();
    }

    public static int getSurfaceviewHeight() {
        return surfaceView.getHeight();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j,
                               int k) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The display must be attached before prepare so video frames have a surface. prepare
        // blocks this thread until the file is ready; a surface created again (after the user
        // comes back) only gets the display, as the player is prepared already.
        mediaPlayer.setDisplay(holder);
        if (readyToPlay) {
            return;
        }
        // This state holds while prepare blocks, and onPrepared replaces it with playing.
        CURRENT_STATE = CURRENT_STATE_PREPAREING;
        try {
            mediaPlayer.prepare();
            readyToPlay = true;
        } catch (Exception e) {
            // If prepare fails, the activity closes, and readyToPlay stays false.
            finish();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {

    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the tapped view.
        int i=view.getId();
        if (i==R.id.back){
            Log.e("next","next");
            onBackPressed();
        }else if (i==R.id.start){
        }
        else if (i==R.id.btnNext){
           Log.e("next","next");
        }else if (i==R.id.btn_pre){
            Log.e("next","next");
        }else if (i==R.id.btn_forward){
            if(mediaPlayer!=null){
                currentPosition = mediaPlayer.getCurrentPosition();

                // The seek is capped at the duration. For example, at 58000 of 60000 ms the target
                // 63000 is past the end, so the player seeks to 60000.
                if(currentPosition + seekForwardTime <= mediaPlayer.getDuration()){

                    // seek forward
                    mediaPlayer.seekTo(currentPosition + seekForwardTime);
                }else{
                    mediaPlayer.seekTo(mediaPlayer.getDuration());
                }
            }
        }
        else if (i==R.id.btn_backword){


                if(mediaPlayer!=null){
                    currentPosition = mediaPlayer.getCurrentPosition();

                    // The seek is clamped at 0. For example, from 3000 ms the target -2000 falls
                    // below zero, so the player seeks to 0.
                    if(currentPosition - seekBackwardTime >= 0){

                        // seek backward
                        mediaPlayer.seekTo(currentPosition - seekBackwardTime);
                    }else{
                        mediaPlayer.seekTo(0);
                    }
                }



        }else if (i==R.id.fullscreen){
            // isLandscape starts false, so the first tap requests landscape, and each tap after
            // that flips between the two orientations.
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            isLandscape = !isLandscape;
        }else if (i==R.id.parentview){
            // The toggle posts mRunnable, so the timer must create it first; on the first tap
            // mRunnable would otherwise still be null.
            startDismissControlViewTimer();
            onClickToggleClear();
        }

    }

    /**
     * Drops any pending hide and creates a new hide task; onClickToggleClear posts it when
     * controls are shown.
     */
    public static void startDismissControlViewTimer() {
        // This only builds the task and does not post it, so nothing hides until
        // onClickToggleClear posts it.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                dismissControlView();
            }
        };
    }

    /**
     * INVISIBLE hides the controls but keeps their space in the layout.
     */
    public static void dismissControlView() {
        llBottomControl.setVisibility(View.INVISIBLE);
        llTitleContainer.setVisibility(View.INVISIBLE);
        ivStart.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /** Stops the display refresh and releases the player, which also ends the progress thread. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myScheduledExecutorService.shutdown();
        mediaPlayer.release();
        // Clearing the static reference makes the null checks in run, the seek listener and
        // mediaPlayerMonitor skip the released player.
        mediaPlayer = null;
    }

    public static void onClickToggleClear() {
        // Uses the bottom bar's visibility as the flag for whether the controls are shown.
        // updateStartImage runs in both branches, so the icon matches the state when it reappears.
        if (llBottomControl.getVisibility() == View.VISIBLE) {
            updateStartImage();

            llBottomControl.setVisibility(View.INVISIBLE);
            llTitleContainer.setVisibility(View.INVISIBLE);
            ivStart.setVisibility(View.INVISIBLE);
        } else {
            updateStartImage();
            ivStart.setVisibility(View.VISIBLE);
            llBottomControl.setVisibility(View.VISIBLE);
            llTitleContainer.setVisibility(View.VISIBLE);
            // startDismissControlViewTimer has already dropped an earlier pending hide, so it
            // cannot cut short the new 2 s delay.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, 2000);

        }
    }

    public static void updateStartImage() {
        // Shows the pause icon while playing and the play icon in every other state.
        if (CURRENT_STATE == CURRENT_STATE_PLAYING) {
            ivStart.setImageResource(R.drawable.click_video_pause_selector);
        } else {
            ivStart.setImageResource(R.drawable.click_video_play_selector);
        }
    }

    /**
     * Set to the running activity in init and reachable from anywhere through this static field.
     */
    public static Activity fa;
    /**
     * Filled from the player in onPrepared.
     */
    int videoHeight = 0;
    int videoWidth = 0;

    @Override
    public void run() {

        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();
            // Stops once the position reaches the duration or the player reference is cleared.
            while (mediaPlayer != null && currentPosition < total) {
                try {
                    Thread.sleep(1000);
                    currentPosition = mediaPlayer.getCurrentPosition();
                    skProgress1.setProgress(currentPosition);
                    skProgress12.setProgress(currentPosition);

                } catch (InterruptedException e) {
                    // An interrupt or any other failure of the player calls ends the thread
                    // quietly.
                    return;
                } catch (Exception e) {
                    return;
                }

            }
        }

    }

    class MonitorHandler extends Handler {
        public MonitorHandler() {
            super();

        }

        @Override
        public void handleMessage(Message msg) {
            mediaPlayerMonitor();
        }

    }

    private void mediaPlayerMonitor() {
        try {
            // Only updates while playing, so the labels keep their last values when playback
            // stops.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.getDuration();
                float pos = mediaPlayer.getCurrentPosition();
                // Splits milliseconds into minutes and seconds. For example, 125000 ms gives 125 %
                // 60 = 5 seconds and 2 minutes, shown as "02 : 05 ". Minutes wrap at 60, so
                // 3,700,000 ms shows as 1 minute.
                int seconds = (int) (pos / 1000) % 60;
                int minutes = (int) ((pos / (1000 * 60)) % 60);
                String time = String.format("%02d : %02d ", minutes, seconds);
                tvTimeCurrent11.setText(time);
                tvTimeTotal11.setText(MAX_Utils1.stringForTime(mediaPlayer.getDuration()));

                tvTimeCurrent1.setText(time);
                tvTimeTotal1.setText(MAX_Utils1.stringForTime(mediaPlayer.getDuration()));
            }
        } catch (IllegalFormatConversionException e) {
        }
    }


}
