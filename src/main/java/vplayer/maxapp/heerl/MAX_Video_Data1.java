package vplayer.maxapp.heerl;

import java.io.Serializable;

/**
 * One video as the MediaStore loaders read it. Serializable, so lists of it travel in intents.
 */
public class MAX_Video_Data1 implements Serializable {
    public String path, title, bucket_id, bucket_name, size, date, mime_type, video_thumnail, video_id, folderpath;
    public int duration, width, height, No_of_Video, viewType;
    public long date1;

    /** 1 is a video row, the only type MAX_FilesGridAdapter1 builds. */
    public int getViewType() {
        return viewType;
    }
}
