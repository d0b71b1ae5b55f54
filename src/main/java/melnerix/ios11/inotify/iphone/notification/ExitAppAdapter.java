/*
 * Binds AppInfo rows to list item views for ExitActivity, showing each app's icon, loaded from its
 * icon path through the activity's imageLoader, and its name. Each row's view holder is stored as
 * the view's tag, so recycled rows skip findViewById. The holder in use is kept in the activity's
 * exitHolder field.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class ExitAppAdapter extends ArrayAdapter{
	int layoutRes;
	Context context;
	ArrayList items = new ArrayList();
	final ExitActivity activity;
	
	public ExitAppAdapter(ExitActivity activity, Context context, int textViewResourceId, ArrayList objects){
		super(context, textViewResourceId, objects);
		this.activity = activity;
		layoutRes = textViewResourceId;
		this.context = context;
		items = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View v = convertView;
		if(v==null){
			//新たにViewを生成し、Holderに適切な値を設定する
			Activity activity = (Activity) context;
			v = activity.getLayoutInflater().inflate(layoutRes, parent, false);
			this.activity.exitHolder = new ExitViewHolder();
			this.activity.exitHolder.icon = (ImageView) v.findViewById(R.id.exit_page_appicon);
			this.activity.exitHolder.name = (TextView) v.findViewById(R.id.exit_page_appname);
			v.setTag(this.activity.exitHolder);
		}
		else{
			//既にViewが存在しているのであれば、Holderの値を再利用する
			this.activity.exitHolder = (ExitViewHolder) v.getTag();
		}
		//データ更新
		AppInfo item = (AppInfo) items.get(position);
		// Runs for both new and recycled views, so every row is rebound to the item at position.
		this.activity.imageLoader.displayImage(item.getIconPath(), this.activity.exitHolder.icon);
		this.activity.exitHolder.name.setText(item.getAppName());
		// Reapplied on every bind, so a recycled row always shows its name at 18sp.
		this.activity.exitHolder.name.setTextSize(18);
		return v;
	}
}
