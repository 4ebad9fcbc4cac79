package vplayer.maxapp.heerl.Adloaded;

/**
 * The backend's base address, ending with '/'. The system property "videos.base.url" sets it, so
 * runs and tests point it at the stand-in on this machine.
 */
public class VideosClient {
    public static String BASE_URL = System.getProperty("videos.base.url", "http://apps-backend.example/");
}
