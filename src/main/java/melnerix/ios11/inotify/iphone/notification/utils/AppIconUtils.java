/*
 * Wraps platform services for the status bar and its panels: phone, package, wallpaper, keyboard
 * and calendar lookups. Every method is static and keeps no state, taking the context it needs on
 * each call. getTodayEvents and getTomorrowEvents both go through getEvents, which turns a day
 * offset into a local midnight-to-midnight window and queries calendar instances that start in it.
 */
package melnerix.ios11.inotify.iphone.notification.utils;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.CalendarContract;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;

import melnerix.ios11.inotify.iphone.notification.models.AppInfo;
import melnerix.ios11.inotify.iphone.notification.models.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Helpers for the status bar and its panels: carrier, apps, wallpaper, icons, keyboard, events.
 */
public class AppIconUtils {

    /** The operator's name, or a single space when no SIM is in. */
    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only a missing SIM gives the space; any other SIM state, such as locked or not ready,
        // falls through to the operator name, which can be empty.
        if (manager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            return " ";
        }
        return manager.getNetworkOperatorName();
    }

    /** Every launcher activity as an AppInfo, sorted by label. */
    public static ArrayList<AppInfo> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            // Joining with an empty string turns the CharSequence label into a String. An app with
            // several launcher activities appears once per activity, with the same package name
            // each time.
            apps.add(new AppInfo(info.activityInfo.packageName, "" + info.loadLabel(pm), info.loadIcon(pm)));
        }
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                // Case is ignored, so "maps" sorts next to "Mail". Collections.sort is stable, so
                // equal labels keep their query order.
                return a.getLabel().compareToIgnoreCase(b.getLabel());
            }
        });
        return apps;
    }

    public static Drawable getBackgroundDrawable(Context context) {
        // Reads the current system wallpaper afresh on each call.
        return WallpaperManager.getInstance(context).getDrawable();
    }

    /** The icon drawn 144 px wide, its aspect kept. */
    public static Drawable scaleIcon(Drawable drawable, Context context) {
        // Integer arithmetic keeps the icon's aspect: a 96×48 icon gives 144*48/96 = 72. Math.max
        // stops a very wide icon from giving a height of 0, which createBitmap rejects.
        int height = Math.max(1, 144 * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        Bitmap bitmap = Bitmap.createBitmap(144, height, Bitmap.Config.ARGB_8888);
        // The old bounds are restored after drawing, because the drawable may be drawn elsewhere
        // at its own size and would otherwise stay at 144 px.
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, 144, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(bounds);
        // The resources let the BitmapDrawable use the display density. The result is a new
        // drawable, and the input keeps its bounds.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Shows the soft keyboard for the search field that just took focus. */
    public static void onSearchFocused(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput is a toggle: it shows the keyboard with SHOW_FORCED when it is hidden
        // and hides it when it is showing. So it relies on being called once for each gain of
        // focus.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static List<CalendarEvent> getTodayEvents(Context context) {
        // An offset of 0 gives today's window.
        return getEvents(context, 0);
    }

    public static List<CalendarEvent> getTomorrowEvents(Context context) {
        // An offset of 1 gives tomorrow's window.
        return getEvents(context, 1);
    }

    /** Event instances that start on the day daysFromToday away; empty when unreadable. */
    private static List<CalendarEvent> getEvents(Context context, int daysFromToday) {
        List<CalendarEvent> events = new ArrayList<CalendarEvent>();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Sets midnight today in the default time zone, then moves it by whole days. Adding
        // DAY_OF_MONTH rolls over month and year ends, so on 31 December an offset of 1 gives 1
        // January.
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        long begin = day.getTimeInMillis();
        // The end is the next midnight rather than begin plus 86,400,000 ms, so a day with a
        // daylight-saving change still spans its 23 or 25 hours.
        day.add(Calendar.DAY_OF_MONTH, 1);
        long end = day.getTimeInMillis();

        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, begin);
        // Instances are addressed by a begin/end pair in the path, and the provider expands
        // recurring events into one row for each occurrence overlapping this window.
        ContentUris.appendId(builder, end);
        String[] projection = {CalendarContract.Instances.EVENT_ID, CalendarContract.Instances.TITLE,
                CalendarContract.Instances.BEGIN};
        Cursor cursor;
        try {
            // The selection keeps only the overlapping rows that start inside [begin, end). An
            // event that began yesterday and runs into today is left out.
            cursor = context.getContentResolver().query(builder.build(), projection,
                    CalendarContract.Instances.BEGIN + " >= ? AND " + CalendarContract.Instances.BEGIN + " < ?",
                    new String[]{String.valueOf(begin), String.valueOf(end)},
                    CalendarContract.Instances.BEGIN + " ASC");
        } catch (SecurityException e) {
            // Without calendar permission the query throws SecurityException, and the empty list
            // is returned so the day reads as having no events.
            return events;
        }
        if (cursor == null) {
            // A content provider may return null instead of a cursor, and that case also yields
            // the empty list.
            return events;
        }
        // Times are always 24-hour, in the default locale and time zone, whatever the phone's
        // 12/24 setting.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        while (cursor.moveToNext()) {
            // Columns are read by their projection index: 0 is the event id, 1 the title, 2 the
            // begin time. The rows arrive in BEGIN ASC order, so the list is sorted by start time.
            events.add(new CalendarEvent(cursor.getLong(0), cursor.getString(1),
                    format.format(new Date(cursor.getLong(2)))));
        }
        cursor.close();
        return events;
    }
}
