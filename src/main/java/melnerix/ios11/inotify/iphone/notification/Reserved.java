/*
 * Final class that declares no members, so it holds nothing.
 */
package melnerix.ios11.inotify.iphone.notification;

public final class Reserved {
}
