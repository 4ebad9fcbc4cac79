/*
 * Stand-in for Android's media provider (authority "media"), which Robolectric does not have. Runs
 * and tests register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 * Every query rebuilds its rows from the real video files under ROOT (set by the caller), into an
 * in-memory SQLite table, and answers the projection, selection, arguments and sort order as given.
 * The video and files Uris list the videos; the thumbnails Uri has no rows. A delete removes the
 * matching files from the disk, as the media provider does.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    /** The folder whose video files are the device's media. */
    public static File ROOT;

    private static final String[] VIDEO_TYPES = {"mp4", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
            "avi", "video/avi", "flv", "video/x-flv", "wmv", "video/x-ms-wmv", "m4v", "video/x-m4v"};
    private final Map<String, Long> ids = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return table(uri).query("media", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null);
        int deleted = 0;
        while (cursor.moveToNext()) {
            if (new File(cursor.getString(0)).delete()) {
                deleted++;
            }
        }
        cursor.close();
        return deleted;
    }

    private SQLiteDatabase table(Uri uri) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " bucket_id TEXT, bucket_display_name TEXT, _size INTEGER, datetaken INTEGER, date_added INTEGER,"
                + " date_modified INTEGER, mime_type TEXT, duration INTEGER, width INTEGER, height INTEGER,"
                + " resolution TEXT, video_id INTEGER)");
        if (!uri.getPath().contains("thumbnails") && ROOT != null) {
            addVideos(db, ROOT);
        }
        return db;
    }

    private void addVideos(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String mime = file.isFile() ? mimeType(file.getName()) : null;
            if (file.isDirectory()) {
                addVideos(db, file);
            } else if (mime != null) {
                String name = file.getName();
                String parent = file.getParent();
                ContentValues row = new ContentValues();
                row.put("_id", id(file.getAbsolutePath()));
                row.put("_data", file.getAbsolutePath());
                row.put("_display_name", name);
                row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
                row.put("bucket_id", String.valueOf(parent.toLowerCase().hashCode()));
                row.put("bucket_display_name", new File(parent).getName());
                row.put("_size", file.length());
                row.put("datetaken", file.lastModified());
                row.put("date_added", file.lastModified() / 1000);
                row.put("date_modified", file.lastModified() / 1000);
                row.put("mime_type", mime);
                // Duration, width and height are always 0 in this stub, whereas Android's media
                // provider fills them from each video's metadata.
                row.put("duration", 0);
                row.put("width", 0);
                row.put("height", 0);
                db.insert("media", null, row);
            }
        }
    }

    private long id(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = ids.size() + 1L;
            ids.put(path, id);
        }
        return id;
    }

    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
        for (int i = 0; i < VIDEO_TYPES.length; i += 2) {
            if (VIDEO_TYPES[i].equals(extension)) {
                return VIDEO_TYPES[i + 1];
            }
        }
        return null;
    }

    /**
     * Every Uri gets a null type in this stub, while Android's media provider reports a MIME type
     * for its media Uris.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Nothing is inserted and null is returned, unlike Android's media provider, which adds the
     * row and returns its new Uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Nothing changes and 0 is returned, whereas Android's media provider updates the matching
     * rows and returns their count.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
