/*
 * Video list source: register a listener, request a re-sort by int code, and receive
 * MAX_VideoListInfo1 updates through callbacks.
 */
package vplayer.maxapp.heerl;

public interface VideoListManager1 {

	void getVideosWithNewSorting(int sort);

	void registerListener(VideoListManagerListener listener);

	void unRegisterListener();

	public interface VideoListManagerListener {
		void onVideoListUpdate(MAX_VideoListInfo1 info);
	}

    public interface AlbumListManagerListener {
		void onAlbumListUpdate(MAX_VideoListInfo1 info);
	}
}
