package vplayer.maxapp.heerl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the folder map of a scan back into one list.
 */
public class MAX_FolderListGenerator1 {
    /** Every folder's videos as one list. */
    public static ArrayList<MAX_Video_Data1> getSavedVideoListFromFolderHashMap(Map<String, List<MAX_Video_Data1>> folders) {
        ArrayList<MAX_Video_Data1> videos = new ArrayList<>();
        for (List<MAX_Video_Data1> folder : folders.values()) {
            videos.addAll(folder);
        }
        return videos;
    }
}
