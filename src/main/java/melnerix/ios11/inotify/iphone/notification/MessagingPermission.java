package melnerix.ios11.inotify.iphone.notification;

/**
 * セキュアなメッセージングのために必要なパーミッションを定義するクラス
 */
public final class MessagingPermission {

    /*
     * 登録・解除リクエストに帰ってくるintentやGCMに対するintentの為の
     * パーミッション
     */
    public static final String PERMISSION_C2D_MESSAGE = "melnerix.ios11.inotify.iphone.notification.permission.C2D_MESSAGE";
}
