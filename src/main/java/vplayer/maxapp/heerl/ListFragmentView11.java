/*
 * View contract for passing a list of video URLs and its list info.
 */
package vplayer.maxapp.heerl;

import java.util.List;

public interface ListFragmentView11 extends ViewMvp1 {

    void bindVideoList(List<String> videoUrls,MAX_VideoListInfo1 maxVideoListInfo);
}
