package vplayer.maxapp.heerl.Adloaded;

import java.util.ArrayList;

/**
 * Ad unit ids, banners and the app grid from the backend; every String stays null until its answer
 * has arrived.
 */
public class AppAdDetails {
    public static String startapp_id, ad_appid, ad_inter, ad_inter2, ad_inter3, ad_native, ad_banner;
    public static String banner_icon, Appbannerpackage, bannerfull_icon, Appbannerfullpackage;
    public static ArrayList<AdsModel> adsModels = new ArrayList<>();
}
