/*
 * Binds AppInfo rows to list item views for Yuth_SetTimeActivity, showing each app's icon, loaded
 * from its icon path through the activity's imageLoader, and its name. Each row's view holder is
 * stored as the view's tag, so recycled rows skip findViewById. The holder in use is kept in the
 * activity's bottomHolder field, not in a local.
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

class BottomAppAdapter extends ArrayAdapter{
	int layoutRes;
	Context context;
	ArrayList items = new ArrayList();
	final Yuth_SetTimeActivity activity;
	
	public BottomAppAdapter(Yuth_SetTimeActivity activity, Context context, int textViewResourceId, ArrayList objects){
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
			this.activity.bottomHolder = new BottomViewHolder();
			this.activity.bottomHolder.icon = (ImageView) v.findViewById(R.id.bottom_icon);
			this.activity.bottomHolder.name = (TextView) v.findViewById(R.id.bottom_name);
			v.setTag(this.activity.bottomHolder);
		}
		else{
			//既にViewが存在しているのであれば、Holderの値を再利用する
			this.activity.bottomHolder = (BottomViewHolder) v.getTag();
		}
		//データ更新
		AppInfo item = (AppInfo) items.get(position);
		// Runs for both new and recycled views, so every row's icon and name are rebound to the
		// item at position.
		this.activity.imageLoader.displayImage(item.getIconPath(), this.activity.bottomHolder.icon);
		this.activity.bottomHolder.name.setText(item.getAppName());
		return v;
	}
}
