/*
 * Defines a single compile-time DEBUG flag, which is set to false.
 */
package melnerix.ios11.inotify.iphone.notification;

/**
 * デバッグフラグを定義するクラス
 */
public final class DebugFlags {

    public static final boolean DEBUG = false;
}
