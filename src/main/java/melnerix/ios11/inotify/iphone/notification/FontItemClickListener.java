/*
 * When a font row is tapped, stores its name on the activity and applies it to the status bar. It
 * then saves the name under SET_FONT_TEXT_STATUSBAR in the private SAVE preferences.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import melnerix.ios11.inotify.iphone.notification.models.FontItem;

//選択されたフォントをステータスバーの文字に反映して保存する
class FontItemClickListener implements AdapterView.OnItemClickListener {
	final Yuth_StatusbarColorActivity activity;

	FontItemClickListener(Yuth_StatusbarColorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		// position indexes fontList directly, so the list shown must be in fontList order.
		activity.statusbarFont = ((FontItem) activity.fontList.get(position)).getFontName();
		activity.setStatusbarFont(activity.statusbarFont);
		//SharedPreference
		activity.preferences = activity.getSharedPreferences("SAVE", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = activity.preferences.edit();
		edit.putString("SET_FONT_TEXT_STATUSBAR", activity.statusbarFont);
		// commit writes synchronously, on the thread that delivered the click.
		edit.commit();
	}
}
