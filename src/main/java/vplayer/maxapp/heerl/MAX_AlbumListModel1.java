/*
 * Parcelable holder for a folder's name, its path and the paths of files inside it, exposed
 * through public fields plus getters and setters. writeToParcel and the Parcel constructor must
 * keep the same field order (name, then path, then list), or values land in the wrong fields.
 */
package vplayer.maxapp.heerl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MAX_AlbumListModel1 implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<MAX_AlbumListModel1> CREATOR = new ModelCreator();
    public String foldername;
    public String folderpath;
    public ArrayList<String> innerfilePath;

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected MAX_AlbumListModel1(Parcel in) {
        foldername = in.readString();
        folderpath = in.readString();
        innerfilePath = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(foldername);
        dest.writeString(folderpath);
        dest.writeStringList(innerfilePath);
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents hold no file descriptors.
        return 0;
    }


    public String getFoldername() {
        return foldername;
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public String getFolderpath() {
        return folderpath;
    }

    public void setFolderpath(String folderpath) {
        this.folderpath = folderpath;
    }

    public ArrayList<String> getInnerfilePath() {
        return innerfilePath;
    }

    public void setInnerfilePath(ArrayList<String> innerfilePath) {
        this.innerfilePath = innerfilePath;
    }

    static class ModelCreator implements Creator<MAX_AlbumListModel1> {
        @Override
        public MAX_AlbumListModel1 createFromParcel(Parcel in) {
            return new MAX_AlbumListModel1(in);
        }

        @Override
        public MAX_AlbumListModel1[] newArray(int size) {
            return new MAX_AlbumListModel1[size];
        }
    }
}
