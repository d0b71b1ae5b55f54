/*
 * Shows a list of AppInfo entries as rows with the app icon and label, and launches the app that
 * is tapped. getView builds each row and gives it a LaunchAppClickListener, which reads apps and
 * context directly from this adapter, starts the package's launch intent, then calls
 * sendCloseBroadcast.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.customviews.CustomTextFontIOS;
import melnerix.ios11.inotify.iphone.notification.models.AppInfo;

import java.util.ArrayList;

public class AppInstallAdapter extends BaseAdapter {
    /**
     * Must hold AppInfo objects, because getView and the click listener cast each element.
     */
    ArrayList apps;
    Context context;

    public AppInstallAdapter(ArrayList apps, Context context) {
        this.apps = apps;
        this.context = context;
    }

    /**
     * Posts the local closeNotification broadcast; only receivers registered with the same
     * LocalBroadcastManager in this process receive it.
     */
    final void sendCloseBroadcast() {
        Intent intent = new Intent("closeNotification");
        intent.putExtra("message", "This is my message!");
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public int getCount() {
        return this.apps.size();
    }

    public Object getItem(int i) {
        return this.apps.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is discarded, so no rows are
        // recycled.
        view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_search_adapter, null);
        CustomTextFontIOS nameView = (CustomTextFontIOS) view.findViewById(R.id.tv_nameAppInstall);
        ((ImageView) view.findViewById(R.id.img_app_install)).setImageDrawable(((AppInfo) this.apps.get(i)).getIcon());
        ((LinearLayout) view.findViewById(R.id.lnl_search_adapter)).setOnClickListener(new LaunchAppClickListener(this, i));
        nameView.setText("" + ((AppInfo) this.apps.get(i)).getLabel());
        return view;
    }
}
