/*
 * Holds the package, display name, activity and icon path of one app to launch, each starting as
 * an empty string. Two static lists, for all apps and for recent apps, are shared by every caller
 * and swapped wholesale through the static accessors.
 */
package melnerix.ios11.inotify.iphone.notification;

import java.util.ArrayList;

public class AppInfo {

	//呼び出すべきアプリケーションの情報
	String packageName = "";
	String appName = "";
	String activityName = "";
	String iconPath = "";

	/**
	 * The static setters replace the reference rather than copying, so later edits to a list
	 * passed in are seen by every reader.
	 */
	public static ArrayList allApps = new ArrayList();
	public static ArrayList recentApps = new ArrayList();

	public AppInfo() {
	}
	
	public static ArrayList getAllApps(){
		return allApps;
	}

	public static void setAllApps(ArrayList allApps){
		AppInfo.allApps = allApps;
	}

	public static ArrayList getRecentApps(){
		return recentApps;
	}

	public static void setRecentApps(ArrayList recentApps){
		AppInfo.recentApps = recentApps;
	}
	
	public void setPackageName(String pkgName){
		packageName = pkgName;
	}
	public void setIconPath(String iPath){
		iconPath = iPath;
	}
	
	public String getPackageName(){
		return packageName;
	}

	public void setAppName(String aName){
		appName = aName;	
	}
	
	public String getIconPath(){
		return iconPath;
	}

	public void setActivityName(String actName){
		activityName = actName;
	}

	public String getAppName(){
		return appName;
	}

	public String getActivityName(){
		return activityName;
	}
}
