/*
 * Reads video and image records from the platform media store and turns them into path lists,
 * per-folder album entries, or file models grouped by day. onStartCommand reads the "action" extra
 * and runs one of three scanning methods on a new thread for each start request. Both album
 * builders keep one entry per bucket and fill it with the static getVideoData, which looks up a
 * thumbnail for every video row and then sorts the bucket with the shared stringTitle comparator.
 * Results live in local variables, and the only field is that static comparator.
 */
package vplayer.maxapp.heerl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

public class MAX_GetFileList1 extends Service {


    /**
     * Shared comparator that orders videos by title without regard to case, so "alpha.mp4" sorts
     * before "Beta.mp4", although a plain compareTo puts the capital B first. A null title throws
     * NullPointerException, which ends the sort in getVideoData.
     */
    public static Comparator<MAX_Video_Data1> stringTitle = new Comparator<MAX_Video_Data1>() {

        @Override
        public int compare(MAX_Video_Data1 s1, MAX_Video_Data1 s2) {
            String title1 = s1.title.toLowerCase();
            String title2 = s2.title.toLowerCase();


            //ascending order
            return title1.compareToIgnoreCase(title2);
        }
    };

    @Override
    public int onStartCommand( Intent intent, int flags, int startId) {

        // The extra is read inside try, so a null intent leaves the action as "". An intent
        // without the extra gives null instead; equalsIgnoreCase then throws on the worker thread,
        // the catch there swallows it, and nothing runs.
        String actionExtra = "";

        try {
            actionExtra = intent.getStringExtra("action");

        } catch (Exception e) {
        }

        // The queries and thumbnails run off the main thread.
        final String action = actionExtra;
        // Each start request gets its own thread, so two requests in quick succession run their
        // queries at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Matching ignores case. "tools" leads to the video album scan and "album" to
                    // the photo album scan, and any other value, including "", does nothing.
                    if (action.equalsIgnoreCase("photo")) {
                        GetAllPhotos();
                    } else if (action.equalsIgnoreCase("tools")) {
                        GetVideoAlbumLis();
                    } else if (action.equalsIgnoreCase("album")) {
                        GetPhotoAlbumLis();
                    }

                } catch (Exception e) {
                }
            }
        }).start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Queries every external image, newest DATE_TAKEN first, and collects each file's DATA path in
     * that order. Any exception, including one from a null cursor, is caught and dropped.
     */
    public void GetAllPhotos() {

        try {

            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

            ArrayList<String> list = new ArrayList<>();

            // An empty result skips the loop, and the list is never handed on.
            if (cursor.moveToFirst()) {

                int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                // Unlike the two lookups above, which return -1 for a missing column, this one
                // throws IllegalArgumentException, and the outer catch then ends the method.
                int pathData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                do {
                    list.add(cursor.getString(pathData));

                } while (cursor.moveToNext());

                Message ms = new Message();
                ms.what = 21;
                ms.obj = list;

            }
            cursor.close();

        } catch (Exception e) {

        }

    }


    /**
     * Groups every external video into a TreeMap keyed by the calendar day of the file's
     * last-modified time. It formats the timestamp as "dd/MM/yyyy" and parses that text back,
     * which drops the time of day: files touched at 09:05 and at 21:40 on one date both land under
     * that date's local midnight. Within a day, files keep the cursor's DATE_TAKEN descending
     * order, and the reverse comparator makes the first key the newest day.
     */
    public void GetAllVideos() {

        try {
            TreeMap<Date, ArrayList<MAX_MediaFileListModel1>> map = new TreeMap<>(Collections.<Date>reverseOrder());

            ArrayList<MAX_MediaFileListModel1> files = new ArrayList<>();

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DATA},
                    null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            String formattedDate;
            if (cursor.moveToFirst()) {

                int bucketColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                int dateColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                 int pathData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                do {
                    String path = cursor.getString(pathData);
                    // The key comes from the file on disk, not from the DATE_TAKEN column. A
                    // missing file reports 0, so it is grouped under the epoch's date in the
                    // device time zone.
                    Date dateobj = new Date(new File(path).lastModified());
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    formattedDate = df.format(dateobj);

                    ArrayList<MAX_MediaFileListModel1> mPost = new ArrayList<>();

                    try {
                        // Keys compare by milliseconds, and each one is parsed from the same
                        // pattern in the same default zone, so equal day strings find the same
                        // entry. The list taken from the map is changed in place.
                        if (map.containsKey(sdf.parse(formattedDate))) {

                            mPost = map.get(sdf.parse(formattedDate));
                            mPost.add(FileDetails(new File(path)));
                            map.put(sdf.parse(formattedDate), mPost);

                        } else {

                            mPost.add(FileDetails(new File(path)));
                            map.put(sdf.parse(formattedDate), mPost);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // On a parse failure the cursor is advanced here. If no rows remain, the
                        // cursor is closed and the method returns with the map built so far.
                        if (!cursor.moveToNext()) {
                            Message ms = new Message();
                            ms.what = 2;
                            ms.obj = map;
                            cursor.close();
                            return;
                        }
                    }

                } while (cursor.moveToNext());

                Message ms = new Message();
                ms.what = 2;
                ms.obj = map;

            }
            cursor.close();


        } catch (Exception e) {

        }

    }


    /**
     * Walks every external image row in provider order and builds one MAX_AlbumDetail1 per
     * BUCKET_ID. The folder name, parent path and _ID come from the first row seen for each
     * bucket, and pathlist comes from getVideoData for that bucket id, which runs a separate query
     * for each new bucket.
     */
    public void GetPhotoAlbumLis() {

        try {

            ArrayList<MAX_AlbumDetail1> albumnamelist = new ArrayList<>();
            Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA},
                    null, null,
                    null);
            ArrayList<String> buckets = new ArrayList<>();
            Log.e("array size", buckets.size() + "===" + cur.getCount());

            if (cur != null) {
                while (cur.moveToNext()) {

                    MAX_AlbumDetail1 album = new MAX_AlbumDetail1();

                    // one entry per bucket, the first row found for it
                    album.bucket_id = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    // ArrayList.contains is a linear scan, so the cost of this check grows with
                    // rows times buckets. A null bucket id is matched like any other value.
                    if (!buckets.contains(album.bucket_id)) {
                        album.foldername1 = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        album.FolderPath1 = GetParentPath(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                        album.id = cur.getString(cur.getColumnIndex(MediaStore.Video.Media._ID));
                        // Appending "" turns a null bucket id into the text "null" before it is
                        // used as the query argument.
                        album.pathlist = getVideoData(getApplicationContext(), album.bucket_id + "");
                        albumnamelist.add(album);
                        buckets.add(album.bucket_id);
                    }
                }

                cur.close();

                Message ms = new Message();
                ms.what = 21;
                ms.obj = albumnamelist;
            }

            Log.e("array size folder", albumnamelist.size() + "");


        } catch (Exception e) {
        }
    }

    /**
     * Resolves a relative path against the working directory and returns the directory part, e.g.
     * "/sdcard/DCIM/a.mp4" gives "/sdcard/DCIM". For "/" the result is null, and a null argument
     * throws NullPointerException.
     */
    public String GetParentPath(String filepath) {
        File file = new File(filepath);
        return file.getAbsoluteFile().getParent();
    }

    /**
     * Runs the same bucket-by-bucket scan as GetPhotoAlbumLis, but over the video table.
     */
    public void GetVideoAlbumLis() {

        try {

            ArrayList<MAX_AlbumDetail1> albumnamelist = new ArrayList<>();
            Cursor cur = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA},
                    null, null,
                    null);
            ArrayList<String> buckets = new ArrayList<>();
            Log.e("array size", buckets.size() + "===" + cur.getCount());

            if (cur != null) {
                while (cur.moveToNext()) {

                    MAX_AlbumDetail1 album = new MAX_AlbumDetail1();

                    // one entry per bucket, the first row found for it
                    album.bucket_id = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    if (!buckets.contains(album.bucket_id)) {
                        album.foldername1 = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                        album.FolderPath1 = GetParentPath(cur.getString(cur.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                        album.id = cur.getString(cur.getColumnIndex(MediaStore.Video.Media._ID));
                        album.pathlist = getVideoData(getApplicationContext(), album.bucket_id + "");
                        albumnamelist.add(album);
                        buckets.add(album.bucket_id);
                    }
                }

                cur.close();

                Message ms = new Message();
                ms.what = 21;
                ms.obj = albumnamelist;
            }


        } catch (Exception e) {
        }
    }


    /**
     * Returns the DATA path of every video whose BUCKET_ID equals the argument, in provider order.
     * bucketName is compared with the id column, not the display name. When nothing matches the
     * list is empty.
     */
    public ArrayList<String> getCameraVideoCover(String bucketName) {

        ArrayList<String> list = new ArrayList<>();

        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME},
                MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{bucketName}, null);

        if (cursor.moveToFirst()) {

            int pathData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            do {
                list.add(cursor.getString(pathData));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Loads every video in one bucket with its path, display name, duration, size, MIME type,
     * thumbnail path and a short date, then sorts them by title. Collections.sort is stable, so
     * the query's DATE_TAKEN ascending order survives only among equal titles.
     */
    public static ArrayList<MAX_Video_Data1> getVideoData(Context context, String bucket_id) {
        ArrayList<MAX_Video_Data1> arr_data = new ArrayList<>();

        //Retrieve data
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.VideoColumns._ID, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.HEIGHT, MediaStore.Images.Media.TITLE, MediaStore.Video.Media.DURATION, MediaStore.Images.Media.TITLE, MediaStore.Video.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME}, MediaStore.Video.Media.BUCKET_ID + " = ?", new String[]{bucket_id}, MediaStore.Video.Media.DATE_TAKEN + " ASC");

        if (cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String bucketdisplname = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                String mime_type = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                // The size stays in the provider's text form of the byte count.
                String size = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                // Runs one thumbnail lookup per row, and each lookup may first make the platform
                // generate a thumbnail, so large buckets cost the most here.
                String thumbnail = MAX_GetFileList1.getThumbnailPathForLocalFile(context, Long.parseLong(id));
                long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                Log.e("TAG", "getVideoData:>>> "+bucket_id);

                Log.e("size", size);
                MAX_Video_Data1 media_data = new MAX_Video_Data1();

                media_data.path = path;
                media_data.title = displayName;
                media_data.duration = duration;
                media_data.bucket_id = bucket_id;
                media_data.video_thumnail = thumbnail;
                media_data.video_id = id;
                media_data.size = size;
                media_data.mime_type = mime_type;
                media_data.bucket_name = bucketdisplname;
                // "MMM dd" gives an abbreviated month and a two-digit day, e.g. "Mar 07", with no
                // year, so the same date in different years gets the same label.
                media_data.date = DateFormat.format("MMM dd", new Date(dateTaken)).toString();

                arr_data.add(media_data);
            } while (cursor.moveToNext());
        }
        cursor.close();

        Collections.sort(arr_data, stringTitle);
        return arr_data;
    }

    /**
     * Asks the platform for a micro-kind thumbnail of the video, ignoring the returned bitmap,
     * then reads the DATA path of the thumbnails row with that VIDEO_ID. It returns null when no
     * such row exists and "0" when anything throws. fileId is a long, so the concatenated
     * selection holds only a number.
     */
    public static String getThumbnailPathForLocalFile(Context context, long fileId) {
        Cursor thumbnailCursor = null;
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
        try {

            String thumbnailPath = MediaStore.Video.Media.DATA;

            String[] projection = {thumbnailPath};
             thumbnailCursor = context.getContentResolver()
                    .query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                            projection,
                            MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId,
                            null,
                            null);

            String thumbnailFilePath = null;
            if (thumbnailCursor.moveToFirst()) {
                thumbnailFilePath = thumbnailCursor.getString(thumbnailCursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
            }else {
                thumbnailCursor.close();
            }
            thumbnailCursor.close();
            return thumbnailFilePath;
        } catch (Throwable e) {
            // If the query threw, thumbnailCursor is still null and there is nothing to close.
            if (thumbnailCursor != null) {
                thumbnailCursor.close();
            }
        }
        return  "0";
    }


    /**
     * Image counterpart of getCameraVideoCover. It returns the path of every image whose BUCKET_ID
     * equals the argument and logs each path with its folder name.
     */
    public ArrayList<String> getCameraCover(String bucketName) {

        ArrayList<String> list = new ArrayList<String>();

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                MediaStore.Images.Media.BUCKET_ID + " = ?",
                new String[]{bucketName}, null);

        if (cursor.moveToFirst()) {

            int pathData = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            do {
                String imageLocation = cursor.getString(pathData);
                String album = cursor.getString(bucketColumn);
                Log.e("data", imageLocation+"=="+album);
                list.add(imageLocation);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Builds a list model from a file: name, absolute path, parent folder, size text,
     * last-modified date and extension. Only the size and date steps are guarded.
     */
    private MAX_MediaFileListModel1 FileDetails(File files) {
        MAX_MediaFileListModel1 mediaFiles = new MAX_MediaFileListModel1();
        mediaFiles.setFileName(files.getName());
        mediaFiles.setFilePath(files.getAbsolutePath());
        // For a path with no parent, getParent returns null and new File(null) throws
        // NullPointerException outside the guarded block.
        File file_directory = new File(files.getParent());
        mediaFiles.setParentDirectory(file_directory.getName());
        mediaFiles.setParentDirectoryPath(file_directory.getPath());
        long size = 0;
        long fileSizeInKB = 0;
        try {
            File file = new File(files.getPath());
            size = file.length();

            // Integer division truncates twice. 1,572,864 bytes is 1536 KB and shows as "1 MB";
            // 1,048,575 bytes is 1023 KB and shows as "1023 KB".
            fileSizeInKB = size / 1024;
            if (fileSizeInKB >= 1024) {
                mediaFiles.setFileSize((fileSizeInKB / 1024) + " MB");
            } else {
                mediaFiles.setFileSize(fileSizeInKB + " KB");
            }
            Date lastModDate = new Date(file.lastModified());
            mediaFiles.setFileCreatedTime(lastModDate.toString());
            mediaFiles.setFileCreatedTimeDate(lastModDate);

        } catch (Exception e) {
            mediaFiles.setFileSize("unknown");
        }
        String type = files.toString();
        // Takes the text after the last dot of the whole path. With no dot, lastIndexOf gives -1
        // and the full path is kept; a dot only in a folder name yields everything after it,
        // slashes included.
        type = type.substring(type.lastIndexOf(".") + 1);
        mediaFiles.setFileType(type);
        return mediaFiles;
    }




}
