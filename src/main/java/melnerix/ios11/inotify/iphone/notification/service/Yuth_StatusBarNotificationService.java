/*
 * Runs as a started service that draws a replacement status bar and a pull-down notification panel
 * as overlay windows. onCreate registers system broadcast receivers and then calls createWindows,
 * which adds four windows: the status bar strip, the full-height content panel parked above the
 * screen, a thin transparent touch strip at the top, and a full-height add view watched by
 * LayoutSizeListener. Touches on the touch strip go through onTouch and the gesture detector,
 * which move the panel by changing contentParams.y and switch between the closed and open states
 * kept in expanded. On every close, any clear queued in clearPending, pendingCommand and
 * pendingIds is sent as broadcasts to the notification listener action, and when the CONTROL_NOW
 * preference is set the smart control service is started on close and stopped on open. Appearance
 * comes from the SAVE preferences, and bindViews registers local receivers that listen for later
 * setting changes.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextClock;
import android.widget.TextView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.customviews.BlurBackground;
import melnerix.ios11.inotify.iphone.notification.callbacks.ActionLogger;
import melnerix.ios11.inotify.iphone.notification.utils.AppIconUtils;
import melnerix.ios11.inotify.iphone.notification.ui.AppInstallAdapter;
import melnerix.ios11.inotify.iphone.notification.ui.NotificationPagerAdapter;

import java.util.ArrayList;

/**
 * Acts as its own gesture listener and as the touch strip's touch listener, so onTouch and onFling
 * share the expanded, flinging and touchStartY fields.
 */
@SuppressLint("NewApi")
public class Yuth_StatusBarNotificationService extends Service implements GestureDetector.OnGestureListener, View.OnTouchListener {

    ImageView planeIcon, wifiIcon, chargingIcon;


    /**
     * Marks a queued clear; each closing path reads it, resets it to false and sends the clear, so
     * one queued request goes out once.
     */
    boolean clearPending;
    GridView searchGrid;
    RelativeLayout statusBarLayout;
    AppInstallAdapter appsAdapter;
    SearchView searchView;
    TextView cancelText;
    private BlurBackground blurView;
    private TelephonyManager telephonyManager;
    RelativeLayout statusBarView;
    ImageView signal1Icon, batteryIcon, bluetoothIcon, signal2Icon, signal3Icon, signal4Icon;
    TextView carrierText, batteryText;
    RelativeLayout overlayView, addView, contentView;
    private LinearLayout batteryLayout;
    TextClock clock;
    ViewPager pager;
    WindowManager.LayoutParams transparentParams, contentParams;
    WindowManager windowManager;
    private NotificationListReceiver notificationReceiver;
    NotificationPagerAdapter listAdapter;
    ArrayList items;
    SharedPreferences prefs;

    /**
     * installedApps backs the search grid adapter; installedAppsCopy is a separate list filled
     * from the same entries in bindViews.
     */
    ArrayList installedApps, installedAppsCopy;
    /**
     * Height in pixels of the status bar window and of the closed touch strip; it also sets the
     * closed panel offset handleHeight - screenHeight.
     */
    int handleHeight;
    private GestureDetectorCompat gestureDetector;
    /**
     * Display height from display metrics, which can be smaller than the real size saved in
     * createWindows; it sets the closed offset and the two-thirds drag limit.
     */
    private int screenHeight;

    /**
     * Set by onFling, which the detector calls while handling ACTION_UP before onTouch's switch
     * runs; ACTION_UP then clears it and returns, so the fling's toggle is not undone by a drag
     * snap.
     */
    private boolean flinging;
    /**
     * True while the panel is open, with contentParams.y at 0 and the touch strip at the screen
     * bottom.
     */
    private boolean expanded;
    /**
     * Y of the last ACTION_DOWN in the touch strip's own coordinates; moves and releases measure
     * the drag from it.
     */
    private int touchStartY;

    private WindowManager.LayoutParams statusBarParams;
    private ImageView blurImage;

