/*
 * Builds one page of a slide-up control panel with quick toggles, a brightness bar, night shift, a
 * flashlight, shortcut buttons and five app slots the user fills from a grid of installed apps.
 * Each constructor inflates the layout, and initViews then finds the views, registers this object
 * as their listener and shows the current system state and saved slots. onClick, onLongClick and
 * onCheckedChanged dispatch on the view's id or identity and hand the work to SettingsHelper,
 * NightModeManager, system intents or the camera. Slot packages persist in the "iControl"
 * preferences, the torch camera is static and so shared by every instance, and release should run
 * when the page is dropped.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.callbacks.IconLoadedCallback;
import melnerix.ios11.inotify.iphone.notification.customviews.IconAnimator;
import melnerix.ios11.inotify.iphone.notification.utils.AppIconUtils;
import melnerix.ios11.inotify.iphone.notification.utils.NightModeManager;
import melnerix.ios11.inotify.iphone.notification.utils.SettingsHelper;
import melnerix.ios11.inotify.iphone.notification.service.Yuth_NightModeService;
import melnerix.ios11.inotify.iphone.notification.ui.AppListAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for its own child views, so every handler starts by working out which view
 * fired from its id or reference.
 */
public class Yuth_AllFunctionNotyLayout extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * Opened in initViews on the "iControl" file; keys PACKAGE_APP_1 to PACKAGE_APP_5 hold the
     * package of each slot, and an empty value means the slot is free.
     */
    SharedPreferences preferences;

    /**
     * Tracks whether this instance last turned the torch on, which decides what the next flash tap
     * does.
     */
    private boolean torchOn;

    /**
     * Its range is set to 0..255 in initViews, the scale Android uses for screen brightness.
     */
    private SeekBar brightnessSeekBar;
    private AppListAdapter appAdapter;
    private List installedApps;
    /**
     * Static, so one open Camera is shared by all instances and outlives any one page; getCamera,
     * setTorch and releaseCamera are the only places that change it.
     */
    private static Camera camera;
    SettingsHelper settingsHelper;
    RelativeLayout appRowLayout1, appRowLayout2, appRowLayout3, appRowLayout4, appRowLayout5;
    GridView appGridView;
    /**
     * Records which slot the app grid was last opened for by a click or long click.
     */
    int selectedSlot = 0;
    private List spareList = new ArrayList();
    /**
     * Filled in order 1 to 5 by collectAppIconViews; the jiggle start and stop loops walk this
     * list.
     */
    private List appIconViews = new ArrayList();
    private LinearLayout nightShiftLayout;
    private TextView nightShiftText;
    private NightModeManager nightModeManager;

    private ImageView deleteButton1, deleteButton2, deleteButton3, deleteButton4, deleteButton5;

    private CheckBox wifiCheckBox, bluetoothCheckBox, muteCheckBox, orientationCheckBox;
    public ImageView flashView, timerView, calculatorView, cameraView, arrowView;
    CircularImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5;
    /**
     * Static and read only by removeFromParent, which needs it to be non-null first.
     */
    public static ViewGroup parentContainer;
    /**
     * Handed to the AppListAdapter in initViews, so it must be set before getUIFromXML runs.
     */
    IconLoadedCallback appClickListener;

    public Yuth_AllFunctionNotyLayout(Context context) {
        super(context);
        // Assigned before inflating because initViews passes appClickListener to the adapter; if
        // the two lines were swapped, the adapter would get null.
        appClickListener = new AppSlotListener(this);
        getUIFromXML();
    }

    public Yuth_AllFunctionNotyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute-set constructor uses its own listener class, but the order matches the
        // first constructor: listener first, then inflation.
        appClickListener = new AppSlotListenerAlt(this);
        getUIFromXML();
    }

    public Yuth_AllFunctionNotyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Same order here: the listener must exist before getUIFromXML builds the adapter.
        appClickListener = new AppSlotListenerAltTwo(this);
        getUIFromXML();
    }

    /**
     * Shows the icon of packageName in a slot and makes the slot's row visible. If the package is not installed, the exception is only printed and the icon
     * is cleared to null, but the row is still shown.
     */
    private void setAppIcon(String packageName, ImageView appIcon, RelativeLayout mainLayout) {
        Drawable drawable = null;
        try {
            drawable = getContext().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only icons whose minimum width is over 144 go through scaleIcon; a 144-wide icon is used
        // as it is, and a 192-wide one is scaled.
        if (drawable != null && drawable.getMinimumWidth() > 144) {
            drawable = AppIconUtils.scaleIcon(drawable, getContext());
        }
        appIcon.setImageDrawable(drawable);
        mainLayout.setVisibility(VISIBLE);
    }

    public Boolean hasFlash(Context context) {
        // Asks the package manager for the camera-flash system feature; the result depends only on
        // the device, never on the argument.
        return getContext().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
    }

    /**
     * Must run after initViews has looked up appIcon1..appIcon5; called any earlier, it would add
     * nulls to the list.
     */
    private void collectAppIconViews() {
        appIconViews.add(appIcon1);
        appIconViews.add(appIcon2);
        appIconViews.add(appIcon3);
        appIconViews.add(appIcon4);
        appIconViews.add(appIcon5);
    }

    /**
     * Callers check IconAnimator.isJiggling first, so the animation is not started twice on the
     * same icons.
     */
    private void startIconJiggle() {
        for (int i = 0; i < appIconViews.size(); i++) {
            IconAnimator.startJiggle(getContext(), (View) appIconViews.get(i));
        }
    }

    final void stopIconJiggle() {
        for (int i = 0; i < appIconViews.size(); i++) {
            IconAnimator.stopJiggle((View) appIconViews.get(i));
        }
    }

    /**
     * Opens the camera only when none is held and also caches its parameters. If Camera.open
     * throws because another app holds it, the exception is swallowed and camera stays null, which
     * the flash handler then tests.
     */
    public static void getCamera() {
        if (camera == null) {
            try {
                camera = Camera.open();
                cameraParameters = camera.getParameters();

            } catch (RuntimeException e) {

            }
        }
    }

    private void sendClosePanelBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // "closePanel" hear it; every action that leaves the panel calls this.
        Intent intent = new Intent("closePanel");
        intent.putExtra("closePanel", "This is my message!");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Delete buttons appear only through a long press and are hidden again after a launch or a
     * delete.
     */
    private void showDeleteButtons() {
        deleteButton1.setVisibility(VISIBLE);
        deleteButton2.setVisibility(VISIBLE);
        deleteButton3.setVisibility(VISIBLE);
        deleteButton4.setVisibility(VISIBLE);
        deleteButton5.setVisibility(VISIBLE);
    }

    final void hideDeleteButtons() {
        deleteButton1.setVisibility(INVISIBLE);
        deleteButton2.setVisibility(INVISIBLE);
        deleteButton3.setVisibility(INVISIBLE);
        deleteButton4.setVisibility(INVISIBLE);
        deleteButton5.setVisibility(INVISIBLE);
    }

    /**
     * Called once per instance from getUIFromXML, after inflation, so every findViewById here
     * finds a child of the inflated layout.
     */
    public void initViews() {

        arrowView = (ImageView) findViewById(R.id.img_layout_slideup_arrow);

        wifiCheckBox = (CheckBox) findViewById(R.id.ckb_layout_slideup_wifi);
        bluetoothCheckBox = (CheckBox) findViewById(R.id.ckb_layout_slideup_bluetooth);
        muteCheckBox = (CheckBox) findViewById(R.id.ckb_layout_slideup_mute);
        orientationCheckBox = (CheckBox) findViewById(R.id.ckb_layout_slideup_orientation);

        flashView = (ImageView) findViewById(R.id.imv_layout_slideup_flash);

        timerView = ((ImageView) findViewById(R.id.imv_layout_slideup_timmer));
        calculatorView = ((ImageView) findViewById(R.id.imv_layout_slideup_calculator));
        cameraView = ((ImageView) findViewById(R.id.imv_layout_slideup_camera));

        brightnessSeekBar = (SeekBar) findViewById(R.id.skb_layout_slideup_brightness);

        appIcon1 = (CircularImageView) findViewById(R.id.img_app1);
        appIcon2 = (CircularImageView) findViewById(R.id.img_app2);
        appIcon3 = (CircularImageView) findViewById(R.id.img_app3);
        appIcon4 = (CircularImageView) findViewById(R.id.img_app4);
        appIcon5 = (CircularImageView) findViewById(R.id.img_app5);

        appRowLayout1 = (RelativeLayout) findViewById(R.id.rlt_app1);
        appRowLayout2 = (RelativeLayout) findViewById(R.id.rlt_app2);
        appRowLayout3 = (RelativeLayout) findViewById(R.id.rlt_app3);
        appRowLayout4 = (RelativeLayout) findViewById(R.id.rlt_app4);
        appRowLayout5 = (RelativeLayout) findViewById(R.id.rlt_app5);

        deleteButton1 = (ImageView) findViewById(R.id.img_deleteApp1);
        deleteButton2 = (ImageView) findViewById(R.id.img_deleteApp2);
        deleteButton3 = (ImageView) findViewById(R.id.img_deleteApp3);
        deleteButton4 = (ImageView) findViewById(R.id.img_deleteApp4);
        deleteButton5 = (ImageView) findViewById(R.id.img_deleteApp5);

        appGridView = (GridView) findViewById(R.id.gr_showApp);

        // MODE_PRIVATE keeps the slot file readable only by this app.
        preferences = getContext().getSharedPreferences("iControl", Context.MODE_PRIVATE);

        settingsHelper = new SettingsHelper(getContext());
        nightModeManager = new NightModeManager(getContext());

        // Listeners are attached before the checkboxes are seeded below, so each setChecked(true)
        // there also fires onCheckedChanged and writes the same state back through SettingsHelper.
        arrowView.setOnClickListener(this);

        wifiCheckBox.setOnCheckedChangeListener(this);
        bluetoothCheckBox.setOnCheckedChangeListener(this);
        muteCheckBox.setOnCheckedChangeListener(this);
        orientationCheckBox.setOnCheckedChangeListener(this);

        flashView.setOnClickListener(this);

        timerView.setOnClickListener(this);
        calculatorView.setOnClickListener(this);
        cameraView.setOnClickListener(this);

        appIcon1.setOnClickListener(this);
        appIcon2.setOnClickListener(this);
        appIcon3.setOnClickListener(this);
        appIcon4.setOnClickListener(this);
        appIcon5.setOnClickListener(this);

        appIcon1.setOnLongClickListener(this);
        appIcon2.setOnLongClickListener(this);
        appIcon3.setOnLongClickListener(this);
        appIcon4.setOnLongClickListener(this);
        appIcon5.setOnLongClickListener(this);

        deleteButton1.setOnClickListener(this);
        deleteButton2.setOnClickListener(this);
        deleteButton3.setOnClickListener(this);
        deleteButton4.setOnClickListener(this);
        deleteButton5.setOnClickListener(this);

        // Set before the change listener is attached, so no progress callback fires for this
        // setup.
        brightnessSeekBar.setMax(255);

        collectAppIconViews();

        // Only a click listener is attached to the data box; its checked state is never read, and
        // a click opens the wireless settings.
        findViewById(R.id.ckb_layout_slideup_data_connect).setOnClickListener(this);

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));

        nightShiftLayout = (LinearLayout) findViewById(R.id.ll_night_shift);
        nightShiftText = (TextView) findViewById(R.id.txt_night_shift);

        nightShiftLayout.setOnClickListener(this);
        // The label shows the stored night mode flag, not the service's state.
        nightShiftText.setText(nightModeManager.isNightModeOn() ? " ON" : " OFF");

        // Only true is pushed to the boxes; a false state leaves whatever checked state the layout
        // XML gave them.
        if (settingsHelper.isWifiEnabled(getContext() )) {
            wifiCheckBox.setChecked(true);
        }
        if (settingsHelper.isBluetoothEnabled()) {
            bluetoothCheckBox.setChecked(true);
        }
        if (settingsHelper.isOrientationEnabled(getContext())) {
            orientationCheckBox.setChecked(true);
        }
        if (settingsHelper.isMuted(getContext())) {
            muteCheckBox.setChecked(true);
        }

        // The grid lists every app AppIconUtils returns; picking one goes back through
        // appClickListener.
        installedApps = AppIconUtils.getInstalledApps(getContext());
        appAdapter = new AppListAdapter(installedApps, getContext(), appClickListener);
        appGridView.setAdapter(appAdapter);

        // Slots load in the order 1, 2, 5, 4, 3, so rows 4 and 5 already show their saved state
        // when slot 3 is checked below.
        if (!preferences.getString("PACKAGE_APP_1", "").equalsIgnoreCase("")) {
            setAppIcon(preferences.getString("PACKAGE_APP_1", ""), appIcon1, appRowLayout1);
        }

        if (!preferences.getString("PACKAGE_APP_2", "").equalsIgnoreCase("")) {
            setAppIcon(preferences.getString("PACKAGE_APP_2", ""), appIcon2, appRowLayout2);
        }

        if (!preferences.getString("PACKAGE_APP_5", "").equalsIgnoreCase("")) {
            setAppIcon(preferences.getString("PACKAGE_APP_5", ""), appIcon5, appRowLayout5);
        }

        if (!preferences.getString("PACKAGE_APP_4", "").equalsIgnoreCase("")) {
            setAppIcon(preferences.getString("PACKAGE_APP_4", ""), appIcon4, appRowLayout4);
        }

        // Example: with slots 1 to 3 saved and 4 and 5 empty, row 4 is still INVISIBLE, so it
        // alone is revealed as the next free slot and row 5 stays hidden; only one extra row is
        // revealed each time.
        if (!preferences.getString("PACKAGE_APP_3", "").equalsIgnoreCase("")) {
            setAppIcon(preferences.getString("PACKAGE_APP_3", ""), appIcon3, appRowLayout3);
            // Once slot three is filled, reveal the next hidden slot
            if (appRowLayout4.getVisibility() == INVISIBLE) {
                appRowLayout4.setVisibility(VISIBLE);
            } else if (appRowLayout5.getVisibility() == INVISIBLE) {
                appRowLayout5.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Filled by getCamera when it opens the camera; setTorch reads fresh parameters instead of
     * this cache.
     */
    static Camera.Parameters cameraParameters;
    /**
     * Kept static so releaseCamera can free the same texture the camera was given.
     */
    private static SurfaceTexture previewTexture;

    public void setTorch(boolean status) {
        // Camera.open here is not wrapped in a try, so unlike getCamera it throws if the camera is
        // busy; the flash handler calls getCamera first and checks camera for null to avoid
        // reaching this.
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        if (status) {
            Log.i("info", "torch is turn on!");
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            // Attach a dummy preview surface so the preview can run with the torch on
            try {
                // Texture name 0 is passed; the texture is never drawn and only gives startPreview
                // a target.
                previewTexture = new SurfaceTexture(0);
                camera.setPreviewTexture(previewTexture);
            } catch (IOException e) {
            }
            camera.startPreview();

        } else {
            Log.i("info", "torch is turn off!");
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            // Turning the torch off also stops the preview that setTorch(true) started, and
            // frees the camera for other apps.
            camera.stopPreview();
            releaseCamera();
        }
    }

    /**
     * Frees the camera the flashlight holds, so another app can open it, and its preview texture.
     */
    public static void releaseCamera() {
        if (camera != null) {
            // Setting the fields to null after release lets getCamera and setTorch reopen a fresh
            // camera next time instead of using a released one.
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    /**
     * Called when the pager drops this page: stops the jiggle and frees the flashlight's camera.
     */
    public void release() {
        // IconAnimator.isJiggling is a static flag, so this checks the shared animation state, not
        // only this page's.
        if (IconAnimator.isJiggling) {
            stopIconJiggle();
        }
        releaseCamera();
    }

    public void removeFromParent() {
        // Throws NullPointerException if the static parentContainer was never set.
        parentContainer.removeView(this);
    }

    public void getUIFromXML() {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // findViewById in initViews can reach them.
        LayoutInflater.from(getContext())
                .inflate(R.layout.control_page_function_layout, this, true);
        initViews();

    }

    /**
     * Inflation happens in the constructors through getUIFromXML, so nothing extra is done here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Compared by reference against the four stored boxes; any other button is ignored.
        if (buttonView == wifiCheckBox) {
            settingsHelper.setWifiEnabled(getContext(), isChecked);
        } else if (buttonView == bluetoothCheckBox) {
            settingsHelper.setBluetoothEnabled(isChecked);
        } else if (buttonView == orientationCheckBox) {
            settingsHelper.setOrientationEnabled(getContext(), isChecked);
        } else if (buttonView == muteCheckBox) {
            settingsHelper.setMuted(getContext(), isChecked);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_layout_slideup_arrow:
                sendClosePanelBroadcast();
                break;
            // Mobile data is not toggled directly: the system wireless settings screen opens in a
            // new task, since a view's context may not be an activity.
            case R.id.ckb_layout_slideup_data_connect:
                Intent mobileDataIntent = new Intent("android.settings.WIRELESS_SETTINGS");
                mobileDataIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(mobileDataIntent);
                sendClosePanelBroadcast();
                break;
            case R.id.img_app1:
                // An empty slot opens the picker grid and starts the jiggle; a filled slot
                // launches its app and closes the panel.
                if (preferences.getString("PACKAGE_APP_1", "").equalsIgnoreCase("")) {
                    selectedSlot = 1;
                    appGridView.setVisibility(VISIBLE);
                    if (!IconAnimator.isJiggling) {
                        startIconJiggle();
                    }
                } else {
                    Intent app1intent = getContext().getPackageManager().getLaunchIntentForPackage(preferences.getString("PACKAGE_APP_1", ""));
                    // An app removed since it was picked has no launch intent
                    if (app1intent != null) {
                        getContext().startActivity(app1intent);
                    }
                    sendClosePanelBroadcast();
                    // After a launch the edit state is cleared, so the grid and any delete buttons
                    // from an earlier long press are hidden.
                    appGridView.setVisibility(GONE);
                    hideDeleteButtons();
                }
                break;
            case R.id.img_deleteApp1:
                // commit writes synchronously, so the slot is empty on disk before the icon
                // switches back to the add image.
                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("PACKAGE_APP_1", "");
                edit.commit();
                appRowLayout1.setVisibility(VISIBLE);
                appIcon1.setImageResource(R.drawable.yuth_ic_add);
                hideDeleteButtons();
                appGridView.setVisibility(GONE);
                // Deleting also ends edit mode: delete buttons, grid and jiggle are all turned off
                // together.
                if (IconAnimator.isJiggling) {
                    stopIconJiggle();
                }
                break;

            case R.id.img_app2:
                if (preferences.getString("PACKAGE_APP_2", "").equalsIgnoreCase("")) {
                    selectedSlot = 2;
                    appGridView.setVisibility(VISIBLE);
                    if (!IconAnimator.isJiggling) {
                        startIconJiggle();
                    }
                } else {
                    Intent app2intent = getContext().getPackageManager().getLaunchIntentForPackage(preferences.getString("PACKAGE_APP_2", ""));
                    if (app2intent != null) {
                        getContext().startActivity(app2intent);
                    }
                    sendClosePanelBroadcast();
                    appGridView.setVisibility(GONE);
                    hideDeleteButtons();
                }
                break;

            case R.id.img_deleteApp2:
                SharedPreferences.Editor edit2 = preferences.edit();
                edit2.putString("PACKAGE_APP_2", "");
                edit2.commit();
                appRowLayout2.setVisibility(VISIBLE);
                appIcon2.setImageResource(R.drawable.yuth_ic_add);
                hideDeleteButtons();
                appGridView.setVisibility(GONE);
                if (IconAnimator.isJiggling) {
                    stopIconJiggle();
                }
                break;

            case R.id.img_app3:
                if (preferences.getString("PACKAGE_APP_3", "").equalsIgnoreCase("")) {
                    // Unlike the other empty-slot branches, this one sets selectedSlot to 0, not
                    // to the slot's own number.
                    selectedSlot = 0;
                    appGridView.setVisibility(VISIBLE);
                    if (!IconAnimator.isJiggling) {
                        startIconJiggle();
                    }
                } else {
                    Intent app3intent = getContext().getPackageManager().getLaunchIntentForPackage(preferences.getString("PACKAGE_APP_3", ""));
                    if (app3intent != null) {
                        getContext().startActivity(app3intent);
                    }
                    sendClosePanelBroadcast();
                    appGridView.setVisibility(GONE);
                    hideDeleteButtons();
                }
                break;

            // This branch leaves the visibility of row 3 unchanged, unlike the other delete
            // branches.
            case R.id.img_deleteApp3:
                SharedPreferences.Editor edit3 = preferences.edit();
                edit3.putString("PACKAGE_APP_3", "");
                edit3.commit();
                hideDeleteButtons();
                appIcon3.setImageResource(R.drawable.yuth_ic_add);
                appGridView.setVisibility(GONE);
                if (IconAnimator.isJiggling) {
                    stopIconJiggle();
                }
                break;

            case R.id.img_app4:
                if (preferences.getString("PACKAGE_APP_4", "").equalsIgnoreCase("")) {
                    selectedSlot = 4;
                    appGridView.setVisibility(VISIBLE);
                    if (!IconAnimator.isJiggling) {
                        startIconJiggle();
                    }
                } else {
                    Intent app4intent = getContext().getPackageManager().getLaunchIntentForPackage(preferences.getString("PACKAGE_APP_4", ""));
                    if (app4intent != null) {
                        getContext().startActivity(app4intent);
                    }
                    sendClosePanelBroadcast();
                    appGridView.setVisibility(GONE);
                    hideDeleteButtons();
                }
                break;

            case R.id.img_deleteApp4:
                SharedPreferences.Editor edit4 = preferences.edit();
                edit4.putString("PACKAGE_APP_4", "");
                edit4.commit();
                appRowLayout4.setVisibility(VISIBLE);
                appIcon4.setImageResource(R.drawable.yuth_ic_add);
                hideDeleteButtons();
                appGridView.setVisibility(GONE);
                if (IconAnimator.isJiggling) {
                    stopIconJiggle();
                }
                break;

            case R.id.img_app5:
                if (preferences.getString("PACKAGE_APP_5", "").equalsIgnoreCase("")) {
                    selectedSlot = 5;
                    appGridView.setVisibility(VISIBLE);
                    if (!IconAnimator.isJiggling) {
                        startIconJiggle();
                    }
                } else {
                    Intent app5intent = getContext().getPackageManager().getLaunchIntentForPackage(preferences.getString("PACKAGE_APP_5", ""));
                    if (app5intent != null) {
                        getContext().startActivity(app5intent);
                    }
                    sendClosePanelBroadcast();
                    appGridView.setVisibility(GONE);
                    hideDeleteButtons();
                }
                break;

            case R.id.img_deleteApp5:
                SharedPreferences.Editor edit5 = preferences.edit();
                edit5.putString("PACKAGE_APP_5", "");
                edit5.commit();
                appRowLayout5.setVisibility(VISIBLE);
                appIcon5.setImageResource(R.drawable.yuth_ic_add);
                hideDeleteButtons();
                appGridView.setVisibility(GONE);
                if (IconAnimator.isJiggling) {
                    stopIconJiggle();
                }
                break;
            case R.id.ll_night_shift:
                // Turning night mode on starts the service and sets the brightness mode to
                // automatic. Turning it off stops the service and sets the mode to manual.
                // Writing Settings.System needs the WRITE_SETTINGS permission.
                if (nightModeManager.isNightModeOn()) {
                    // The night mode flag is flipped after the service call and the settings
                    // write, so the label and stored flag change only if neither throws.
                    getContext().stopService(new Intent(getContext(), Yuth_NightModeService.class));
                    Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    nightModeManager.setNightModeOn(false);
                    nightShiftText.setText(" OFF");
                } else {
                    getContext().startService(new Intent(getContext(), Yuth_NightModeService.class));
                    Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                    nightModeManager.setNightModeOn(true);
                    nightShiftText.setText(" ON");
                }
                break;

            case R.id.imv_layout_slideup_flash:
                // getCamera runs before the checks so that camera is non-null whenever the camera
                // could be opened; a null result below means the open failed.
                getCamera();
                if (!hasFlash(getContext())) {
                    Toast.makeText(getContext(), "no flash!", Toast.LENGTH_SHORT).show();
                } else if (camera == null) {
                    // getCamera could not open it: another app holds the camera
                    Toast.makeText(getContext(), "camera busy!", Toast.LENGTH_SHORT).show();
                } else if (torchOn) {
                    // The runnable is only queued on this thread's looper, so it runs after
                    // setTorch and the torchOn update finish; torchOn flips only after setTorch
                    // returns without throwing.
                    new Handler().post(new FlashOffRunnable(this));
                    setTorch(false);
                    torchOn = false;
                } else {
                    // As above: the post queues the runnable, and setTorch(true) turns the torch
                    // on right away in this call.
                    new Handler().post(new FlashOnRunnable(this));
                    setTorch(true);
                    torchOn = true;
                }
                break;

            case R.id.imv_layout_slideup_timmer:
                // SET_ALARM is started in a new task, then the panel closes; if no app handles it,
                // startActivity throws.
                Intent timerIntent = new Intent("android.intent.action.SET_ALARM");
                timerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(timerIntent);
                sendClosePanelBroadcast();
                break;

            case R.id.imv_layout_slideup_calculator:
                // An implicit intent with no handler makes startActivity throw
                // ActivityNotFoundException, which the catch below turns into the fallback search.
                try {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.APP_CALCULATOR");
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    // No calculator category handler: fall back to the first installed package named like a calculator
                    ArrayList pkgAppsList = new ArrayList();
                    final PackageManager packageManager = getContext().getPackageManager();
                    for (PackageInfo pi : packageManager.getInstalledPackages(0)) {
                        // Example: a package named x.y.Calculator2 lowercases to x.y.calculator2,
                        // contains "calcul" and is kept; only packageName is later read from the
                        // map.
                        if (pi.packageName.toLowerCase().contains("calcul")) {
                            HashMap m = new HashMap();
                            m.put("appName", pi.applicationInfo.loadLabel(packageManager));
                            m.put("packageName", pi.packageName);
                            pkgAppsList.add(m);
                        }
                    }
                    // The first match in the order the package manager returns is launched; if
                    // nothing matches or it has no launch intent, nothing starts.
                    if (pkgAppsList.size() >= 1) {
                        Intent launchIntent = packageManager.getLaunchIntentForPackage((String) ((HashMap) pkgAppsList.get(0)).get("packageName"));
                        if (launchIntent != null) {
                            getContext().startActivity(launchIntent);
                        }
                    }
                }
                // The panel closes after either path, even when no calculator was found.
                sendClosePanelBroadcast();
                break;

            case R.id.imv_layout_slideup_camera:
                // SettingsHelper is asked to release the camera before the camera app is launched,
                // ahead of the still-image intent.
                settingsHelper.releaseCamera();
                Intent cameraIntent = new Intent("android.media.action.STILL_IMAGE_CAMERA");
                cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(cameraIntent);
                sendClosePanelBroadcast();
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Each long press selects the slot, opens the grid and shows all five delete buttons,
        // whether or not the slot is filled.
        switch (v.getId()) {
            case R.id.img_app1:
                selectedSlot = 1;
                appGridView.setVisibility(VISIBLE);
                showDeleteButtons();
                if (!IconAnimator.isJiggling) {
                    startIconJiggle();
                }
                break;

            case R.id.img_app2:
                selectedSlot = 2;
                appGridView.setVisibility(VISIBLE);
                showDeleteButtons();
                if (!IconAnimator.isJiggling) {
                    startIconJiggle();
                }
                break;

            case R.id.img_app3:
                appGridView.setVisibility(VISIBLE);
                selectedSlot = 3;
                showDeleteButtons();
                if (!IconAnimator.isJiggling) {
                    startIconJiggle();
                }
                break;

            case R.id.img_app4:
                selectedSlot = 4;
                appGridView.setVisibility(VISIBLE);
                showDeleteButtons();
                if (!IconAnimator.isJiggling) {
                    startIconJiggle();
                }
                break;

            case R.id.img_app5:
                selectedSlot = 5;
                appGridView.setVisibility(VISIBLE);
                showDeleteButtons();
                if (!IconAnimator.isJiggling) {
                    startIconJiggle();
                }
                break;

        }

        // Returning true consumes the long press, so the click handler does not also run and
        // launch the slot's app.
        return true;
    }
}
