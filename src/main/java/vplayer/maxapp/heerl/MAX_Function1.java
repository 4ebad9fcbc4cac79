/*
 * Reads video rows from the Android MediaStore and turns them into MAX_Video_Data1 objects, either
 * one entry per folder (bucket) or one entry per file. A JSON list of root paths stored in
 * MAX_preferences1 decides which rows are kept, and a path counts only while get_dialog_path
 * returns "0" for it. getGsonData seeds that list with "/storage" when nothing is stored, and
 * getpaths loads the same list without a default. The folder listing and the by-size listing
 * re-read the "selected_index" preference after each path to pick one of the static comparators.
 * Helpers format durations and byte counts, scale bitmaps, look up thumbnail file paths and delete
 * an audio entry.
 */
package vplayer.maxapp.heerl;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * Instance state is shared between calls: listings refill pathStringArrayList or no_of_path and
 * overwrite video_data1, so results depend on which loader ran last on this instance.
 */
public class MAX_Function1 {
    Context context;
    /**
     * Current-row object for getSpcificAllVideo and getAllVideo. The other listing methods declare
     * locals of the same name that shadow this field.
     */
    MAX_Video_Data1 video_data1;
    Gson gson = new Gson();
    MAX_ConnectionDetector1 cd;
    Boolean isInternetPresent = false;
    /**
     * Filled by getpaths from the stored JSON. It stays empty while nothing has been stored, and
     * then the prefix filters in getAllVideo and getSpcificAllVideo keep no rows.
     */
    ArrayList<String> no_of_path = new ArrayList<>();
    ArrayList<String> pathStringArrayList = new ArrayList<>();
    /**
     * The anonymous TypeToken subclass keeps the List<String> element type, which erasure would
     * otherwise drop, so Gson can parse the stored JSON array into strings.
     */
    Type type = new TypeToken<List<String>>() {}.getType();

    public MAX_Function1(Context context) {
        this.context = context;
    }

    /**
     * Rebuilds pathStringArrayList from preferences and writes it straight back. On a first run
     * the stored value is "" and the list stays ["/storage"], so afterwards the preference holds
     * that one-element JSON array.
     */
    public void getGsonData() {
        pathStringArrayList = new ArrayList<>();
        pathStringArrayList.add(0, "/storage");
        // A stored list replaces the default completely, so "/storage" is present only if the
        // saved list contains it.
        if (!MAX_preferences1.getPaths(context).equals("")) {
            pathStringArrayList = gson.fromJson(MAX_preferences1.getPaths(context), type);
        }
        // The write-back happens even when nothing changed. This is what puts a non-empty value in
        // place for later getpaths calls.
        MAX_preferences1.setPaths(context, this.gson.toJson(pathStringArrayList));
    }


    /**
     * Builds one entry per MediaStore bucket that has at least one video under an enabled path.
     * Each entry carries the bucket's video count, its summed byte size and the modification time
     * of the first file seen in that bucket.
     */
    public ArrayList<MAX_Video_Data1> getVideoFolder() {
        ArrayList<MAX_Video_Data1> mix_video_data1 = new ArrayList<>();
        ArrayList<String> media_store_video = new ArrayList<>();
        Cursor cursor = null;
        // Must run before the loop, because the loop walks the refreshed pathStringArrayList.
        getGsonData();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE
        };

