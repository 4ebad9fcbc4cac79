/*
 * A dialog with no title, on a transparent window, whose only content is one ImageView; each call
 * to show plays refresh_animation on that image.
 */
package vplayer.maxapp.heerl.Adloaded;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import vplayer.maxapp.heerl.R;

/**
 * A see-through dialog that turns the given image while it is shown.
 */
public class TransparentProgressDialog extends Dialog {
    private final ImageView image;

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The user can't cancel it, so it stays until code dismisses it.
        setCancelable(false);
        image = new ImageView(context);
        image.setImageResource(resourceIdOfImage);
        setContentView(image);
    }

    @Override
    public void show() {
        super.show();
        image.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.refresh_animation));
    }
}
