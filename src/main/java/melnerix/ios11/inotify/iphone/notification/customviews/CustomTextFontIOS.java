/*
 * A TextView that, in each of its three constructors, replaces its typeface with
 * assets/fonts/fontsan.otf. This overrides any typeface set by XML or style.
 */
package melnerix.ios11.inotify.iphone.notification.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the app's font, assets/fonts/fontsan.otf.
 */
public class CustomTextFontIOS extends TextView {

    public CustomTextFontIOS(Context context) {
        super(context);
        setFont(context);
    }

    public CustomTextFontIOS(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFont(context);
    }

    public CustomTextFontIOS(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFont(context);
    }

    private void setFont(Context context) {
        // Each view created loads a new Typeface from the asset.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fontsan.otf"));
    }
}