        // For a path that is not enabled no query runs and cursor stays null, since it is reset
        // after every use. That path then adds nothing and triggers no sort.
        for (int i = 0; i < pathStringArrayList.size(); i++) {
            if (MAX_preferences1.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {
                String mMediaPath = pathStringArrayList.get(i);
                // Only the last path segment is used: "/storage/emulated/0/Movies" gives "Movies",
                // and "/storage" gives "storage".
                String[] line = mMediaPath.split("/");
                String lastonestring = line[line.length - 1];
                Log.e("lastonestring", String.valueOf(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
                if (lastonestring.equalsIgnoreCase("storage")) {
                    // The "storage" root selects every external video with no filter.
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,  null, null, null);
                } else {
                    // The LIKE pattern matches any folder with that name at any depth. "Movies"
                    // therefore also matches ".../Download/Movies/x.mp4" and not just the
                    // configured full path.
                    cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Video.Media.DATA + " like?", new String[]{"%/" + lastonestring + "/%"}, null);
                }
            }
            if(cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        MAX_Video_Data1 video_data1 = new MAX_Video_Data1();
                        video_data1.path = path;
                        video_data1.title = title;
                        video_data1.duration = duration;
                        video_data1.bucket_id = bucket_id;
                        // A bucket whose display name is the text "0" is shown as "Internal
                        // Memory".
                        if (bucket_name.equals("0")) {
                            video_data1.bucket_name = "Internal Memory";
                        } else {
                            video_data1.bucket_name = bucket_name;
                        }
                        // Both helpers issue their own bucket query. They run for every row,
                        // before the duplicate check below, so a bucket with n videos is counted
                        // and summed n times.
                        video_data1.No_of_Video = get_noof_video(bucket_id);
                        // Stored as decimal text so that stringSize can parse it back with
                        // Long.parseLong.
                        video_data1.size = String.valueOf(get_bucket_size(bucket_id));

                        File file = new File(path);
                        // File.lastModified gives 0 for a file that cannot be read, so such
                        // folders sort last under stringdate.
                        video_data1.date1 = file.lastModified();
                        // media_store_video lives for the whole call, so a bucket reached through
                        // two enabled paths is listed only once. The first row seen for that
                        // bucket supplies the entry's title, path and date.
                        if (!media_store_video.contains(bucket_id)) {
                            Log.e("videoname", path + "  >>>> " + title);
                            mix_video_data1.add(video_data1);
                            media_store_video.add(bucket_id);
                        }
                    } while (cursor.moveToNext());
                }
                // closed and dropped, so a later disabled path reads no rows again
                cursor.close();
                cursor = null;

                // The sort runs after each path's rows are added, so the last sort decides the
                // final order. 0 sorts by folder name A–Z, 2 by total size largest first and 3 by
                // date newest first. Any other value keeps query and insertion order.
                if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 0) {
                    Collections.sort(mix_video_data1, StringAscComparator);
                } else if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 2) {
                    Collections.sort(mix_video_data1, stringSize);
                } else if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 3) {
                    Collections.sort(mix_video_data1, stringdate);
                }
            }
        }

        return mix_video_data1;
    }

    /**
     * Counts the videos in one bucket by stepping through every matching row. For a bucket holding
     * three videos the loop runs three times and returns 3, and an empty result returns 0. The
     * sort order plays no part in the count.
     */
    public int get_noof_video(String bucket_id) {
        int no_of_video = 0;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,},
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{bucket_id},
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        if (cursor.moveToFirst()) {
            do {
                no_of_video++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return no_of_video;
    }


    /**
     * Adds up the SIZE column, in bytes, over every video in the bucket. For example, files of
     * 1000 and 2500 bytes give 3500. A bucket with no rows gives 0.
     */
    public long get_bucket_size(String bucket_id) {
        long size = 0;
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE},
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{bucket_id},
                MediaStore.Video.Media.DATE_TAKEN + " DESC");
        if (cursor.moveToFirst()) {
            do {
                long size1 = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                size = size + size1;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return size;
    }


    /**
     * Loads no_of_path from preferences but, unlike getGsonData, adds no "/storage" default and
     * writes nothing back. When nothing is stored it leaves the previous contents in place.
     */
    public void getpaths() {
        if(!MAX_preferences1.getPaths(context).equals("")) {
            no_of_path = gson.fromJson(MAX_preferences1.getPaths(context), type);
        }
    }

    /**
     * Lists the files whose BUCKET_ID equals VideoAlbum_BUCKET_ID and keeps those that lie under
     * an enabled path, sorted by display name.
     */
    public ArrayList<MAX_Video_Data1> getSpcificAllVideo() {
        ArrayList<MAX_Video_Data1> mix_video_data1 = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.RESOLUTION,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME},

                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{VideoAlbum_BUCKET_ID},
                null);

        // Must come before the row loop, because the prefix filter reads no_of_path.
        getpaths();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Any exception for a row, such as Long.parseLong on a null _ID or a null
                    // bucket name, drops only that row and the loop moves on.
                    try {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String formated_title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        // One extra thumbnail query per row. The result is null when no thumbnail
                        // row exists.
                        String thumnail = getThumbnailPathForLocalFile(Long.parseLong(video_id));
                        long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                        video_data1 = new MAX_Video_Data1();
                        Log.d("TAG", "getAllVideo: " + path);
                        video_data1.path = path;
                        video_data1.title = formated_title;
                        video_data1.duration = duration;
                        video_data1.bucket_id = bucket_id;
                        video_data1.video_thumnail = thumnail;
                        video_data1.size = size;
                        video_data1.mime_type = mime_type;
                        video_data1.height = height;
                        video_data1.width = width;
                        if (bucket_name.equalsIgnoreCase("0")) {
                            video_data1.bucket_name = "Internal Memory";
                        } else {
                            video_data1.bucket_name = bucket_name;
                        }
                        File file = new File(path);
                        // The label comes from the file's modification time as a month
                        // abbreviation plus a two-digit day, not from DATE_TAKEN.
                        String dateLabel = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                        String s1 = "File last modified : ";

                        Log.e(s1, String.valueOf(DateFormat.format("MMM dd", new Date(file.lastModified()))));
                        video_data1.date = dateLabel;
                        video_data1.viewType = 1;
                        // A row is kept when its path starts with any enabled stored path. The
                        // break keeps it from being added twice when, say, both "/storage" and
                        // "/storage/emulated/0/Movies" are enabled.
                        for (int j = 0; j < no_of_path.size(); j++) {
                            if (MAX_preferences1.get_dialog_path(context, no_of_path.get(j)).equalsIgnoreCase("0")) {
                                if (path.startsWith(no_of_path.get(j))) {
                                    mix_video_data1.add(video_data1);
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }while(cursor.moveToNext());

                Log.d("TAG", "getAllVideo: " + mix_video_data1.size());

            }
            cursor.close();
        }
        // stringTitle compares DISPLAY_NAME without regard to case.
        Collections.sort(mix_video_data1,stringTitle);
        return mix_video_data1;
    }

    /**
     * Static fields initialise in text order. This field must stay above VideoAlbum_BUCKET_ID,
     * otherwise getBucketId would receive null and class initialisation would fail.
     */
    public static final String VideoAlbum_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/Video_Cutter";

    /**
     * getSpcificAllVideo finds rows only when the store's BUCKET_ID equals this hash-derived text.
     */
    public static final String VideoAlbum_BUCKET_ID = MAX_Function1.getBucketId(VideoAlbum_BUCKET_NAME);

    /**
     * Lower-cases the path and returns its String.hashCode as signed decimal text. Paths that
     * differ only in letter case therefore give the same id.
     */
    public static String getBucketId(String str) {
        return String.valueOf(str.toLowerCase().hashCode());
    }

    /**
     * Lists every external video that lies under an enabled stored path, one entry per file,
     * sorted by display name without regard to case.
     */
    public ArrayList<MAX_Video_Data1> getAllVideo() {
        cd = new MAX_ConnectionDetector1(context);
        isInternetPresent = cd.isConnectingToInternet();
        ArrayList<MAX_Video_Data1> mix_video_data1 = new ArrayList<>();
        // No selection is used, so every external video row is read and filtering happens in code
        // against no_of_path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.RESOLUTION,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.WIDTH,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME},
                null,
                null,
                MediaStore.Video.Media.DISPLAY_NAME+" ASC");

        getpaths();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    try {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                        String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                        String formated_title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                        String thumnail = getThumbnailPathForLocalFile(Long.parseLong(video_id));
                        long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                        int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                        int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                        video_data1 = new MAX_Video_Data1();
                        Log.d("TAG", "getAllVideo: " + path);
                        video_data1.path = path;
                        video_data1.title = formated_title;
                        video_data1.duration = duration;
                        video_data1.bucket_id = bucket_id;
                        video_data1.video_thumnail = thumnail;
                        video_data1.size = size;
                        video_data1.mime_type = mime_type;
                        video_data1.height = height;
                        video_data1.width = width;
                        if (bucket_name.equalsIgnoreCase("0")) {
                            video_data1.bucket_name = "Internal Memory";
                        } else {
                            video_data1.bucket_name = bucket_name;
                        }
                        File file = new File(path);
                        String dateLabel = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                        String s1 = "File last modified : ";

                        Log.e(s1, String.valueOf(DateFormat.format("MMM dd", new Date(file.lastModified()))));
                        video_data1.date = dateLabel;
                        video_data1.viewType = 1;
                        // Same prefix rule as in getSpcificAllVideo. The break adds each file at
                        // most once, even when nested enabled paths both match.
                        for (int j = 0; j < no_of_path.size(); j++) {
                            if (MAX_preferences1.get_dialog_path(context, no_of_path.get(j)).equalsIgnoreCase("0")) {
                                if (path.startsWith(no_of_path.get(j))) {
                                    mix_video_data1.add(video_data1);
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {

                    }
                }while(cursor.moveToNext());

                Log.d("TAG", "getAllVideo: " + mix_video_data1.size());

            }
            cursor.close();
        }
        // The final order comes from stringTitle, whatever order the DISPLAY_NAME ASC query
        // returned.
        Collections.sort(mix_video_data1,stringTitle);
        return mix_video_data1;
    }
    /**
     * Keeps the aspect ratio by scaling both sides by the smaller of the two fit ratios. With a
     * 1920×1080 image and a limit of 320, the ratios are 0.1667 and 0.2963, so the result is
     * 320×180. A 100×50 image gets ratio 3.2 and is enlarged to 320×160.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height, filter);
        return newBitmap;
    }


    /**
     * Lists every video in one bucket, with no path filter and no "Internal Memory" renaming. Each
     * entry also carries video_id, and the result is sorted by display name.
     */
    public ArrayList<MAX_Video_Data1> getVideoData(String folder_id) {
        ArrayList<MAX_Video_Data1> mix_video_data1 = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DATE_TAKEN,
                        MediaStore.Video.Media.RESOLUTION,
                        MediaStore.Video.Media.HEIGHT,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.TITLE,
                        MediaStore.Video.Media.MIME_TYPE,
                        MediaStore.Video.Media.DISPLAY_NAME,},
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{folder_id},
                MediaStore.Video.Media.DATE_TAKEN + " ASC");

        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String formated_title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String thumnail = getThumbnailPathForLocalFile(Long.parseLong(video_id));
                long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));

                Log.e("size", size);
                MAX_Video_Data1 video_data1 = new MAX_Video_Data1();
                video_data1.path = path;
                video_data1.title = formated_title;
                video_data1.duration = duration;
                // Taken from the argument, which equals the row's own value because the query
                // filters on it.
                video_data1.bucket_id = folder_id;
                video_data1.video_thumnail = thumnail;
                video_data1.video_id = video_id;
                video_data1.size = size;
                video_data1.mime_type = mime_type;
                video_data1.bucket_name = bucket_name;
                // Unlike the other listings, the label comes from DATE_TAKEN, read by new Date as
                // milliseconds since the epoch, rather than from the file's modification time.
                video_data1.date = DateFormat.format("MMM dd", new Date(date)).toString();
                mix_video_data1.add(video_data1);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Replaces the DATE_TAKEN ASC order the query returned.
        Collections.sort(mix_video_data1, stringTitle);
        return mix_video_data1;
    }

    /**
     * Looks up the stored thumbnail file for a video id. It returns that row's DATA text, null
     * when there is no thumbnail row, and null when anything throws.
     */
    public String getThumbnailPathForLocalFile(long fileId) {
        String[] filePathColumn = {MediaStore.Video.Media.DATA};
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor cursor = null;
        String file = null;

        try {
            // The id is a long, so concatenating it gives a plain numeric comparison such as
            // "video_id = 42".
            cursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, filePathColumn, MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);
            if (cursor.moveToFirst()) {
                // Media.DATA and Thumbnails.DATA both name the same "_data" column, so the
                // projection and this lookup agree.
                int thumbnailColumnIndex = cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
                file = cursor.getString(thumbnailColumnIndex);
            }else {
                cursor.close();
            }
            cursor.close();
            return file;
        } catch (Throwable throwable) {
            cursor.close();
            return null;
        }
    }
    /**
     * Lists individual files under every enabled stored path and sorts them by the
     * "selected_index" preference. It does not sort only by size.
     */
    public ArrayList<MAX_Video_Data1> getAllVideoBysize() {
        ArrayList<MAX_Video_Data1> mix_video_data1 = new ArrayList<>();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME
        };
        Cursor cursor = null;

        // Refreshes pathStringArrayList, seeding "/storage" when nothing is stored.
        getGsonData();
        for (int i = 0; i < pathStringArrayList.size(); i++) {
            if (MAX_preferences1.get_dialog_path(context, pathStringArrayList.get(i)).equals("0")) {
                String mMediaPath = pathStringArrayList.get(i);
                String[] line = mMediaPath.split("/");
                String lastonestring = line[line.length - 1];

                Log.e("lastonestring", lastonestring);

                if (!lastonestring.equalsIgnoreCase("storage")) {
                    // The pattern matches the files under a folder of that name: for "Movies" it
                    // matches ".../Movies/a.mp4".
                    String qu = "%/" + lastonestring + "/%";
                    // Index 3 asks the store for DATE_TAKEN order and index 6 for path order.
                    // Index 6 has no comparator below, so this path ordering is the only order it
                    // gets.
                    if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 3) {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection, MediaStore.Video.Media.DATA + " like?", new String[]{qu},
                                MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    } else if(MAX_preferences1.getSelectedIndex(context, "selected_index")==6){
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection, MediaStore.Video.Media.DATA + " like?", new String[]{qu},
                                MediaStore.Video.Media.DATA + " ASC");
                    }
                        else {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                                MediaStore.Video.Media.DATA + " like?", new String[]{qu}, null);
                    }
                } else {
                    // Same ordering choices for the "storage" root, which reads every external
                    // video without a selection.
                    if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 3) {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection, null, null,
                                MediaStore.Video.Media.DATE_TAKEN + " ASC");
                    }else if(MAX_preferences1.getSelectedIndex(context, "selected_index")==6){
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                projection, null, null,
                                MediaStore.Video.Media.DATA + " ASC");
                    }else {
                        cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                    }
                }
            }
            // a disabled path queried nothing: its cursor is null
            if (cursor != null && cursor.moveToFirst()) {
                // Every row is added with no duplicate check, so a file matched by two enabled
                // paths, such as "/storage" and a named folder, appears twice.
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    String bucket_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucket_name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    String formated_title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    String video_id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    long date = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    // One thumbnail query per row; see getThumbnailPathForLocalFile.
                    String thumnail = getThumbnailPathForLocalFile(Long.parseLong(video_id));
                    MAX_Video_Data1 video_data1 = new MAX_Video_Data1();
                    video_data1.path = path;
                    video_data1.title = formated_title;
                    video_data1.duration = duration;
                    video_data1.bucket_id = bucket_id;
                    video_data1.video_thumnail = thumnail;
                    video_data1.size = size;
                    video_data1.width = width;
                    video_data1.height = height;
                    video_data1.mime_type = mime_type;
                    video_data1.bucket_name = bucket_name;


                    File file = new File(path);
                    String dateLabel = DateFormat.format("MMM dd", new Date(file.lastModified())).toString();
                    String s1 = "File last modified : ";
                    Log.e(s1, String.valueOf(DateFormat.format("MMM dd", new Date(file.lastModified()))));
                    video_data1.date = dateLabel;
                    // date holds the display text, while date1 keeps the raw milliseconds that
                    // stringdate compares.
                    video_data1.date1 = file.lastModified();
                    mix_video_data1.add(video_data1);
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }

            // Rows from every path so far are re-sorted after each path. Index 6 and unknown
            // values skip this step and keep concatenated query order, path by path.
            if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 0) {
                Collections.sort(mix_video_data1, MAX_Function1.stringTitle);
            } else if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 1) {
                Collections.sort(mix_video_data1, MAX_Function1.stringDuration);
            } else if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 2) {
                Collections.sort(mix_video_data1, MAX_Function1.stringSize);
            } else if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 3) {
                Collections.sort(mix_video_data1, MAX_Function1.stringdate);
            } else if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 4) {
                Collections.sort(mix_video_data1, MAX_Function1.stringresolution);
            }else if (MAX_preferences1.getSelectedIndex(context, "selected_index") == 5) {
                Collections.sort(mix_video_data1, MAX_Function1.stringType);
            }
        }
        return mix_video_data1;
    }

    /**
     * Turns milliseconds into "m:ss"-style text, dropping any remainder under a second. 65 000 ms
     * gives "01:05", and 3 725 000 ms gives 3725 s, which is 1 h, 2 min and 5 s, shown as
     * "1:02:05".
     */
    public String getDuration(int duration) {
        StringBuilder stringBuilder;
        Formatter formatter;
        int totalSeconds = duration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        stringBuilder = new StringBuilder();
        formatter = new Formatter(stringBuilder, Locale.getDefault());
        stringBuilder.setLength(0);
        // The hour field appears only from one full hour up, and minutes wrap at 60 only in that
        // case.
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        }
        return formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Folder names A–Z without regard to case.
     */
    public static Comparator<MAX_Video_Data1> StringAscComparator = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 video1, MAX_Video_Data1 video2) {
            String value1 = video1.bucket_name;
            String value2 = video2.bucket_name;
            return value1.compareToIgnoreCase(value2);
        }
    };
    /**
     * Longest first, by subtracting the second duration from the first.
     */
    public static Comparator<MAX_Video_Data1> stringDuration = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 video1, MAX_Video_Data1 video2) {
            int value1 = video1.duration;
            int value2 = video2.duration;
            return value2 - value1;
        }
    };
    /**
     * Largest first. Size is held as text and must parse as a long, otherwise this throws during
     * the sort.
     */
    public static Comparator<MAX_Video_Data1> stringSize = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 video1, MAX_Video_Data1 video2) {
            String value1 = video1.size;
            String value2 = video2.size;
            return Long.compare(Long.parseLong(value2), Long.parseLong(value1));
        }
    };

    /**
     * Newest modification time first. Explicit comparisons give -1, 1 or 0, so large epoch values
     * cannot overflow the result.
     */
    public static Comparator<MAX_Video_Data1> stringdate = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 video1, MAX_Video_Data1 video2) {
            long value1 = video1.date1;
            long value2 = video2.date1;
            if (value1 > value2) {
                return -1;
            }
            else if (value1 < value2) {
                return 1;
            } else {
                return 0;
            }
        }
    };
    /**
     * Larger pixel count first. For example, 1920×1080 = 2 073 600 sorts before 1280×720 = 921
     * 600, and rows with zero width or height come last.
     */
    public static Comparator<MAX_Video_Data1> stringresolution = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 video1, MAX_Video_Data1 video2) {
            int value1 = video1.width * video1.height;
            int value2 = video2.width *video2.height;

            Log.e("sortingresolution",String.valueOf(value2-value1));
            return value2 - value1;
        }
    };

    /**
     * Display name A–Z without regard to case. Every listing method uses it.
     */
    public static Comparator<MAX_Video_Data1> stringTitle = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 video1, MAX_Video_Data1 video2) {
            String value1 = video1.title;
            String value2 = video2.title;
            return value1.compareToIgnoreCase(value2);
        }
    };

    /**
     * MIME type in reverse alphabetical order, so "video/x-matroska" sorts before "video/mp4".
     */
    public static Comparator<MAX_Video_Data1> stringType = new Comparator<MAX_Video_Data1>() {
        @Override
        public int compare(MAX_Video_Data1 video1, MAX_Video_Data1 video2) {
            String value1 = video1.mime_type;
            String value2 = video2.mime_type;
            return value2.compareToIgnoreCase(value1);
        }
    };

    /**
     * Picks the largest unit whose value is strictly above 1 and prints one decimal in the default
     * locale's format. 1 572 864 bytes gives 1536 KB, then 1.5 MB, and prints "1.5 MB". Exactly
     * 1024 bytes gives 1.0 KB, which is not above 1, so it prints "1024.0 B".
     */
    public String humanReadableByteCount(long bytes) {
        double kilobyte =   bytes / 1024.0;
        double megabyte = kilobyte / 1024;
        double gigabyte = megabyte / 1024;
        double terabyte = gigabyte / 1024;

        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        if (terabyte > 1)
            return decimalFormat.format(terabyte).concat(" TB");

        if (gigabyte > 1)
            return decimalFormat.format(gigabyte).concat(" GB");

        if (megabyte > 1)
            return decimalFormat.format(megabyte).concat(" MB");

        if (kilobyte > 1)
            return decimalFormat.format(kilobyte).concat(" KB");

        // Plain bytes still get one decimal, so 500 prints as "500.0 B".
        return decimalFormat.format(bytes).concat(" B");
    }

    /**
     * Deletes the audio entry with the given id from the external audio table. The deleted-row
     * count is discarded, and any exception is printed and swallowed, so callers cannot tell
     * whether anything was removed.
     */
    public static void deleteSongFromMediaStore(Context mContext, long songId) {
        try {
            mContext.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId),
                    null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
