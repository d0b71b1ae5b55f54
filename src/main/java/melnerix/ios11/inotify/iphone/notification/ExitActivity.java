/*
 * Shows launcher apps in a grid when the user leaves the app, and starts the one tapped. onCreate
 * wires the grid, the two buttons and the handler, then starts ExitRandomPickTask last.
 * loadAppList and showApps are package-private and not called inside this class.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Exit screen: every launcher app in random order; a tap starts one and closes this screen.
 */
public class ExitActivity extends Activity {
	ExitViewHolder exitHolder;
	ImageLoader imageLoader;
	ArrayList appList = new ArrayList();
	ArrayList pickedApps = new ArrayList();
	ArrayList pickedIndexes = new ArrayList();
	ExitHandler handler;
	GridView appGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit);
		imageLoader = Yuth_SetTimeActivity.initImageLoader(this);
		handler = new ExitHandler(this);
		appGrid = (GridView) findViewById(R.id.gv_exit_apps);
		appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				try {
					// The intent names one activity and carries FLAG_ACTIVITY_NEW_TASK. finish
					// runs only if startActivity did not throw, so a failed launch keeps this
					// screen open.
					startActivity(Yuth_SetTimeActivity.launchIntent((AppInfo) parent.getItemAtPosition(position)));
					finish();
				} catch (ActivityNotFoundException e) {
					// An uninstalled package or a disabled activity makes startActivity throw; the
					// user gets a dialog with a single OK button instead of a crash.
					AlertDialog dialog = new AlertDialog.Builder(ExitActivity.this).setMessage(R.string.exit_app_not_started).create();
					dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(android.R.string.ok), new DialogDismissListener(ExitActivity.this, dialog));
					dialog.show();
				}
			}
		});
		findViewById(R.id.btn_exit_close).setOnClickListener(new ExitCloseListener(this));
		findViewById(R.id.btn_exit_home).setOnClickListener(new ExitHomeListener(this));
		// Started after appGrid and its listener are set, so anything put into the grid afterwards
		// is already clickable.
		new ExitRandomPickTask(this).execute();
	}

	void loadAppList() {
		appList = Yuth_SetTimeActivity.loadLauncherApps(this);
	}

	/**
	 * Replaces the grid's adapter. Items must be AppInfo, because the click listener casts each
	 * item to it.
	 */
	void showApps(ArrayList apps) {
		appGrid.setAdapter(new ExitAppAdapter(this, this, R.layout.item_exit_app, apps));
	}
}
