/*
 * Holds a single int resource id constant, fixed at compile time.
 */
package melnerix.ios11.inotify.iphone.notification;

/**
 * リソースIDを定義するクラス
 */
public final class ColorIds {

    public static final int rainbow = 2131558400;
}
