/*
 * Applies each color picked to the status bar text. It saves the color as an int under
 * SET_COLOR_TEXT_STATUSBAR in the private SAVE preferences, the same file that stores the chosen
 * font.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.content.Context;
import android.content.SharedPreferences;

import uz.shift.colorpicker.OnColorChangedListener;

//選択された色をステータスバーの文字色に反映して保存する
class StatusbarColorListener implements OnColorChangedListener {
	final Yuth_StatusbarColorActivity activity;

	StatusbarColorListener(Yuth_StatusbarColorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorChanged(int color) {
		activity.setStatusbarTextColor(color);
		activity.statusbarTextColor = color;
		activity.preferences = activity.getSharedPreferences("SAVE", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = activity.preferences.edit();
		edit.putInt("SET_COLOR_TEXT_STATUSBAR", activity.statusbarTextColor);
		// Runs on every color change, so each change is written to storage at once.
		edit.commit();
	}
}
