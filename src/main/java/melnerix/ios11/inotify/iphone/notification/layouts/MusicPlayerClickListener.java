/*
 * On a click, has the music layout broadcast its panel-close message, then starts the music player
 * activity, with NEW_TASK so a non-Activity context can launch it.
 */
package melnerix.ios11.inotify.iphone.notification.layouts;

import android.content.Intent;
import android.view.View;

class MusicPlayerClickListener 
    implements View.OnClickListener
{

	final Yuth_MusicNotyLayout layout;

	MusicPlayerClickListener(Yuth_MusicNotyLayout layout) {
		this.layout = layout;
	}

	public void onClick(View v) {
		layout.sendClosePanelBroadcast();
		Intent intent= new Intent("android.intent.action.MUSIC_PLAYER"); 
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		layout.getContext().startActivity(intent);
	}
}
