/*
 * Previews fonts in a list: each FontItem row shows its label in the typeface loaded from the
 * asset file the item names. Rows are reused through a ViewHolder kept in the view tag, so the
 * label lookup happens only when a row is first inflated.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.models.FontItem;

import java.util.List;

public class FontListAdapter extends BaseAdapter {
    private Context context;
    private List items;
    private LayoutInflater inflater;

    public FontListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with false lets the row take layout params from the list without
            // being attached twice, since the list adds the row itself.
            view = this.inflater.inflate(R.layout.item_list_font, viewGroup, false);
            viewHolder.label = (TextView) view.findViewById(R.id.tv_nameLeft);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Preview each font by applying it to the row's label.
        viewHolder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), "fonts/" + ((FontItem) this.items.get(i)).getFileName()));
        return view;
    }
}
