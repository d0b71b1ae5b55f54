/*
 * Stores an app icon delivered through IconLoadedCallback in one of five shortcut slots of
 * Yuth_AllFunctionNotyLayout. The layout's selectedSlot decides how: 0 takes the first slot whose
 * PACKAGE_APP_n preference is empty, and 1 to 5 overwrite that slot. The chosen slot gets the
 * drawable on its icon view and the package name saved under its key, and later picks read those
 * keys to tell free slots from taken ones. Every handled pick closes the app grid and hides the
 * delete buttons, and stops the icon jiggle if IconAnimator says it is running.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import melnerix.ios11.inotify.iphone.notification.callbacks.IconLoadedCallback;
import melnerix.ios11.inotify.iphone.notification.customviews.IconAnimator;

/**
 * Has no fields besides the layout; all slot choices come from the layout's current selectedSlot
 * and preferences.
 */
class AppSlotListenerAltTwo
        implements IconLoadedCallback {
    final Yuth_AllFunctionNotyLayout layout;

    AppSlotListenerAltTwo(Yuth_AllFunctionNotyLayout layout) {
        this.layout = layout;
    }

    /**
     * selectedSlot is read but not cleared, so it still applies when the next icon arrives.
     */
    @Override
    public void onIconLoaded(String packageName, Drawable drawable) {
        // Add mode: the order of checks is 1, 2, 4, 5, 3, and only the first empty key is filled.
        if (layout.selectedSlot == 0) {
            layout.appGridView.setVisibility(View.GONE);
            // Missing keys return the empty default, so a slot never written is treated as free.
            if (layout.preferences.getString("PACKAGE_APP_1", "").equalsIgnoreCase("")) {
                layout.appIcon1.setImageDrawable(drawable);
                // Only add mode reveals the row; the replace branches change rows only for slot 4,
                // which shows row 5.
                layout.appRowLayout1.setVisibility(View.VISIBLE);
                layout.hideDeleteButtons();
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_1", packageName);
                // commit updates the stored values before returning, so the following pick already
                // treats this slot as filled.
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
            } else if (layout.preferences.getString("PACKAGE_APP_2", "").equalsIgnoreCase("")) {
                layout.appIcon2.setImageDrawable(drawable);
                layout.appRowLayout2.setVisibility(View.VISIBLE);
                layout.hideDeleteButtons();
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_2", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
            } else if (layout.preferences.getString("PACKAGE_APP_4", "").equalsIgnoreCase("")) {
                layout.appIcon4.setImageDrawable(drawable);
                layout.appRowLayout4.setVisibility(View.VISIBLE);
                layout.hideDeleteButtons();
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_4", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
            } else if (layout.preferences.getString("PACKAGE_APP_5", "").equalsIgnoreCase("")) {
                layout.appIcon5.setImageDrawable(drawable);
                layout.appRowLayout5.setVisibility(View.VISIBLE);
                layout.hideDeleteButtons();
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_5", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
            } else if (layout.preferences.getString("PACKAGE_APP_3", "").equalsIgnoreCase("")) {
                layout.appIcon3.setImageDrawable(drawable);
                layout.appRowLayout3.setVisibility(View.VISIBLE);
                layout.hideDeleteButtons();
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_3", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
            }
        } else {
            // Every non-zero value hides the grid; a value above 5 or below 0 then does nothing
            // more.
            layout.appGridView.setVisibility(View.GONE);
            // No emptiness test in replace mode, so whatever package the slot held is overwritten.
            if (layout.selectedSlot == 1) {
                layout.appIcon1.setImageDrawable(drawable);
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_1", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
                // The delete buttons are hidden after the jiggle check here, reversed from the add
                // branches, and both always run.
                layout.hideDeleteButtons();
            } else if (layout.selectedSlot == 2) {
                layout.appIcon2.setImageDrawable(drawable);
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_2", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
                layout.hideDeleteButtons();
            } else if (layout.selectedSlot == 3) {
                layout.appIcon3.setImageDrawable(drawable);
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_3", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
                layout.hideDeleteButtons();
            } else if (layout.selectedSlot == 4) {
                layout.appIcon4.setImageDrawable(drawable);
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_4", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
                layout.hideDeleteButtons();
                // Row 5 is revealed only after slot 4 has been filled explicitly.
                if (layout.appRowLayout5.getVisibility() == View.INVISIBLE) {
                    layout.appRowLayout5.setVisibility(View.VISIBLE);
                }
            } else if (layout.selectedSlot == 5) {
                layout.appIcon5.setImageDrawable(drawable);
                SharedPreferences.Editor editor = layout.preferences.edit();
                editor.putString("PACKAGE_APP_5", packageName);
                editor.commit();
                if (IconAnimator.isAnimating) {
                    layout.stopIconJiggle();
                }
                layout.hideDeleteButtons();
            }
        }
    }
}
