/*
 * Status bar text colour and font settings. onCreate shows the saved colour and font on a preview,
 * fills a colour strip from R.array.rainbow, and fills a list with one FontItem per file in
 * assets/fonts. The picker and list listeners are each given this activity. setStatusbarTextColor
 * and setStatusbarFont update the preview and send the choice as a local broadcast extra. Nothing
 * in this class writes the preferences.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import melnerix.ios11.inotify.iphone.notification.models.FontItem;
import melnerix.ios11.inotify.iphone.notification.ui.FontListAdapter;
import uz.shift.colorpicker.LineColorPicker;

/**
 * Status bar text colour and font: a pick shows on the preview and reaches the status bar
 * through a local broadcast; the listeners save it.
 */
public class Yuth_StatusbarColorActivity extends Activity {
	SharedPreferences preferences;
	String statusbarFont;
	ArrayList fontList = new ArrayList();
	int statusbarTextColor;
	TextView preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statusbar_color);
		preferences = getSharedPreferences("SAVE", Context.MODE_PRIVATE);
		// Opaque white when no colour is saved. fontsan.otf is also the font CustomTextFontIOS
		// uses.
		statusbarTextColor = preferences.getInt("SET_COLOR_TEXT_STATUSBAR", 0xFFFFFFFF);
		statusbarFont = preferences.getString("SET_FONT_TEXT_STATUSBAR", "fontsan.otf");
		preview = (TextView) findViewById(R.id.tv_preview);
		preview.setTextColor(statusbarTextColor);
		// createFromAsset throws if the saved name no longer matches a file in assets/fonts.
		preview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + statusbarFont));

		LineColorPicker picker = (LineColorPicker) findViewById(R.id.color_picker);
		picker.setColors(getResources().getIntArray(R.array.rainbow));
		picker.setOnColorChangedListener(new StatusbarColorListener(this));

		try {
			// list returns bare file names. setStatusbarFont later adds the "fonts/" prefix to
			// them.
			for (String name : getAssets().list("fonts")) {
				fontList.add(new FontItem(name));
			}
		} catch (IOException e) {
			// If listing fails, fontList stays empty and the list shows no fonts.
			e.printStackTrace();
		}
		ListView fonts = (ListView) findViewById(R.id.lv_fonts);
		fonts.setAdapter(new FontListAdapter(fontList, this));
		fonts.setOnItemClickListener(new FontItemClickListener(this));
	}

	void setStatusbarTextColor(int color) {
		preview.setTextColor(color);
		Intent intent = new Intent("setColorTextStatusBar");
		intent.putExtra("colorText", color);
		// The preview changes whether or not any receiver is registered for
		// "setColorTextStatusBar".
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	void setStatusbarFont(String name) {
		preview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + name));
		Intent intent = new Intent("setFontTextStatusBar");
		intent.putExtra("nameFont", name);
		// The extra holds the bare file name, as saved under SET_FONT_TEXT_STATUSBAR.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
}
