/*
 * Loads the activity's app list on a background thread, then fills pickedApps with every app in
 * random order. It keeps drawing indexes until it gets one not yet in pickedIndexes. The result
 * goes back through the activity's handler: message 0 after picking, also when the list is empty,
 * or 99 if anything throws.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class ExitRandomPickTask extends AsyncTask<Void, Void, Void> {
	final ExitActivity activity;

	ExitRandomPickTask(ExitActivity activity) {
		super();
		this.activity = activity;
	}
	
    @Override
    protected void onPreExecute() {
		super.onPreExecute();
    }
    
    
    @Override
    protected Void doInBackground(Void... params){
    	
    	try {
			//アプリケーションリストを作成
			activity.loadAppList();
	    	
			if(activity.appList.size() > 0){
				//ランダムにアプリをピックアップする
				Random r = new Random();
				activity.pickedApps = new ArrayList(activity.appList.size());
				activity.pickedIndexes = new ArrayList(activity.appList.size());
				// Runs once per app, so the result is a full shuffle. Each pick needs more draws
				// as fewer indexes stay free: for the last of 10 apps, each draw hits the one free
				// index with chance 1/10.
				for(int i = 0; i < activity.appList.size(); i++){
					int rs = r.nextInt(activity.appList.size());
					if(activity.pickedIndexes.contains(rs)){
						while(true){
							if(activity.pickedIndexes.contains(rs)){
								rs = r.nextInt(activity.appList.size());
								continue;
							}
							else{
								break;
							}
						}
					}
					activity.pickedIndexes.add(rs);
					
					AppInfo ai = (AppInfo) activity.appList.get(rs);
					activity.pickedApps.add(ai);
				}
			}
			// The lists were written off the UI thread; this message tells the activity it can
			// read them.
			activity.handler.sendMessage(activity.handler.obtainMessage(0));
		} catch (Exception e) {
			activity.handler.sendMessage(activity.handler.obtainMessage(99));
		}
    	return null;
    }
    
    @Override
    protected void onPostExecute(Void result){
    	super.onPostExecute(result);
    }
}
