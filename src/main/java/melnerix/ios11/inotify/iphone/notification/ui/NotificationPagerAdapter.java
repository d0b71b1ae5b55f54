package melnerix.ios11.inotify.iphone.notification.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.Yuth_NotificationServiceStatusBar;
import melnerix.ios11.inotify.iphone.notification.callbacks.ActionLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Pager with two fixed pages: page 0 shows the date header with today's and tomorrow's calendar
 * events, page 1 shows the notification grid. Views for each page are built on demand in
 * instantiateItem.
 */
@SuppressLint("NewApi")
public class NotificationPagerAdapter extends PagerAdapter {
    /** The view. */
    View rootView;

    /** The day name text view. */
    TextView dayOfWeekText;

    /** The day of month text view. */
    TextView dayText;

    /** The today Events list view. */
    ListView todayList;

    /** The tomorrow Events list view. */
    ListView tomorrowList;

    /** Adapters and layouts for Events lists */

    EventListAdapter todayAdapter;
    /**
     * Shown in place of the today list when no events were loaded for today.
     */
    LinearLayout todayLayout;
    private TextView noEventTodayText;
    EventListAdapter tomorrowAdapter;
    LinearLayout tomorrowLayout;
    private TextView noEventTomorrowText;

    Context context;
    ActionLogger logger;
    NotificationListAdapter notificationAdapter;
    GridView notificationGrid;
    /**
     * Shared with the grid adapter and the removal and clear-all listeners, so changes made
     * through them show in the grid without copying.
     */
    ArrayList notifications;

    /**
     * The notifications list is kept by reference, not copied; it may be null, in which case page
     * 1 is inflated without an adapter.
     */
    public NotificationPagerAdapter(Context context,
            ArrayList notifications, ActionLogger logger) {
        this.notifications = notifications;
        this.context = context;
        this.logger = logger;
    }

    /** Today Events array list. */
    List todayEvents;

    /** Tomorrow Events array list. */
    List tomorrowEvents;

    /** The preferences. */
    private SharedPreferences preferences;

    /** Intent for the status bar service. */
    private Intent calendarIntent;

