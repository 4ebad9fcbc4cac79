/*
 * IntentService that walks storage directories on its worker thread, collects video files,
 * recognised by extension, as MAX_MediaFileListModel1 entries, and reports to the ResultReceiver
 * in the "receiver" extra. Each request sends LOADING_FILES, picks directories from the "action"
 * and "albumDirPath" extras, fills FilesList through getAllFile and FileDetails, then sends
 * LOADING_FILES_SUCCESSFULLY with the list. FilesList is replaced only when an action matches; an
 * unmatched action sends whatever list the instance already holds, which is null on first use.
 */
package vplayer.maxapp.heerl;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class MAX_GetFilesService11 extends IntentService {

    public final static int LOADING_FILES = 10;
    public final static int LOADING_FILES_SUCCESSFULLY = 11;
    private MAX_Utils1 utils1;
    private ArrayList<MAX_MediaFileListModel1> FilesList;
    private ArrayList<MAX_AlbumListModel1> AlbumsList;
    private String ExternalStoragePath = "";
    private String InternalStoragePath = "";
    private boolean emptyAlbum;
    private String action = "";

    private CountDownTimer countDown;

    /**
     * The system creates the service through this public no-argument constructor. The string names
     * the worker thread.
     */
    public MAX_GetFilesService11() {
        super("MAX_GetFilesService11");
    }

    public MAX_GetFilesService11(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Without a "receiver" extra, rec is null and this send throws before anything is scanned.
        ResultReceiver rec = intent.getParcelableExtra("receiver");
        rec.send(LOADING_FILES, Bundle.EMPTY);

        utils1 = new MAX_Utils1(MAX_GetFilesService11.this);
        try {
            // A missing "action" extra makes action null. The equalsIgnoreCase below then throws
            // inside the outer try, and FilesList is sent unchanged.
            action = intent.getStringExtra("action");
        } catch (Exception e) {

        }
        try {

            try {

                // If a lookup throws, the paths keep their previous values, which are "" on the
                // first request, and walking "" lists nothing.
                InternalStoragePath = utils1.StoragePath("InternalStorage");

                ExternalStoragePath = utils1.StoragePath("ExternalStorage");

            } catch (Exception e) {
            }

            // With an empty albumDirPath both storage roots are walked in full; otherwise only the
            // given directory and its subfolders are walked. A missing albumDirPath is null, so
            // equals throws and the new list is sent empty.
            if (action.equalsIgnoreCase("AllImages")) {

                FilesList = new ArrayList<>();
                FilesList.clear();

                String albumDirPath = intent.getStringExtra("albumDirPath");

                if (albumDirPath.equals(""))
                {
                    LoadCAMERAAudioVideo(InternalStoragePath);
                    LoadCAMERAAudioVideo(ExternalStoragePath);

                } else {
                    LoadCAMERAAudioVideo(albumDirPath);
                }
            }

            // With an empty path, the DCIM folder of each root is walked, e.g. a root of "/sdcard"
            // gives "/sdcard/DCIM".
            if (action.equalsIgnoreCase("Camera")) {

                FilesList = new ArrayList<>();
                FilesList.clear();


                String path = intent.getStringExtra("albumDirPath");

                Log.e("TAG", "onHandleIntent: " + path);

                if (path.equals("")) {
                    LoadCAMERAAudioVideo(InternalStoragePath + "/DCIM");
                    LoadCAMERAAudioVideo(ExternalStoragePath + "/DCIM");

                } else {
                    LoadCAMERAAudioVideo(path);

                }
            }

            // Both album actions walk both roots in full, and only FilesList is sent back.
            if (action.equalsIgnoreCase("Album")) {
                emptyAlbum = false;
                FilesList = new ArrayList<>();
                FilesList.clear();
                AlbumsList = new ArrayList<>();
                AlbumsList.clear();


                LoadCAMERAAudioVideo(InternalStoragePath);
                LoadCAMERAAudioVideo(ExternalStoragePath);

            }

            if (action.equalsIgnoreCase("AllAlbum")) {
                emptyAlbum = false;
                FilesList = new ArrayList<>();
                FilesList.clear();
                AlbumsList = new ArrayList<>();
                AlbumsList.clear();


                LoadCAMERAAudioVideo(InternalStoragePath);
                LoadCAMERAAudioVideo(ExternalStoragePath);

            }


        } catch (Exception e) {
        }

        // Reached even after a caught failure, so the success code carries whatever was gathered.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FilesList", FilesList);

        rec.send(LOADING_FILES_SUCCESSFULLY, bundle);


    }

    private void LoadCAMERAAudioVideo(String path) {
        File dir = new File(path);
        getAllFile(dir);


    }

    /**
     * Flat variant of getAllFile that adds only the video files directly inside dir.
     */
    public void getAllFileFromRoot(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (!listFile[i].isDirectory() && isValidFile(listFile[i])) {
                    FilesList.add(FileDetails(listFile[i]));
                }
            }
        } else {


            // An empty directory becomes a folder entry only when emptyAlbum is set, the action is
            // Album, and its parent is either root's Pictures folder, compared ignoring case.
            if (emptyAlbum && dir.exists()) {
                if (action.equalsIgnoreCase("Album")) {
                    File file_directory = new File(dir.getParent());
                    if ((InternalStoragePath + "/Pictures").equalsIgnoreCase(file_directory.getPath()) || (ExternalStoragePath + "/Pictures").equalsIgnoreCase(file_directory.getPath())) {
                        if (dir.isDirectory()) {
                            FilesList.add(FolderDetails(dir));
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk that adds video files in listFiles order, which is unsorted. A missing or
     * unreadable directory lists as null and takes the same branch as an empty one.
     */
    public void getAllFile(File dir) {

        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // skip hidden folders, Android data and build output
                    if (listFile[i].getName().charAt(0) != '.') {
                        if (!listFile[i].getName().equalsIgnoreCase("Android") && !listFile[i].getName().equalsIgnoreCase("intermediates")) {
                            getAllFile(listFile[i]);
                        }
                    }
                } else {
                    if (isValidFile(listFile[i])) {
                        FilesList.add(FileDetails(listFile[i]));
                    }
                }
            }
        } else {

            if (emptyAlbum && dir.exists()) {
                if (action.equalsIgnoreCase("Album")) {

                    File file_directory = new File(dir.getParent());
                    if ((InternalStoragePath + "/Pictures").equalsIgnoreCase(file_directory.getPath()) || (ExternalStoragePath + "/Pictures").equalsIgnoreCase(file_directory.getPath())) {

                        if (dir.isDirectory()) {
                            FilesList.add(FolderDetails(dir));
                        }

                    }
                }
            }
        }
    }

    /**
     * Compares the text after the last dot with seven extensions, ignoring case. "clip.MP4"
     * passes, and a name with no dot is compared whole, so a file named "mkv" passes.
     */
    private boolean isValidFile(File file) {
        boolean isValid = false;
        String tmpExt = file.getName();
        tmpExt = tmpExt.substring(tmpExt.lastIndexOf(".") + 1);
        if (tmpExt.equalsIgnoreCase("m4v") || tmpExt.equalsIgnoreCase("wmv") ||
                tmpExt.equalsIgnoreCase("3gp") || tmpExt.equalsIgnoreCase("mp4") ||
                tmpExt.equalsIgnoreCase("mkv") || tmpExt.equalsIgnoreCase("flv") || tmpExt.equalsIgnoreCase("avi"))
            isValid = true;
        return isValid;
    }


    /**
     * Records the directory as its own parent. Java leaves File.length unspecified for
     * directories, so the size text does not reflect the folder's contents.
     */
    private MAX_MediaFileListModel1 FolderDetails(File files) {
        MAX_MediaFileListModel1 mediaFiles = new MAX_MediaFileListModel1();
        mediaFiles.setFileName(files.getName());
        mediaFiles.setFilePath(files.getAbsolutePath());
        mediaFiles.setParentDirectory(files.getName());
        mediaFiles.setParentDirectoryPath(files.getPath());
        long size = 0;
        long fileSizeInKB = 0;
        try {
            File file = new File(files.getPath());
            size = file
                    .length();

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
        type = type.substring(type.lastIndexOf(".") + 1);
        mediaFiles.setFileType(type);
        return mediaFiles;
    }




    /**
     * Uses the same size steps as MAX_GetFileList1's: 5,000 bytes shows as "4 KB", and 2,097,151
     * bytes, which is 2047 KB, shows as "1 MB".
     */
    private MAX_MediaFileListModel1 FileDetails(File files) {
        MAX_MediaFileListModel1 mediaFiles = new MAX_MediaFileListModel1();
        mediaFiles.setFileName(files.getName());
        mediaFiles.setFilePath(files.getAbsolutePath());
        File file_directory = new File(files.getParent());
        mediaFiles.setParentDirectory(file_directory.getName());
        mediaFiles.setParentDirectoryPath(file_directory.getPath());
        long size = 0;
        long fileSizeInKB = 0;
        try {
            File file = new File(files.getPath());
            size = file
                    .length();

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
        type = type.substring(type.lastIndexOf(".") + 1);
        mediaFiles.setFileType(type);
        return mediaFiles;
    }

}
