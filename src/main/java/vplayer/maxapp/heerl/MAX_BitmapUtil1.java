package vplayer.maxapp.heerl;

import android.graphics.BitmapFactory;

public class MAX_BitmapUtil1 {

    public MAX_BitmapUtil1(){

    }
    private int quality=0;

    public  void setImageQuality(int quality){
        this.quality=quality;
    }
    /**
     * Starts from the rounded ratio of source to requested size per side and takes the smaller,
     * then raises it until the decoded pixel count is at most twice the requested area. Example:
     * 4000x3000 into 1000x1000 gives ratios 4 and 3, start at 3; 12,000,000/9 exceeds 2,000,000,
     * so 4 is returned.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                     int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within both bounds keeps a sample size of 1, but the loop below can
        // still raise it.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);

            // Choose the smallest ratio as inSampleSize value.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // Keep increasing until the sampled pixel count is at most twice the requested area.
        while ((float) (width * height) / (inSampleSize * inSampleSize) > reqWidth * reqHeight * 2) {
            inSampleSize++;
        }



        return inSampleSize;
    }
    public void ResizeImage( BitmapFactory.Options options) {

    }
}
