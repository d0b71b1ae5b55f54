package melnerix.ios11.inotify.iphone.notification.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import melnerix.ios11.inotify.iphone.notification.ui.NotyPagerAdapter;

/**
 * Smart control: a thin handle at the bottom edge of the screen; a swipe up on it shows the control
 * centre (function page and music page). The local broadcast "closePanel" hides it again.
 */
public class Yuth_SmartControlService extends Service implements View.OnTouchListener {
    boolean broadcastReceived;
    View handleView;
    ViewPager pager;
    private WindowManager windowManager;
    private SmartControlReceiver closeReceiver;
    private int handleHeight;
    private float touchStartY;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 10 dp in pixels, rounded up so the handle is never under 1 px; e.g. density 2.75 gives
        // 27.5, so 28.
        handleHeight = (int) Math.ceil(10.0f * getResources().getDisplayMetrics().density);

        handleView = new View(this);
        handleView.setBackgroundColor(0x40FFFFFF);
        handleView.setOnTouchListener(this);
        WindowManager.LayoutParams handleParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, handleHeight,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        handleParams.gravity = Gravity.BOTTOM;
        windowManager.addView(handleView, handleParams);

        // The control centre window stays added and is only hidden, so the torch and the music
        // binding outlive a close; its pages are released on destroy.
        pager = new ViewPager(this);
        pager.setBackgroundColor(0xE0202020);
        pager.setAdapter(new NotyPagerAdapter(this));
        pager.setVisibility(View.GONE);
        WindowManager.LayoutParams panelParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        panelParams.gravity = Gravity.BOTTOM;
        windowManager.addView(pager, panelParams);

        closeReceiver = new SmartControlReceiver(this);
        // A local broadcast, so only senders within this app can close the panel.
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, new IntentFilter("closePanel"));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for ACTION_DOWN is what makes the handle receive the later ACTION_UP. Raw
        // Y is screen-based and grows downwards, so an upward swipe makes start minus end
        // positive.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && touchStartY - event.getRawY() > handleHeight) {
            // Swiped up by more than the handle's height
            handleView.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Hides the control centre and brings the handle back.
     */
    void handleBroadcast() {
        pager.setVisibility(View.GONE);
        handleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so a late closePanel cannot touch views that are about to be
        // removed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        // Without an adapter the pager destroys its pages, which release the camera and music.
        pager.setAdapter(null);
        windowManager.removeView(pager);
        windowManager.removeView(handleView);
        super.onDestroy();
    }
}
