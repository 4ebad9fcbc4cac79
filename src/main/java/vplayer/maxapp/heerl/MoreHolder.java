package vplayer.maxapp.heerl;

/**
 * One app of the "more apps" lists: its title and logo URL.
 */
public class MoreHolder {
    private String title;
    private String logo_img;

    public String getTitle() {
        return title;
    }

    public String getLogo_img() {
        return logo_img;
    }
}
