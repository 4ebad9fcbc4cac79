/*
 * Parcelable record of one scanned file, holding seven strings and a creation Date. It is filled
 * through its public fields or setters and carried between components in a Parcel.
 */
package vplayer.maxapp.heerl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One file found by the storage scans, sent back in the "FilesList" result.
 */
public class MAX_MediaFileListModel1 implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, which must read the fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Creator<MAX_MediaFileListModel1> CREATOR = new Creator<MAX_MediaFileListModel1>() {
        @Override
        public MAX_MediaFileListModel1 createFromParcel(Parcel in) {
            return new MAX_MediaFileListModel1(in);
        }

        @Override
        public MAX_MediaFileListModel1[] newArray(int size) {
            return new MAX_MediaFileListModel1[size];
        }
    };
    public String fileName, filePath, parentDirectory, parentDirectoryPath, fileSize, fileCreatedTime, fileType;
    public Date fileCreatedTimeDate;

    public MAX_MediaFileListModel1() {
    }

    protected MAX_MediaFileListModel1(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        parentDirectory = in.readString();
        parentDirectoryPath = in.readString();
        fileSize = in.readString();
        fileCreatedTime = in.readString();
        fileType = in.readString();
        // The date travels as epoch milliseconds. Any negative value, including the -1 written for
        // null and any date before 1970, reads back as null.
        long time = in.readLong();
        fileCreatedTimeDate = time < 0 ? null : new Date(time);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(parentDirectory);
        dest.writeString(parentDirectoryPath);
        dest.writeString(fileSize);
        dest.writeString(fileCreatedTime);
        dest.writeString(fileType);
        // A null date is written as -1 so it fits in a long; a Date of 1000 ms is written as 1000
        // and read back as new Date(1000).
        dest.writeLong(fileCreatedTimeDate == null ? -1 : fileCreatedTimeDate.getTime());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setParentDirectory(String parentDirectory) {
        this.parentDirectory = parentDirectory;
    }

    public void setParentDirectoryPath(String parentDirectoryPath) {
        this.parentDirectoryPath = parentDirectoryPath;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileCreatedTime(String fileCreatedTime) {
        this.fileCreatedTime = fileCreatedTime;
    }

    public void setFileCreatedTimeDate(Date fileCreatedTimeDate) {
        this.fileCreatedTimeDate = fileCreatedTimeDate;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
