/*
 * Shows each CalendarEvent in a row_list_event row as one line built from its title and time.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.models.CalendarEvent;

import java.util.List;

public class EventListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Elements must be CalendarEvent objects, since getView casts them.
     */
    private List items;
    private LayoutInflater inflater;

    public EventListAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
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

    public View getView(int position, View view, ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater layoutInflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A row is inflated fresh on each call with no parent, so the recycled view is never
        // reused.
        view = layoutInflater.inflate(R.layout.row_list_event, null);


        TextView tvEvent=(TextView)view.findViewById(R.id.row_tv_event);
        // String concatenation formats whatever getTitle and getTime return; a title Lunch with a
        // time of 12:30 would read Lunch at 12:30.
        tvEvent.setText(((CalendarEvent) items.get(position)).getTitle() + " at " + ((CalendarEvent) items.get(position)).getTime());

        return view;
    }
}
