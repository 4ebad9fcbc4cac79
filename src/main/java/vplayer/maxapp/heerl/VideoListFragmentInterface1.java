/*
 * Callback through which a MAX_VideoListInfo1 is handed over for binding.
 */
package vplayer.maxapp.heerl;

public interface VideoListFragmentInterface1 {
	void bindVideoList(MAX_VideoListInfo1 info);
}
