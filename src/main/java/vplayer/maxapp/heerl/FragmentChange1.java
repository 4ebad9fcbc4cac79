/*
 * Callback for switching fragments, passing a position, name, URL and video list.
 */
package vplayer.maxapp.heerl;

import java.util.ArrayList;

public interface FragmentChange1 {

    public void OnFragmentChange(int pos, String name2, String url,
                                 ArrayList<MAX_Video_Data1> maxVideoDatas);

}
