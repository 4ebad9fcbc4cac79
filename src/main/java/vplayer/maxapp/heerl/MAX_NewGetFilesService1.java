package vplayer.maxapp.heerl;

import java.util.Comparator;

/**
 * The file scan of MAX_GetFilesService11 under the name the folder screens start, with the sorts
 * they use: the video ones are MAX_MainActivity1's, the folder ones order MAX_AlbumDetail1.
 */
public class MAX_NewGetFilesService1 extends MAX_GetFilesService11 {
    public static final Comparator<MAX_Video_Data1> stringTitle = MAX_MainActivity1.stringTitle,
            stringDuration = MAX_MainActivity1.stringDuration, stringSize = MAX_MainActivity1.stringSize,
            stringdate = MAX_MainActivity1.stringdate, stringresolution = MAX_MainActivity1.stringresolution,
            stringType = MAX_MainActivity1.stringType, strigLocation = MAX_MainActivity1.strigLocation;

    /** A to Z by folder name, ignoring case. */
    public static final Comparator<MAX_AlbumDetail1> stringFolderTitle = new Comparator<MAX_AlbumDetail1>() {
        @Override
        public int compare(MAX_AlbumDetail1 lhs, MAX_AlbumDetail1 rhs) {
            return lhs.foldername1.compareToIgnoreCase(rhs.foldername1);
        }
    };
    /** Largest first; size holds a number as text. */
    public static final Comparator<MAX_AlbumDetail1> stringFolderSize = new Comparator<MAX_AlbumDetail1>() {
        @Override
        public int compare(MAX_AlbumDetail1 lhs, MAX_AlbumDetail1 rhs) {
            return Long.compare(Long.parseLong(rhs.size), Long.parseLong(lhs.size));
        }
    };
    /** A to Z by folder path, ignoring case. */
    public static final Comparator<MAX_AlbumDetail1> strigFolderLocation = new Comparator<MAX_AlbumDetail1>() {
        @Override
        public int compare(MAX_AlbumDetail1 lhs, MAX_AlbumDetail1 rhs) {
            return lhs.FolderPath1.compareToIgnoreCase(rhs.FolderPath1);
        }
    };

    public MAX_NewGetFilesService1() {
        super("MAX_NewGetFilesService1");
    }
}
