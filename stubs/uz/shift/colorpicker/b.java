/*
 * Stand-in for the colour picker library's (uz.shift.colorpicker, no registry serves it) colour
 * listener, kept under its obfuscated name b that StatusbarColorListener implements.
 */
package uz.shift.colorpicker;

public interface b {
    void a(int color);
}
