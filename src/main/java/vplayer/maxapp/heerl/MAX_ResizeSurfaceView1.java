/*
 * A SurfaceView for video playback that resizes itself and drives playback, volume and brightness
 * through static fields on MAX_Extra_activiry1 and VideoPlayActivity1. The constructor builds a
 * pinch ScaleGestureDetector and a tap GestureDetector. Pinch callbacks hide the control overlays,
 * then scale a width and height and write them to the surface holder and the activity's root
 * layout params. setVideoLayout sizes the root params for one of the VIDEO_LAYOUT_ modes and
 * records the mode and ratio, so setAspectRatio can reapply a new mode with the last ratio. Seek,
 * volume and brightness helpers change the shared player, audio stream and brightness, and mirror
 * the result on the activity's seek bars.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class MAX_ResizeSurfaceView1 extends SurfaceView {
    int widthMeasureSpec;
    int heightMeasureSpec;
    private ScaleGestureDetector mScaleGestureDetector;
    private int mSurfaceHeight;
    private int mSurfaceWidth;

    private float mLastMotionX;
    private float mLastMotionY;
    private int startX;
    private int startY;
    GestureDetector gestureDetector;
     /**
      * Screen size in pixels, read once at construction; height is the divisor that turns a swipe
      * distance into volume steps.
      */
     float width;
     float height;
    private int threshold;
    Context context;
    final int BRIGHTNESS_STEP = 10;
    boolean volume;
    boolean brightness;
    boolean forward;
    private FrameLayout.LayoutParams rootParams;
    private double finalTime = 0;
    private AudioManager mAudioManager;
    /**
     * Step in milliseconds applied by forward and backward.
     */
    private int seekBackwardTime = 2000;// 2000 milliseconds
    private int seekForwardTime = 2000;// 2000 milliseconds
    private boolean isClick = true;
    boolean isGesture = true;
    private double timeElapsed = 0;

    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    public static final int VIDEO_LAYOUT_ZOOM = 3;
    public static final int VIDEO_LAYOUT_FIT_PARENT = 4;
    /**
     * Starts as VIDEO_LAYOUT_SCALE and is overwritten at the end of every setVideoLayout call.
     */
    private int mVideoLayout = VIDEO_LAYOUT_SCALE;

    private static class Screen {
        static class Brightness {
            static final int HIGH = 255;
            static final int LOW = 0;
        }
    }

    /**
     * Last ratio passed to setVideoLayout; a value of 0.01 or less makes setVideoLayout fall back
     * to mVideoAspectRatio, the video's own ratio once its size is known.
     */
    private float mAspectRatio = 0;
    private float mVideoAspectRatio = 0;
    static final int MIN_WIDTH = 100;

    @SuppressLint("WrongConstant")
    public MAX_ResizeSurfaceView1(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        mAudioManager = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);

        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;
        // 18 dp converted to pixels for the current screen density.
        threshold = MAX_ResizeSurfaceView1.dip2px(context, 18);

        mScaleGestureDetector = new ScaleGestureDetector(this.context,
                new MyScaleGestureListener());

        gestureDetector = new GestureDetector(this.context, new GestureListener());
    }


    /**
     * Multiplies by the display density and adds 0.5 before truncating, so the result is rounded
     * to the nearest pixel; 18 dip at density 2.75 gives 49.5 + 0.5 = 50.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Feeds the pinch and tap detectors on the surface of MAX_Extra_activiry1, whose views and
     * params the pinch changes; elsewhere the surface handles touches as a plain view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (context != MAX_Extra_activiry1.fa) {
            return super.onTouchEvent(event);
        }
        mScaleGestureDetector.onTouchEvent(event);
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Does nothing while the shared player is null; otherwise the target is clamped to the
     * duration, so position 59000 with duration 60000 seeks to 60000, not 61000.
     */
    public void forward() {

        // check if seekForward time is lesser than song duration
        if (MAX_Extra_activiry1.mediaPlayer != null) {
            int currentPosition = MAX_Extra_activiry1.mediaPlayer.getCurrentPosition();
            if (currentPosition + seekForwardTime <= MAX_Extra_activiry1.mediaPlayer.getDuration()) {

                MAX_Extra_activiry1.mediaPlayer.seekTo(currentPosition + seekForwardTime);
            } else {
                // forward to end position
                MAX_Extra_activiry1.mediaPlayer.seekTo(MAX_Extra_activiry1.mediaPlayer.getDuration());
            }
        }
    }

    /**
     * Clamps at the start: position 1500 minus 2000 is negative, so it seeks to 0.
     */
    public void backward() {

        if (MAX_Extra_activiry1.mediaPlayer != null) {
            int currentPosition = MAX_Extra_activiry1.mediaPlayer.getCurrentPosition();
            if (currentPosition - seekBackwardTime >= 0) {
                MAX_Extra_activiry1.mediaPlayer.seekTo(currentPosition - seekBackwardTime);
            } else {

                MAX_Extra_activiry1.mediaPlayer.seekTo(0);
            }
        }
    }

    /**
     * Keeps the ratio from the previous setVideoLayout call and changes only the layout mode.
     */
    public void setAspectRatio(int videoLayout) {
        setVideoLayout(videoLayout, mAspectRatio);
    }

    /**
     * mW and mH hold the running size for one pinch; onScaleBegin seeds them and each onScale
     * multiplies them further.
     */
    private class MyScaleGestureListener implements
            ScaleGestureDetector.OnScaleGestureListener {

        private int mW;
        private int mH;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward = false;
            isGesture = true;

            MAX_Extra_activiry1.bright_image.setVisibility(View.GONE);
            MAX_Extra_activiry1.seekBar.setVisibility(View.GONE);
            MAX_Extra_activiry1.vol_image.setVisibility(View.GONE);
            MAX_Extra_activiry1.seekbar_vol.setVisibility(View.GONE);
            MAX_Extra_activiry1.getRlParent.setVisibility(View.GONE);

            // Each factor multiplies the running size and the int result is truncated, so factors
            // compound: 1080 times 0.9 is 972, then times 0.9 is 874.
            mW *= detector.getScaleFactor();
            mH *= detector.getScaleFactor();
            // Shrinking below MIN_WIDTH resets both sides to the activity's current surface size
            // rather than stopping at 100.
            if (mW < MIN_WIDTH) {
                mW = MAX_Extra_activiry1.getSurfaceviewWidth();
                mH = MAX_Extra_activiry1.getSurfaceviewHeight();
            }
            Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + mW
                    + ", h=" + mH);
            setFixedVideoSize(mW, mH);
            // Writes into the shared root layout params object that setVideoLayout also writes.
            MAX_Extra_activiry1.mRootParam.height = mH;
            MAX_Extra_activiry1.mRootParam.width = mW;

            invalidate();

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightness = false;
            volume = false;
            forward = false;
            isGesture = true;

            MAX_Extra_activiry1.bright_image.setVisibility(View.GONE);
            MAX_Extra_activiry1.seekBar.setVisibility(View.GONE);
            MAX_Extra_activiry1.vol_image.setVisibility(View.GONE);
            MAX_Extra_activiry1.seekbar_vol.setVisibility(View.GONE);
            MAX_Extra_activiry1.getRlParent.setVisibility(View.GONE);

            // The pinch starts from the activity's current surface size, not from the last scaled
            // value.
            mW = MAX_Extra_activiry1.getSurfaceviewWidth();
            mH = MAX_Extra_activiry1.getSurfaceviewHeight();
            Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w="
                    + mW + ", h=" + mH);

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w="
                    + mW + ", h=" + mH);
        }

    }

    /**
     * A swipe of one third of the screen height spans the full range; with height 1920, max 15 and
     * delta 640, 640 / 1920 * 15 * 3 = 15 steps. The result is clamped at 0, and flag 0 shows no
     * system volume UI.
     */
    private void volumeDown(float delta) {
        int index = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        index = index
                - (int) (delta / height
                * mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 3F);

        if (index < 0) {
            index = 0;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        MAX_Extra_activiry1.seekbar_vol.setProgress(index);
    }

    /**
     * Same scaling as volumeDown, clamped at the stream maximum instead of 0.
     */
    private void volumeUp(float delta) {
        final int max = mAudioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        index = index + (int) (delta / height * max * 3F);

        if (index > max) {
            index = max;
        }
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        MAX_Extra_activiry1.seekbar_vol.setProgress(index);
    }

    private int orginalLight;

    /**
     * Steps down by BRIGHTNESS_STEP whatever the delta; a result of 0 or below is not applied, so
     * from 10 nothing changes, while from 15 it goes to 5.
     */
    private void lightDown(float delta) {

        int value = getCurrentBrightness() - BRIGHTNESS_STEP;

        if (value > 0) {

            setScreenBrightness(MAX_Extra_activiry1.fa.getWindow(), value);
            try {
                // The seek bar is set again from the system setting read back after the write.
                MAX_Extra_activiry1.seekBar.setProgress(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Steps up by BRIGHTNESS_STEP; a result above 255 is skipped, so from 250 nothing changes.
     */
    private void lightUp(float delta) {

        int value = getCurrentBrightness() + BRIGHTNESS_STEP;
        if (value <= Screen.Brightness.HIGH) {

            Log.e("brightness", String.valueOf(value));
            setScreenBrightness(MAX_Extra_activiry1.fa.getWindow(), value);

            try {
                MAX_Extra_activiry1.seekBar.setProgress(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /* set screen brightness */
    void setScreenBrightness(Window window, int value) {

        MAX_Extra_activiry1.seekBar.setProgress(value);

        ContentResolver cResolver = context.getContentResolver();
        // Manual mode is written before the level, so automatic brightness does not replace it;
        // writing Settings.System needs the WRITE_SETTINGS permission.
        Settings.System.putInt(cResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(cResolver,
                Settings.System.SCREEN_BRIGHTNESS, value);
        WindowManager.LayoutParams layoutpars = window.getAttributes();

        // value ranges from 0 to 255, the window attribute from 0 to 1
        layoutpars.screenBrightness = value / (float) Screen.Brightness.HIGH;

        // set the brightness
        window.setAttributes(layoutpars);
    }

    /**
     * Returns 0 when the setting cannot be read, so lightDown then applies nothing and lightUp
     * starts from 10.
     */
    int getCurrentBrightness() {

        int value = 0;
        try {
            value = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException ignored) {
        }
        return value;
    }


    private class GestureListener extends
            GestureDetector.SimpleOnGestureListener {



        /**
         * Returning true claims the gesture, which GestureDetector needs before it reports later
         * events such as the double tap.
         */
        @Override
        public boolean onDown(MotionEvent e) {

            return true;
        }

        /** A single tap still reaches the parent, whose click toggles the controls. */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return ((View) getParent()).performClick();
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY() + ")");

            return true;
        }

    }

    /**
     * Sets the size of the surface's buffer, not of the view on screen.
     */
    public void setFixedVideoSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    public void setVideoLayout(int layout, float aspectRatio) {

        Pair<Integer, Integer> res = MAX_ScreenResolution1.getResolution(context);
        int windowWidth = res.first, windowHeight = res.second;
        float windowRatio = windowWidth / (float) windowHeight;


        mSurfaceHeight = VideoPlayActivity1.mediaPlayer1.getVideoHeight();
        mSurfaceWidth = VideoPlayActivity1.mediaPlayer1.getVideoWidth();
        if (mSurfaceHeight > 0) {
            mVideoAspectRatio = mSurfaceWidth / (float) mSurfaceHeight;
        }
        // The ratio is width over height, e.g. 16/9 = 1.778.
        float videoRatio = aspectRatio <= 0.01f ? mVideoAspectRatio : aspectRatio;

        // ORIGIN applies only when the video is smaller than the window on both sides; otherwise
        // it falls through to the last branch and is sized like SCALE.
        if (layout == VIDEO_LAYOUT_ORIGIN && mSurfaceWidth < windowWidth && mSurfaceHeight < windowHeight) {
            VideoPlayActivity1.mRootParam1.width = (int) (mSurfaceHeight * videoRatio);
            VideoPlayActivity1.mRootParam1.height = mSurfaceHeight;

        } else if (layout == VIDEO_LAYOUT_ZOOM) {
            // ZOOM covers the window and crops the overflow: a 1080x1920 window (ratio 0.5625) and
            // a 1.778 video give width 1920 * 1.778 = 3413 and height 1920.
            VideoPlayActivity1.mRootParam1.width = windowRatio > videoRatio ? windowWidth : (int) (windowHeight * videoRatio);
            rootParams = VideoPlayActivity1.mRootParam1;
            int h = windowRatio >= videoRatio ? (int) (windowWidth / videoRatio) : windowHeight;
            rootParams.height = h;

        } else if (layout == VIDEO_LAYOUT_FIT_PARENT) {
            ViewGroup vg = (ViewGroup) this.getParent();
            // Uses the parent's laid-out size, so the parent must already have a non-zero height.
            // With a 1080x600 parent (ratio 1.8) and a 1.778 video, width is round(600 * 1.778) =
            // 1067 and height is 600.
            float thisRatio = (float) vg.getWidth() / vg.getHeight();
            VideoPlayActivity1.mRootParam1.width = thisRatio < videoRatio ? vg.getWidth() : Math.round(vg.getHeight() * videoRatio);
            VideoPlayActivity1.mRootParam1.height = thisRatio > videoRatio ? vg.getHeight() : Math.round(vg.getWidth() / videoRatio);

        } else {
            // STRETCH fills the window exactly; SCALE, and any other mode value, fits inside it. A
            // 1080x1920 window and a 1.778 video give width 1080 and height 1080 / 1.778 = 607.
            boolean full = layout == VIDEO_LAYOUT_STRETCH;
            VideoPlayActivity1.mRootParam1.width = full || windowRatio < videoRatio ? windowWidth : (int) (windowHeight * videoRatio);
            rootParams = VideoPlayActivity1.mRootParam1;
            int h = !full && windowRatio <= videoRatio ? (int) (windowWidth / videoRatio) : windowHeight;
            rootParams.height = h;

        }


        setFixedVideoSize(VideoPlayActivity1.mRootParam1.width, VideoPlayActivity1.mRootParam1.height);
        invalidate();


        // Because this call comes last, the holder ends with the video's native size as its buffer
        // size.
        getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);

        mVideoLayout = layout;
        mAspectRatio = aspectRatio;
    }
}
