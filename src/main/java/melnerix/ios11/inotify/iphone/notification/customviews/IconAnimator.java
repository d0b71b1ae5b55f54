/*
 * Static helper that rocks a view between -3 and 3 degrees about its centre, 100 ms each way,
 * without end. It keeps two process-wide flags that start sets and stop clears together. The flags
 * are not per view: stopping one view clears them while another may still jiggle.
 */
package melnerix.ios11.inotify.iphone.notification.customviews;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Jiggles app icons while they can be edited; the flags tell the click handlers that it is on.
 */
public class IconAnimator {
    public static boolean isAnimating;
    public static boolean isJiggling;

    public static void startJiggle(Context context, View view) {
        RotateAnimation jiggle = new RotateAnimation(-3, 3, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        jiggle.setDuration(100);
        jiggle.setRepeatCount(Animation.INFINITE);
        // REVERSE swings back from 3 to -3 instead of jumping, so the motion is continuous.
        jiggle.setRepeatMode(Animation.REVERSE);
        view.startAnimation(jiggle);
        isAnimating = true;
        isJiggling = true;
    }

    public static void stopJiggle(View view) {
        view.clearAnimation();
        isAnimating = false;
        isJiggling = false;
    }
}
