/*
 * Loads the activity's app list on a background thread, then picks up to three distinct apps at
 * random into pickedApps, recording their indexes in pickedIndexes. It sends message 0 to the
 * activity's handler when done, also when the list is empty, or 99 if anything throws.
 */
package melnerix.ios11.inotify.iphone.notification;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Random;

class RandomPickTask extends AsyncTask<Void, Void, Void> {
	final Yuth_SetTimeActivity activity;

	RandomPickTask(Yuth_SetTimeActivity activity) {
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
				//重複しないようにランダムに3件選ぶ
				Random r = new Random();
				activity.pickedApps = new ArrayList(3);
				activity.pickedIndexes = new ArrayList(3);
				// Stops at three or at the list size. With two apps both are picked, and the retry
				// loop always ends because a free index remains each time.
				for(int i = 0; i < 3 && i < activity.appList.size(); i++){
					int rs = r.nextInt(activity.appList.size());
					// A repeated index is redrawn until an unused one comes up, so no app is
					// picked twice.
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