    /**
     * Started service only; returning null refuses binding.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers the system receivers that onDestroy unregisters, then builds the windows; prefs
     * must be assigned before createWindows, which writes the real screen size into it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // BATTERY_CHANGED is sticky, so the battery receiver also gets the last known state
            // right after registering.
            registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            registerReceiver(this.powerConnectedReceiver, new IntentFilter("android.intent.action.ACTION_POWER_CONNECTED"));
            registerReceiver(this.powerDisconnectedReceiver, new IntentFilter("android.intent.action.ACTION_POWER_DISCONNECTED"));
            // One receiver takes both connectivity and Wi-Fi state changes.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            registerReceiver(this.connectivityReceiver, intentFilter);
            registerReceiver(this.airplaneReceiver, new IntentFilter("android.intent.action.AIRPLANE_MODE"));
            registerReceiver(this.bluetoothReceiver, new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
            prefs = getSharedPreferences("SAVE", Context.MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        createWindows();
    }

    /**
     * Inflates the three layouts first because bindViews looks up views in statusBarView and
     * contentView, and the windows must exist before any updateViewLayout call elsewhere.
     */
    private void createWindows() {
        // 25 dp rounded up to whole pixels; at density 2.625 that is ceil(65.625) = 66.
        handleHeight = (int) Math.ceil(25.0f * getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetectorCompat(this, this);
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService("layout_inflater");
        overlayView = (RelativeLayout) inflater.inflate(R.layout.layout_tranferent, null);
        contentView = (RelativeLayout) inflater.inflate(R.layout.inotylayout, null);
        statusBarView = (RelativeLayout) inflater.inflate(R.layout.layout_statusbar, null);

        RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout scrollView = (LinearLayout) contentView.findViewById(R.id.lnl_content);
        // Pushes the panel content down by the p_100 integer resource, taken as pixels since
        // topMargin is in pixels.
        pr.topMargin = getResources().getInteger(R.integer.p_100);
        scrollView.setLayoutParams(pr);

        windowManager = (WindowManager) getSystemService("window");
        // The real screen size, for LayoutSizeListener to tell when an app fills the screen
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(screenSize);
        prefs.edit().putInt("FULL_SCREEN_HEIGHT", screenSize.y).putInt("FULL_SCREEN_WIDTH", screenSize.x).apply();
        transparentParams = new WindowManager.LayoutParams();
        transparentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Closed, the touch strip is as tall as the status bar and sits at the top, so a drag
        // starting on the bar lands on it.
        transparentParams.height = handleHeight;
        transparentParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        transparentParams.flags = 1000;
        transparentParams.gravity = Gravity.TOP;
        transparentParams.format = PixelFormat.TRANSLUCENT;
        contentParams = new WindowManager.LayoutParams();
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        contentParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        contentParams.flags = 1000;
        contentParams.gravity = Gravity.TOP;
        contentParams.format = PixelFormat.TRANSLUCENT;
        // Closed position: the full-height panel is shifted up by screenHeight - handleHeight;
        // with handleHeight 66 and screenHeight 1920 the offset is -1854. Opening sets it to 0.
        contentParams.y = handleHeight - screenHeight;
        statusBarParams = new WindowManager.LayoutParams();
        statusBarParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        statusBarParams.height = handleHeight;
        statusBarParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        statusBarParams.flags = 1000;
        statusBarParams.gravity = Gravity.TOP;
        statusBarParams.format = PixelFormat.TRANSLUCENT;
        windowManager.addView(statusBarView, statusBarParams);
        windowManager.addView(contentView, contentParams);
        windowManager.addView(overlayView, transparentParams);
        // Only the view inside the touch strip gets the listener, so all drags and flings come
        // through it.
        overlayView.findViewById(R.id.view).setOnTouchListener(this);

        bindViews();
        addView = (RelativeLayout) inflater.inflate(R.layout.view_add, null);
        // Wraps its width, spans the full height and is not focusable, so it never takes key
        // input.
        searchParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        searchParams.gravity = Gravity.START | Gravity.TOP;
        addView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        windowManager.addView(addView, searchParams);
    }


    /**
     * Reads the sticky BATTERY_CHANGED intent, which registerReceiver returns for a null receiver
     * without registering anything. True when status is CHARGING or the plug is AC or USB; a full
     * battery on USB reports status FULL but plug USB, so it still counts. A missing extra reads
     * as -1 and matches neither.
     */
    private boolean isCharging(Context context) {
        boolean isCharging = false;
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (batteryStatus.getIntExtra("status", -1) == BatteryManager.BATTERY_STATUS_CHARGING) {
            isCharging = true;
        }
        int plugStatus = batteryStatus.getIntExtra("plugged", -1);
        boolean isACCharge = plugStatus == BatteryManager.BATTERY_PLUGGED_AC;
        if (isACCharge || plugStatus == BatteryManager.BATTERY_PLUGGED_USB) {
            isCharging = true;
        }
        return isCharging;
    }

    /**
     * Replaces the closed flags with watch-outside-touch and no-limits, sets blur radius 20, then
     * runs LayoutUpdateTask 50 ms later on a Handler bound to the calling thread's looper, so it
     * must be called on a thread that has one.
     */
    final void animateBlurIn() {
        contentParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        windowManager.updateViewLayout(contentView, contentParams);
        blurView.setBlurRadius(20);
        new Handler().postDelayed(new LayoutUpdateTask(this), 50);
    }

    /**
     * Sends any queued clear, then restores the closed layout: closed flags, closed offset, touch
     * strip at the top with handle height, and the smart control service started if CONTROL_NOW is
     * set. onFling and onTouch repeat these steps inline.
     */
    final void collapsePanel() {

        //If a clear is queued up, either clear all or the list of specific installedApps
        if (clearPending) {
            clearPending = false;

            // A clear-all wins: when it is queued, the pendingIds entries are not sent.
            if (pendingCommand.equalsIgnoreCase("clearAllNoti")) {
                pendingCommand = "";
                Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                i.putExtra("commandMelnerix", "clearallnoti");
                sendBroadcast(i);
            } else if (pendingIds.size() == 0) {
            } else {
                // One broadcast per id, with the same string in the package, tag and id extras;
                // the String cast needs every entry to be a String or it throws
                // ClassCastException.
                for (int index = 0; index < pendingIds.size(); index++) {
                    Intent b = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                    b.putExtra("commandMelnerix", "clearnoti");
                    b.putExtra("packagerNoti", "" + pendingIds.get(index));
                    b.putExtra("tagNoti", "" + pendingIds.get(index));

                    if (Build.VERSION.SDK_INT < 21) {
                        b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                    } else {
                        b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                    }
                    sendBroadcast(b);
                }
            }
        }

        // Back to the flag value the windows were created with.
        contentParams.flags = 1000;
        contentParams.y = handleHeight - screenHeight;
        transparentParams.gravity = Gravity.TOP;
        expanded = false;
        // The smart control service runs only while the panel is closed; each opening path stops
        // it.
        if (prefs.getBoolean("CONTROL_NOW", false)) {
            startService(new Intent(this, Yuth_SmartControlService.class));
        }
        transparentParams.height = handleHeight;
        // Changing the params fields alone has no effect on screen until both windows are updated.
        windowManager.updateViewLayout(overlayView, transparentParams);
        windowManager.updateViewLayout(contentView, contentParams);
        // Shown again because ACTION_DOWN hides the touch strip.
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * The saved MOBINAME defaults to the live carrier name. A live name of a single space shows
     * the no-SIM string whatever is saved; an empty saved name with a non-empty live name shows
     * the live name; otherwise the saved name shows, so saved "" with live "" gives an empty
     * label.
     */
    final void updateCarrierName() {
        String mobiName = prefs.getString("MOBINAME", AppIconUtils.getCarrierName(this));
        if (AppIconUtils.getCarrierName(this).equalsIgnoreCase(" ")) {
            carrierText.setText(getResources().getString(R.string.no_sim));
        } else if (mobiName.equalsIgnoreCase("") && !AppIconUtils.getCarrierName(this).equalsIgnoreCase("")) {
            carrierText.setText("" + AppIconUtils.getCarrierName(this));
        } else {
            carrierText.setText("" + mobiName);
        }
    }

    /**
     * The SIGNAL preference shows or hides batteryLayout and BATTERY shows or hides batteryText;
     * both default to shown.
     */
    final void updateSignalBatteryVisibility() {
        boolean isShowMobiNetwork = prefs.getBoolean("SIGNAL", true);
        boolean isShowBatter = prefs.getBoolean("BATTERY", true);

        if (isShowMobiNetwork) {
            batteryLayout.setVisibility(View.VISIBLE);
        } else {
            batteryLayout.setVisibility(View.GONE);
        }

        if (isShowBatter) {
            batteryText.setVisibility(View.VISIBLE);
        } else {
            batteryText.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the listener and manager in fields so onDestroy can stop updates with LISTEN_NONE.
     */
    private void registerPhoneListener() {
        phoneListener = new SignalStrengthListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, SignalStrengthListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Must run before updateTextColors and updateFont, since it assigns clock, which both use; the
     * asset font set here is then replaced by updateFont.
     */
    final void setupClock() {

        // Defaults to Time_24; a saved value matching none of the three cases leaves the clock's
        // formats as they were.
        timeFormat = prefs.getString("FORMATTIME", "Time_24");
        clock = (TextClock) statusBarView.findViewById(R.id.text_clock);
        //Set font for controls
        Typeface fontTextClock = Typeface.createFromAsset(getAssets(), "fonts/fontsan.otf");
        carrierText.setTypeface(fontTextClock);
        batteryText.setTypeface(fontTextClock);
        Log.d("formatTime", "formatTime: " + timeFormat);
        // TextClock shows one of its two formats as the phone's 12/24-hour setting says, so each
        // choice sets both.
        if (timeFormat.equalsIgnoreCase("Time_24")) {
            clock.setFormat12Hour("HH:mm");
            clock.setFormat24Hour("HH:mm");
        } else if (timeFormat.equalsIgnoreCase("Time_12")) {
            // At 14:05 this shows 2:05 with no AM or PM marker; the next case adds it, giving 2:05
            // PM in an English locale.
            clock.setFormat12Hour("h:mm");
            clock.setFormat24Hour("h:mm");
        } else if (timeFormat.equalsIgnoreCase("Time_12a")) {
            clock.setFormat12Hour("h:mm a");
            clock.setFormat24Hour("h:mm a");
        }
        clock.setTypeface(fontTextClock);
    }

    /**
     * Looks up views in statusBarView and contentView, fills the app search grid, registers the
     * eight local receivers onDestroy removes, then applies the saved settings.
     */
    private void bindViews() {
        signal1Icon = (ImageView) statusBarView.findViewById(R.id.img_batt1);
        signal2Icon = (ImageView) statusBarView.findViewById(R.id.img_batt2);
        signal3Icon = (ImageView) statusBarView.findViewById(R.id.img_batt3);
        signal4Icon = (ImageView) statusBarView.findViewById(R.id.img_batt4);
        wifiIcon = (ImageView) statusBarView.findViewById(R.id.img_wifi);
        batteryIcon = (ImageView) statusBarView.findViewById(R.id.img_batter);
        bluetoothIcon = (ImageView) statusBarView.findViewById(R.id.img_bluetooth);
        planeIcon = (ImageView) statusBarView.findViewById(R.id.img_plane);
        chargingIcon = (ImageView) statusBarView.findViewById(R.id.img_charging);
        carrierText = (TextView) statusBarView.findViewById(R.id.tv_mobi);
        batteryText = (TextView) statusBarView.findViewById(R.id.tv_batter);
        batteryLayout = (LinearLayout) statusBarView.findViewById(R.id.ln_battery);
        pager = (ViewPager) contentView.findViewById(R.id.viewPager);
        searchView = (SearchView) contentView.findViewById(R.id.searchView_apps);
        searchGrid = (GridView) contentView.findViewById(R.id.gr_search_app);
        blurImage = (ImageView) contentView.findViewById(R.id.img_blur);
        blurView = (BlurBackground) contentView.findViewById(R.id.blurring_view);
        statusBarLayout = (RelativeLayout) statusBarView.findViewById(R.id.rlt_statusbar);
        cancelText = (TextView) contentView.findViewById(R.id.tv_cancel);
        // installedAppsCopy is a new list with the same entries, so adding or removing items in
        // installedApps leaves it unchanged.
        installedApps = AppIconUtils.getInstalledApps(this);
        installedAppsCopy = new ArrayList(installedApps);
        appsAdapter = new AppInstallAdapter(installedApps, this);
        searchGrid.setAdapter(appsAdapter);
        this.items = new ArrayList();
        this.pager.setOnPageChangeListener(new PageChangeListener(this));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.customEventReceiver, new IntentFilter("custom-event-name"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.customNameReceiver, new IntentFilter("custom_name"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.closeReceiver, new IntentFilter("closeNotification"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.backgroundReceiver, new IntentFilter("changeBackground"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.colorReceiver, new IntentFilter("setColorStatusBar"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.formatTimeReceiver, new IntentFilter("setFormatTime"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.textColorReceiver, new IntentFilter("setColorTextStatusBar"));
        LocalBroadcastManager.getInstance(this).registerReceiver(this.fontReceiver, new IntentFilter("setFontTextStatusBar"));
        //Set Visibility for controls status bar
        updateSignalBatteryVisibility();
        updateCarrierName();

        setupClock();
        updateTextColors();
        updateFont();
        // Sets the charging look at start, since ACTION_POWER_CONNECTED is not sticky and does not
        // arrive for a charger already plugged in.
        if (isCharging(this)) {
            chargingIcon.setVisibility(View.VISIBLE);
            batteryIcon.setImageDrawable(getResources().getDrawable(R.drawable.yuth_battery_fill_charging));
        }

        registerPhoneListener();
        blurView.setBlurredView(blurImage);
        blurImage.setImageDrawable(AppIconUtils.getBackgroundDrawable(this));
        blurView.setBlurRadius(20);
        // Opaque black when SETSTATUSBAR was never saved.
        statusBarLayout.setBackgroundColor(prefs.getInt("SETSTATUSBAR", 0xFF000000));
        searchGrid.setVisibility(View.GONE);
        searchView.setOnQueryTextFocusChangeListener(new FocusChangeListener(this));
        this.cancelText.setOnClickListener(new ClearFocusClickListener(this));
        this.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        this.searchView.setOnTouchListener(new SearchTouchListener(this));
    }

    /**
     * Loads fonts/ plus the saved file name, defaulting to fontsan.otf, for the carrier, clock and
     * battery text; createFromAsset throws if that asset does not exist.
     */
    private void updateFont() {
        Log.d("jdoe ", "sharedPreferences: " + prefs.getString("SET_FONT_TEXT_STATUSBAR", "fontsan"));
        Typeface fontText = Typeface.createFromAsset(getAssets(), "fonts/" + prefs.getString("SET_FONT_TEXT_STATUSBAR", "fontsan.otf"));
        carrierText.setTypeface(fontText);
        clock.setTypeface(fontText);
        batteryText.setTypeface(fontText);
    }

    /**
     * Applies one saved color, default opaque white, as text color for the three labels and as a
     * color filter on all nine status icons.
     */
    private void updateTextColors() {
        carrierText.setTextColor(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        clock.setTextColor(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        batteryText.setTextColor(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        wifiIcon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        batteryIcon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        chargingIcon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        bluetoothIcon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        signal1Icon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        signal2Icon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        signal3Icon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        signal4Icon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
        planeIcon.setColorFilter(prefs.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF));
    }

    /**
     * Undoes onCreate, onStartCommand and createWindows: system receivers, the notification
     * receiver when one was registered, the signal listener, the four overlay windows and the
     * local receivers.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(powerDisconnectedReceiver);
        unregisterReceiver(this.powerConnectedReceiver);
        unregisterReceiver(this.bluetoothReceiver);
        unregisterReceiver(this.airplaneReceiver);
        unregisterReceiver(this.connectivityReceiver);
        // notificationReceiver is set only when the notification access check in onStartCommand
        // passed.
        if (notificationReceiver != null) {
            unregisterReceiver(notificationReceiver);
        }
        telephonyManager.listen(phoneListener, SignalStrengthListener.LISTEN_NONE);
        statusBarView.setVisibility(View.GONE);
        overlayView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        windowManager.removeView(statusBarView);
        windowManager.removeView(overlayView);
        windowManager.removeView(contentView);
        windowManager.removeView(addView);
        // Local receivers outlive the service: one left here would act on the removed windows.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{customEventReceiver, customNameReceiver, closeReceiver,
                backgroundReceiver, colorReceiver, formatTimeReceiver, textColorReceiver, fontReceiver}) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Returning false does not stop the detector, because onTouch passes it every event directly.
     */
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Any fling, whatever its direction or speed, toggles the panel: open closes with the same
     * steps as collapsePanel, closed opens. It sets flinging so onTouch's ACTION_UP skips its own
     * snap.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        flinging = true;

        if (expanded) {
            //If a clear is queued up, either clear all or the list of specific installedApps
            if (clearPending) {
                clearPending = false;

                if (pendingCommand.equalsIgnoreCase("clearAllNoti")) {
                    pendingCommand = "";
                    Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                    i.putExtra("commandMelnerix", "clearallnoti");
                    sendBroadcast(i);
                } else if (pendingIds.size() == 0) {
                } else {
                    for (int index = 0; index < pendingIds.size(); index++) {
                        Intent b = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                        b.putExtra("commandMelnerix", "clearnoti");
                        b.putExtra("packagerNoti", "" + pendingIds.get(index));
                        b.putExtra("tagNoti", "" + pendingIds.get(index));

                        if (Build.VERSION.SDK_INT < 21) {
                            b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                        } else {
                            b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                        }
                        sendBroadcast(b);
                    }
                }
            }

            contentParams.flags = 1000;
            contentParams.y = handleHeight - screenHeight;
            transparentParams.gravity = Gravity.TOP;
            expanded = false;
            if (prefs.getBoolean("CONTROL_NOW", false)) {
                startService(new Intent(this, Yuth_SmartControlService.class));
            }
            transparentParams.height = handleHeight;
            windowManager.updateViewLayout(overlayView, transparentParams);
            windowManager.updateViewLayout(contentView, contentParams);
            overlayView.setVisibility(View.VISIBLE);
        } else {
            Log.d("jdoe", "Gravity.BOTTOM");
            contentParams.y = 0;
            transparentParams.gravity = Gravity.BOTTOM;
            expanded = true;
            if (prefs.getBoolean("CONTROL_NOW", false)) {
                stopService(new Intent(this, Yuth_SmartControlService.class));
            }
            // Open, the touch strip becomes a 300-pixel band at the screen bottom, so a drag there
            // can close the panel.
            transparentParams.height = 300;
            windowManager.updateViewLayout(overlayView, transparentParams);
            windowManager.updateViewLayout(contentView, contentParams);
            overlayView.setVisibility(View.VISIBLE);
        }
        // onTouch ignores what the detector returns, so this value has no effect.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    /**
     * Runs on every start. Only when enabled_notification_listeners lists this package does it
     * replace the notification receiver and broadcast a list command; the old one is unregistered
     * first so repeated starts leave one registered. START_STICKY asks the system to restart the
     * service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String notificationListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (notificationListeners != null && notificationListeners.contains(getPackageName())) {
            IntentFilter filter = new IntentFilter();
            if (notificationReceiver != null) {
                unregisterReceiver(notificationReceiver);
            }
            notificationReceiver = new NotificationListReceiver(this);
            filter.addAction("com.noti.NOTIFICATION_LISTENER_SERVICE");
            registerReceiver(notificationReceiver, filter);
            Intent commandIntent = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
            commandIntent.putExtra("commandMelnerix", "list");
            sendBroadcast(commandIntent);
        }
        return START_STICKY;
    }

    /**
     * Feeds each event to the gesture detector first, so a fling is seen during ACTION_UP before
     * the switch runs; returning true for all events keeps the rest of the gesture coming.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        int y;
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Hidden for the drag and shown again on release.
                overlayView.setVisibility(View.GONE);
                touchStartY = (int) motionEvent.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (flinging) {
                    flinging = false;
                    return true;
                }
                if (expanded) {
                    // Open: an upward drag of at most two thirds of the screen snaps back open,
                    // more closes. With screenHeight 1920 the limit is 1280, so 500 stays open and
                    // 1400 closes.
                    if (-(((int) motionEvent.getY()) - touchStartY) <= (screenHeight * 2) / 3) {
                        contentParams.y = 0;
                        transparentParams.gravity = Gravity.BOTTOM;
                        expanded = true;
                        if (prefs.getBoolean("CONTROL_NOW", false)) {
                            stopService(new Intent(this, Yuth_SmartControlService.class));
                        }
                        transparentParams.height = 300;
                        windowManager.updateViewLayout(overlayView, transparentParams);
                        windowManager.updateViewLayout(contentView, contentParams);
                        overlayView.setVisibility(View.VISIBLE);
                    } else {

                        //If a clear is queued up, either clear all or the list of specific installedApps
                        if (clearPending) {
                            clearPending = false;

                            if (pendingCommand.equalsIgnoreCase("clearAllNoti")) {
                                pendingCommand = "";
                                Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                                i.putExtra("commandMelnerix", "clearallnoti");
                                sendBroadcast(i);
                            } else if (pendingIds.size() == 0) {
                            } else {
                                for (int index = 0; index < pendingIds.size(); index++) {
                                    Intent b = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                                    b.putExtra("commandMelnerix", "clearnoti");
                                    b.putExtra("packagerNoti", "" + pendingIds.get(index));
                                    b.putExtra("tagNoti", "" + pendingIds.get(index));

                                    if (Build.VERSION.SDK_INT < 21) {
                                        b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                                    } else {
                                        b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                                    }
                                    sendBroadcast(b);
                                }
                            }
                        }

                        contentParams.flags = 1000;
                        contentParams.y = handleHeight - screenHeight;
                        transparentParams.gravity = Gravity.TOP;
                        expanded = false;
                        if (prefs.getBoolean("CONTROL_NOW", false)) {
                            startService(new Intent(this, Yuth_SmartControlService.class));
                        }
                        transparentParams.height = handleHeight;
                    }
                } else if (((int) motionEvent.getY()) - touchStartY >= (screenHeight * 2) / 3) {
                    contentParams.y = 0;
                    transparentParams.gravity = Gravity.BOTTOM;
                    expanded = true;
                    if (prefs.getBoolean("CONTROL_NOW", false)) {
                        stopService(new Intent(this, Yuth_SmartControlService.class));
                    }
                    transparentParams.height = 300;
                    windowManager.updateViewLayout(overlayView, transparentParams);
                    windowManager.updateViewLayout(contentView, contentParams);
                    overlayView.setVisibility(View.VISIBLE);
                } else {
                    //If a clear is queued up, either clear all or the list of specific installedApps
                    if (clearPending) {
                        clearPending = false;

                        if (pendingCommand.equalsIgnoreCase("clearAllNoti")) {
                            pendingCommand = "";
                            Intent i = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                            i.putExtra("commandMelnerix", "clearallnoti");
                            sendBroadcast(i);
                        } else if (pendingIds.size() == 0) {
                        } else {
                            for (int index = 0; index < pendingIds.size(); index++) {
                                Intent b = new Intent("com.noti.NOTIFICATION_LISTENER_SERVICE");
                                b.putExtra("commandMelnerix", "clearnoti");
                                b.putExtra("packagerNoti", "" + pendingIds.get(index));
                                b.putExtra("tagNoti", "" + pendingIds.get(index));

                                if (Build.VERSION.SDK_INT < 21) {
                                    b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                                } else {
                                    b.putExtra("idNotyRemove", (String) pendingIds.get(index));
                                }
                                sendBroadcast(b);
                            }
                        }
                    }


                    contentParams.flags = 1000;
                    contentParams.y = handleHeight - screenHeight;
                    transparentParams.gravity = Gravity.TOP;
                    expanded = false;
                    if (prefs.getBoolean("CONTROL_NOW", false)) {
                        startService(new Intent(this, Yuth_SmartControlService.class));
                    }
                    transparentParams.height = handleHeight;
                }
                // The closing branches only set fields and rely on this update; the opening
                // branches have already applied theirs.
                windowManager.updateViewLayout(overlayView, transparentParams);
                windowManager.updateViewLayout(contentView, contentParams);
                overlayView.setVisibility(View.VISIBLE);
                return true;
            // Moves the panel with the finger. Closed, y starts from the closed offset: with
            // handleHeight 66, screenHeight 1920 and a 600-pixel pull, 600 - 1854 = -1254. Open, y
            // is the raw drag, negative when pulling up.
            case MotionEvent.ACTION_MOVE:
                if (!expanded) {
                    y = (((int) motionEvent.getY()) - touchStartY) + (handleHeight - screenHeight);
                    contentParams.y = y;
                    windowManager.updateViewLayout(contentView, contentParams);
                } else {
                    contentParams.y = ((int) motionEvent.getY()) - touchStartY;
                    windowManager.updateViewLayout(contentView, contentParams);
                }
                return true;

        }
        return true;
    }

    /**
     * Ids queued for the clear broadcasts; each entry must be a String for the casts in the clear
     * loops.
     */
    ArrayList pendingIds;
    /**
     * Set to clearAllNoti to queue clearing everything; it starts empty rather than null so the
     * equalsIgnoreCase checks work before anything sets it.
     */
    String pendingCommand;
    private String timeFormat;
    private WindowManager.LayoutParams searchParams;
    ActionLogger panelCallback;
    private SignalStrengthListener phoneListener;

    {
        pendingIds = new ArrayList();
        pendingCommand = "";
        timeFormat = "";
        this.searchParams = null;
        panelCallback = new NotificationCommandListener(this);
    }

    /**
     * Each receiver below is built with this service at construction; the same instances are
     * registered in onCreate or bindViews and unregistered in onDestroy.
     */
    private BroadcastReceiver customEventReceiver = new ReloadReceiver(this);

    private BroadcastReceiver customNameReceiver = new CarrierNameReceiver(this);

    private BroadcastReceiver closeReceiver = new HideReceiver(this);

    private BroadcastReceiver backgroundReceiver = new BlurInReceiver(this);

    private BroadcastReceiver batteryReceiver = new BatteryLevelReceiver(this);

    private BroadcastReceiver powerConnectedReceiver = new PowerConnectedReceiver(this);

    private BroadcastReceiver powerDisconnectedReceiver = new PowerDisconnectedReceiver(this);

    private BroadcastReceiver colorReceiver = new BackgroundColorReceiver(this);

    private BroadcastReceiver formatTimeReceiver = new TimeFormatReceiver(this);

    private BroadcastReceiver textColorReceiver = new TextColorReceiver(this);

    private BroadcastReceiver fontReceiver = new FontReceiver(this);

    private BroadcastReceiver connectivityReceiver = new WifiSignalReceiver(this);

    private BroadcastReceiver airplaneReceiver = new AirplaneModeReceiver(this);
    private final BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);

}
