package melnerix.ios11.inotify.iphone.notification.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Night shift: while this service runs, a translucent warm tint covers the whole screen. The tint
 * takes no touches and no focus, so everything under it works as before.
 */
public class Yuth_NightModeService extends Service {
    View tintView;
    private WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        tintView = new View(this);
        tintView.setBackgroundColor(0x40FF8C00);
        // Full screen, neither touchable nor focusable, so taps and keys pass to the windows
        // beneath; LAYOUT_IN_SCREEN lets it cover the status bar area too.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        windowManager.addView(tintView, params);
    }

    @Override
    public void onDestroy() {
        // Removes the one view added in onCreate; without this the tint would stay on screen after
        // the service stops.
        windowManager.removeView(tintView);
        super.onDestroy();
    }
}
