/*
 * A TextView that calls applyCustomFont from each of its three constructors, so every instance,
 * whether built in code or inflated from layout XML, shows a typeface loaded from a font file in
 * the app's assets.
 */
package vplayer.maxapp.heerl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class MAX_CustomTextView extends TextView {


    public MAX_CustomTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public MAX_CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public MAX_CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // The font is loaded from assets again for each new instance.
        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-Black.ttf");
        setTypeface(customFont);
    }
}
