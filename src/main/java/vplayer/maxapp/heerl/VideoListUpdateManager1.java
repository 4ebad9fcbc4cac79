/*
 * Updates a list after the video at a position is deleted or renamed.
 */
package vplayer.maxapp.heerl;

public interface VideoListUpdateManager1 {
	void updateForDeleteVideo(int position);

	void updateForRenameVideo(int position, String oldPath, String newPath);
}
