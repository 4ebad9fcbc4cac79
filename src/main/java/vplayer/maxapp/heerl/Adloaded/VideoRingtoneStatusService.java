/*
 * Retrofit interface of three form-encoded POST endpoints, each relative to the base URL set by
 * the caller, that send the package name and return the raw body as a String; @Keep keeps code
 * shrinkers from removing it.
 */
package vplayer.maxapp.heerl.Adloaded;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@Keep
public interface VideoRingtoneStatusService {
    @FormUrlEncoded
    @POST("hiren/GetAppGrid.php")
    Call<String> getdata(@Field("packageName") String packageName);


    @FormUrlEncoded
    @POST("hiren/SaveAppCount.php")
    Call<String> postdwn(@Field("packageName") String packageName);


    /**
     * This is the only endpoint called in the code here, from VideoRingApp.getResponsead.
     */
    @FormUrlEncoded
    @POST("Adresponse/Heerlen/maxplayer.json")
    Call<String> getad(@Field("packageName") String packageName);
}
