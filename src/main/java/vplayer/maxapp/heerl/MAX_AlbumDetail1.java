/*
 * Serializable holder for one video folder: its name, bucket id, id, size text, videos, path,
 * thumbnail bitmap, last-open flag and type. MAX_AlbumAdapter1 reads the name, video list and
 * bucket id to draw rows and to fill the intent that opens a folder.
 */
package vplayer.maxapp.heerl;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class MAX_AlbumDetail1 implements Serializable {
    public String foldername1;
    public String bucket_id;
    public String id;
    public String size;
    /**
     * Its size gives the row's video count, and the adapter passes it as "FilesList" when opening
     * the folder.
     */
    public ArrayList<MAX_Video_Data1> pathlist;
    public String FolderPath1;
    public Bitmap bitmap1;
    /**
     * 1 marks the folder a tap opened last. The adapter sets it to 1 on the tapped folder and to 0
     * on the one at oldLastOpen.
     */
    public int isLastOpen = 0;
    int type;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsLastOpen() {
        return isLastOpen;
    }

    public void setIsLastOpen(int isLastOpen) {
        this.isLastOpen = isLastOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public ArrayList<MAX_Video_Data1> getPathlist() {
        return pathlist;
    }

    public void setPathlist(ArrayList<MAX_Video_Data1> pathlist) {
        this.pathlist = pathlist;
    }

    public Bitmap getBitmap1() {
        return bitmap1;
    }

    public void setBitmap1(Bitmap bitmap1) {
        this.bitmap1 = bitmap1;
    }

    public String getFoldername1() {
        return foldername1;
    }

    public void setFoldername1(String foldername1) {
        this.foldername1 = foldername1;
    }

    public String getBucket_id() {
        return bucket_id;
    }

    public void setBucket_id(String bucket_id) {
        this.bucket_id = bucket_id;
    }

    public String getFolderPath1() {
        return FolderPath1;
    }

    public void setFolderPath1(String folderPath) {
        FolderPath1 = folderPath;
    }
}
