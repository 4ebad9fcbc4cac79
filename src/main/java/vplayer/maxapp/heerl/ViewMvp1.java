/*
 * Lets a view object expose its root View and its state as a Bundle.
 */
package vplayer.maxapp.heerl;

import android.os.Bundle;
import android.view.View;

public interface ViewMvp1 {
	View getRootView();

	Bundle getViewState();
}
