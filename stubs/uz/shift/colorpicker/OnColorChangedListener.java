/*
 * Stand-in for the colour picker library's (uz.shift.colorpicker, no registry serves it) colour
 * listener, which StatusbarColorListener implements.
 */
package uz.shift.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
