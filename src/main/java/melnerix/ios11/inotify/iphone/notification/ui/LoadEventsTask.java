/*
 * Loads today's and tomorrow's calendar events off the UI thread and then shows them on the
 * pager's first page. doInBackground passes the work to loadEvents, which replaces the pager's two
 * event lists. onPostExecute then calls showEvents on the UI thread to read those lists.
 */
package melnerix.ios11.inotify.iphone.notification.ui;

import android.os.AsyncTask;
import android.view.View;

import melnerix.ios11.inotify.iphone.notification.utils.AppIconUtils;

class LoadEventsTask extends AsyncTask<Void, Void, Void> {

	final NotificationPagerAdapter pager;

	/**
	 * Method to show loaded calendar data after loading task finishes execution.
	 */
	protected void showEvents(Void events) {
		super.onPostExecute(events);


		// Both days are handled the same way. An empty list shows that day's placeholder layout
		// and hides its list view; otherwise a new EventListAdapter is built on the fresh list and
		// set on the list view.
		if (pager.todayEvents.size() == 0) {
			pager.todayLayout.setVisibility(View.VISIBLE);
			pager.todayList.setVisibility(View.GONE);

		} else {

			pager.todayLayout.setVisibility(View.GONE);
			pager.todayList.setVisibility(View.VISIBLE);

			pager.todayAdapter = new EventListAdapter(pager.todayEvents,
					pager.context);
			pager.todayList.setAdapter(pager.todayAdapter);
			pager.todayList.setFocusableInTouchMode(false);
			pager.todayList.setFocusable(false);
			pager.todayList.setSelected(false);

		}

		if (pager.tomorrowEvents.size() == 0) {
			pager.tomorrowLayout.setVisibility(View.VISIBLE);
			pager.tomorrowList.setVisibility(View.GONE);

		} else {

			pager.tomorrowLayout.setVisibility(View.GONE);
			pager.tomorrowList.setVisibility(View.VISIBLE);

			pager.tomorrowAdapter = new EventListAdapter(pager.tomorrowEvents,
					pager.context);

			pager.tomorrowList.setAdapter(pager.tomorrowAdapter);
			pager.tomorrowList.setFocusableInTouchMode(false);
			pager.tomorrowList.setFocusable(false);
			pager.tomorrowList.setSelected(false);

		}

	}

	/**
	 * This runs on the background thread. Both fields are reassigned rather than filled, so the
	 * empty lists created in instantiateItem are replaced.
	 */
	protected Void loadEvents(Void... params) {

		// Fetching today's events and fetching tomorrow's events
		pager.todayEvents = AppIconUtils.getTodayEvents(pager.context);
		pager.tomorrowEvents = AppIconUtils.getTomorrowEvents(pager.context);

		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	LoadEventsTask(NotificationPagerAdapter notificationPagerAdapter) {
		super();
		this.pager = notificationPagerAdapter;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadEvents(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showEvents(result);
	}
}
