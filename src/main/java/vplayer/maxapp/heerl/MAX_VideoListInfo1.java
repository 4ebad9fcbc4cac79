/*
 * Holds the lists that one scan produces. Each list and folder map has a BackUp twin, and
 * MAX_VideoListManager11Impl1 fills only the BackUp ones before it hands the object over.
 */
package vplayer.maxapp.heerl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The result of a video scan. The listener clears each list and refills it from its BackUp.
 */
public class MAX_VideoListInfo1 {
    /**
     * These fields are final and the getters return them directly, so callers change the contents
     * in place rather than replacing the lists.
     */
    private final List<MAX_Video_Data1> videosList = new ArrayList<>();
    private final List<MAX_Video_Data1> videoListBackUp = new ArrayList<>();
    private final HashMap<String, List<MAX_Video_Data1>> folderListHashMap = new HashMap<>();
    private final HashMap<String, List<MAX_Video_Data1>> folderListHashMapBackUp = new HashMap<>();
    private final List<MAX_Video_Data1> newVideoList = new ArrayList<>();
    private final List<MAX_Video_Data1> newVideoListBackUp = new ArrayList<>();
    /**
     * The only field that can be replaced, through setSavedVideoList, which stores the given list
     * without copying it; it starts empty.
     */
    private List<MAX_Video_Data1> savedVideoList = new ArrayList<>();

    public List<MAX_Video_Data1> getVideosList() {
        return videosList;
    }

    public List<MAX_Video_Data1> getVideoListBackUp() {
        return videoListBackUp;
    }

    /** Folder path to the videos in it. */
    public HashMap<String, List<MAX_Video_Data1>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public HashMap<String, List<MAX_Video_Data1>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public List<MAX_Video_Data1> getNewVideoList() {
        return newVideoList;
    }

    public List<MAX_Video_Data1> getNewVideoListBackUp() {
        return newVideoListBackUp;
    }

    public void setSavedVideoList(List<MAX_Video_Data1> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }
}