    /** Method to update date display on header. */
    private void updateDates() {
        // Getting date instances from calendar
        // The date is rebuilt as day/month/year text and then parsed back so that the header can
        // be formatted. For example, 5 March 2024 becomes "5/3/2024". A ParseException is only
        // logged, and the header then keeps its layout text.
        Calendar calendar = Calendar.getInstance();

        // Getting day and month from calendar
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, so one is added to match the MM field, which counts
        // from one.
        int month = (calendar.get(Calendar.MONTH)) + 1;

        // Setting day of month and day of week date to text views in header
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        Date d;
        try {
            d = f.parse(day + "/" + month + "/"
                    + calendar.get(Calendar.YEAR));
            dayOfWeekText.setText(DateFormat.format("EEEE", d) + ",");
            String day_of_month = (String) DateFormat.format("dd", d);
            dayText.setText(DateFormat.format("MMM", d) + " "
                    + day_of_month);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks local receivers to close the notification panel. It is sent after an event is opened so
     * that the panel does not cover the calendar app.
     */
    final void broadcastCloseNotification() {

    	Intent intent = new Intent("closeNotification");
    	// add data
    	intent.putExtra("message", "This is my message!");
    	LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        // Only positions 0 and 1 build a view. Any other position returns null, which getCount
        // prevents by returning 2.
        switch (position) {
        case 0:
            view = inflater.inflate(R.layout.fragment_note, null);

            // Getting text view references for content view on main screen
            dayOfWeekText = (TextView) view
                    .findViewById(R.id.tv_dayofweek);
            dayText = (TextView) view.findViewById(R.id.tv_day);
            todayList = (ListView) view
                    .findViewById(R.id.lv_event_today);
            tomorrowList = (ListView) view
                    .findViewById(R.id.lv_event_tomorrow);
            TextView calendarText = (TextView) view.findViewById(R.id.text_calendar);
            todayLayout = (LinearLayout) view
                    .findViewById(R.id.lnl_today);
            tomorrowLayout = (LinearLayout) view
                    .findViewById(R.id.lnl_tomorrow);
            noEventTodayText = (TextView) view
                    .findViewById(R.id.tv_noEvent);
            noEventTomorrowText = (TextView) view
                    .findViewById(R.id.tv_noEventTomorrow);

            // The "SAVE" file is the same one CustomNameDialog writes to.
            preferences = context.getSharedPreferences("SAVE", Context.MODE_PRIVATE);

            // Typefaces and fonts
            Typeface tf = Typeface.createFromAsset(context.getAssets(),
                    "fonts/fontsan.otf");
            calendarText.setTypeface(tf);
            dayOfWeekText.setTypeface(tf);
            dayText.setTypeface(tf);
            noEventTodayText.setTypeface(tf);
            noEventTomorrowText.setTypeface(tf);

            // Initializing the Events lists
            todayEvents = new ArrayList();
            tomorrowEvents = new ArrayList();

            calendarIntent = new Intent(context,
                    Yuth_NotificationServiceStatusBar.class);

            // Linear layout holding the big content view.
            final LinearLayout layout1 = (LinearLayout) view
                    .findViewById(R.id.frm_bigContentView);

            // Assigning OnItemClickListeners to Event list views.
            todayList.setOnItemClickListener(new TodayEventClickListener(this));

            // Display date

            updateDates();

            // Assigning onClickListener to 'No event' textview in today
            // slide of view pager
            noEventTodayText
                    .setOnClickListener(new NoEventTodayClickListener(this));

            // Assigning onClickListener to 'No event' textview in
            // tomorrow slide of view pager
            noEventTomorrowText
                    .setOnClickListener(new NoEventTomorrowClickListener(this));

            // Assigning OnItemClickListener to tomorrow's event list view
            tomorrowList.setOnItemClickListener(new TomorrowEventClickListener(this));

            // onClickListener for the calendar button.
            view.findViewById(R.id.btn_calendar).setOnClickListener(new CalendarButtonClickListener(this));
            // Launching Event loading task.
            new LoadEventsTask(this).execute();
            // The page is added before it is returned, because the ViewPager contract expects
            // instantiateItem to attach the view itself. Listeners and the event load are set up
            // first, so the page is complete when shown.
            container.addView(view, 0);
            break;

        case 1:
            view = inflater.inflate(R.layout.fragment_noti, null);
            notificationGrid = (GridView) view
                    .findViewById(R.id.gridView);

            TextView noNotiMessage = (TextView) view
                    .findViewById(R.id.tv_nullnoti);
            final TextView removeAllTextView = (TextView) view
                    .findViewById(R.id.tv_cancel);

            Typeface type = Typeface.createFromAsset(context.getAssets(),
                    "fonts/fontsan.otf");
            noNotiMessage.setTypeface(type);
            removeAllTextView.setTypeface(type);

            // When the list is null nothing below runs, so notificationAdapter and the clear-all
            // listener stay unset for this page.
            if (notifications != null) {
                // An empty list shows the "no notifications" text and hides the grid and the
                // clear-all control. A non-empty list shows the opposite.
                if (notifications.size() == 0) {
                    notificationGrid.setVisibility(View.GONE);
                    noNotiMessage.setVisibility(View.VISIBLE);
                    removeAllTextView.setVisibility(View.GONE);
                    noNotiMessage.setText(context.getResources()
                            .getString(R.string.no_noti));

                } else {
                    notificationGrid.setVisibility(View.VISIBLE);
                    removeAllTextView.setVisibility(View.VISIBLE);
                    noNotiMessage.setVisibility(View.GONE);

                }
                notificationAdapter = new NotificationListAdapter(
                        context,
                        notifications,new NotificationRemovedListener(this,removeAllTextView,noNotiMessage));

                // Both listeners are given the same two text views, so that removing the last item
                // or clearing all flips the page into its empty state.
                removeAllTextView.setOnClickListener(new ClearAllClickListener(this,removeAllTextView,noNotiMessage));
                notificationGrid.setAdapter(notificationAdapter);
                notificationGrid.setFocusableInTouchMode(false);
                notificationGrid.setFocusable(false);
                notificationGrid.setSelected(false);
            } else {
                Log.d("Notification", "null cmnr");
            }
            container.addView(view, 0);
            break;
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This works because instantiateItem returns the page view itself as its key object.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches the view-as-key convention used by instantiateItem and destroyItem.
        return view == object;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
