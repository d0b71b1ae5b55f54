/*
 * Lists AppInfo entries with icon and label, using the same row layout as AppInstallAdapter. A tap
 * hands the app to an IconLoadedCallback through AppItemClickListener rather than launching it.
 * The items and listener fields are package-private because that listener reads them.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.callbacks.IconLoadedCallback;
import melnerix.ios11.inotify.iphone.notification.customviews.CustomTextFontIOS;
import melnerix.ios11.inotify.iphone.notification.models.AppInfo;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Every element must be an AppInfo, since getView and AppItemClickListener cast them.
     */
    List items;
    IconLoadedCallback listener;

    public AppListAdapter(List items, Context context, IconLoadedCallback listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // Uses the parent's context rather than the stored one, and inflates a fresh row each time
        // without reusing the recycled view.
        view = ((LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_search_adapter, null);
        CustomTextFontIOS nameView = (CustomTextFontIOS) view.findViewById(R.id.tv_nameAppInstall);
        ((ImageView) view.findViewById(R.id.img_app_install)).setImageDrawable(((AppInfo) this.items.get(position)).getIcon());
        nameView.setText("" + ((AppInfo) this.items.get(position)).getLabel());
        ((LinearLayout) view.findViewById(R.id.lnl_search_adapter)).setOnClickListener(new AppItemClickListener(this, position));
        return view;
    }
}
