/*
 * Time format settings with a strip of launcher apps, plus static helpers that ExitActivity uses
 * too. onCreate shows the saved FORMATTIME, saves each new pick and sends the local broadcast
 * "setFormatTime", then starts RandomPickTask. The handler binds pickedApps to the bottom grid on
 * message 0, and a tap there starts that app. loadLauncherApps builds AppInfo items with icons
 * cached as files, launchIntent turns one item back into an intent, and initImageLoader sets up
 * the shared image loader.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Time format screen: the choice is saved as FORMATTIME and the status bar clock told through
 * "setFormatTime". Its bottom row shows three random launcher apps.
 */
public class Yuth_SetTimeActivity extends Activity {
	BottomViewHolder bottomHolder;
	ImageLoader imageLoader;
	ArrayList appList = new ArrayList();
	ArrayList pickedApps = new ArrayList();
	ArrayList pickedIndexes = new ArrayList();
	GridView bottomGrid;

	// Message 0 from RandomPickTask: the picked apps are ready.
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Any other message id is ignored.
			if (msg.what == 0) {
				// The Handler was created with the activity on the main thread, so it is safe to
				// touch the grid here. pickedApps is bound as it is when the message arrives.
				bottomGrid.setAdapter(new BottomAppAdapter(Yuth_SetTimeActivity.this, Yuth_SetTimeActivity.this, R.layout.item_bottom_app, pickedApps));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_time);
		imageLoader = initImageLoader(this);
		final SharedPreferences preferences = getSharedPreferences("SAVE", Context.MODE_PRIVATE);
		// Time_24 is the default. Any value other than Time_12 or Time_12a also selects the
		// 24-hour button.
		String format = preferences.getString("FORMATTIME", "Time_24");
		RadioGroup group = (RadioGroup) findViewById(R.id.rg_time_format);
		// check runs before the listener is set, so showing the saved value neither saves nor
		// broadcasts.
		group.check(format.equals("Time_12") ? R.id.rb_time_12 : format.equals("Time_12a") ? R.id.rb_time_12a : R.id.rb_time_24);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup g, int checkedId) {
				// The reverse of the mapping above; for example, rb_time_12a saves Time_12a.
				String value = checkedId == R.id.rb_time_12 ? "Time_12" : checkedId == R.id.rb_time_12a ? "Time_12a" : "Time_24";
				preferences.edit().putString("FORMATTIME", value).commit();
				// The broadcast has no extras, so it is sent after commit, once the new value can
				// be read.
				LocalBroadcastManager.getInstance(Yuth_SetTimeActivity.this).sendBroadcast(new Intent("setFormatTime"));
			}
		});
		bottomGrid = (GridView) findViewById(R.id.gv_bottom_apps);
		bottomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				startActivity(launchIntent((AppInfo) parent.getItemAtPosition(position)));
			}
		});
		new RandomPickTask(this).execute();
	}

	void loadAppList() {
		appList = loadLauncherApps(this);
	}

	// Universal Image Loader is set up once for the process, by whichever screen comes first.
	static ImageLoader initImageLoader(Context context) {
		ImageLoader loader = ImageLoader.getInstance();
		// The check stops a second screen from calling init on a loader that is already set up.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context));
		}
		return loader;
	}

	static Intent launchIntent(AppInfo app) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// An explicit component, so the system does not resolve the intent or ask the user to
		// choose.
		intent.setClassName(app.getPackageName(), app.getActivityName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * Every launcher activity as an AppInfo; its icon is written as a PNG into the cache
	 * directory, so the image loader can read it by path.
	 */
	static ArrayList loadLauncherApps(Context context) {
		PackageManager pm = context.getPackageManager();
		Intent main = new Intent(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		ArrayList apps = new ArrayList();
		// Flags 0 returns one ResolveInfo per launcher activity, so an app with two launcher
		// activities appears twice.
		for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
			AppInfo ai = new AppInfo();
			ai.setPackageName(ri.activityInfo.packageName);
			ai.setActivityName(ri.activityInfo.name);
			ai.setAppName(ri.loadLabel(pm).toString());
			// One file per activity class name, overwritten on each load.
			File icon = new File(context.getCacheDir(), ri.activityInfo.name + ".png");
			Drawable d = ri.loadIcon(pm);
			// Drawables without an intrinsic size report -1. max with 1 avoids a zero size, which
			// createBitmap rejects, so such a drawable gives a 1x1 bitmap.
			Bitmap bitmap = Bitmap.createBitmap(Math.max(d.getIntrinsicWidth(), 1), Math.max(d.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
			d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
			d.draw(new Canvas(bitmap));
			try {
				FileOutputStream out = new FileOutputStream(icon);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (IOException e) {
				// A failed write is only logged; the AppInfo below still gets the path.
				e.printStackTrace();
			}
			ai.setIconPath("file://" + icon.getAbsolutePath());
			apps.add(ai);
		}
		return apps;
	}
}
