/*
 * Holds string constants used as keys and labels across the app, such as preference file and key
 * names, ad and purchase flags, last-played markers and video detail labels. It also has three
 * mutable static fields (groups, name and searchable1) that any code can read and change. Because
 * they are static and not final, each holds one value shared by the whole process.
 */
package vplayer.maxapp.heerl;

import java.util.ArrayList;

public class MAX_Constant1 {


    public static final String
            ALL_VIDEO1 = "ALL_VIDEO1",
            ALL_AL1 = "ALL_AL1",   LAST_PLAYED1 = "last_played",
            LAST_PLYED_VIDEO1 = "last_played_video", LAST_BUCKET1 = "last_bucket", IS_PURCHASED1 = "IS_PURCHASED1",
            VIEW = "view";
    public static final String AUTO_ROTATED1 = "AUTO_ROTATED1", GOOGLE_BIG1 = "GOOGLE_BIG1", Google_NATIVE1 = "Google_NATIVE1";
    public static final String REMOVEADDATE1 = "REMOVEADDATE1";
    public static final String LAST_GROUP_POSITON1 = "LAST_GROUP_POSITON1", LAST_POSITON1 = "LAST_POSITON1";
    public static final String LAST_VIDEO_PATH1 = "LAST_VIDEO_PATH1", SHOW_RESUME1 = "SHOW_RESUME1"
            , BITMAP1 = "BITMAP1";
    public static final String THUNBNAIL1 = "thumbnail",
            DURATION1 = "duration",
            SIZE1 = "size",
            LENGTH1 = "length",
            LOCATION1 = "location",
            EXTENTION1 = "extention",
            RESOLUTION1 = "resolution";
    /**
     * Starts empty and stays the same list instance for every caller, so additions made anywhere
     * are seen everywhere.
     */
    public static ArrayList<MAX_AlbumDetail1> groups = new ArrayList<>();
    public static String name = "";

    //pref track
    public static final String SHARED_PREFS1 = "ConnectPreferences", SELECTED_INDEX1 = "selected_index", MULTISELECTED_INDEX1 = "multiselected_index";
    public static final String PREF_PATHS1 = "PREF_PATHS1", PREF_EXTENTION1 = "PREF_EXTENTION1";

    /**
     * Starts false and can be changed by any code, since it is neither final nor private.
     */
    public static boolean searchable1 = false;
    public static final String FILE_EXTENTION1 = "file_extention";
    /**
     * Key names for the hour, minute and second parts of a time, with a separate key for each
     * total.
     */
    public static final String HOUR1 = "hour", MINUTE1 = "minute", SECOND1 = "second", TOTAL_HOUR1 = "total_hour", TOTAL_MINUTE1 = "total_minute", TOTAL_SECOND1 = "total_second";

}
