package vplayer.maxapp.heerl;

/**
 * A video folder by its title.
 */
public class MAX_Video_Folder_Data1 {
    private String title;

    public String getTitle() {
        return title;
    }
}
