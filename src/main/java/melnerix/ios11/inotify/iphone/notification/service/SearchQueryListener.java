/*
 * Filters the service's visible app list as the user types or submits a search, and shows the
 * cancel text on every text change. installedAppsCopy holds the full list and is never changed
 * here, while installedApps is the list the adapter displays. Each call clears installedApps,
 * refills it from the copy and then notifies appsAdapter. Both callbacks return false, so the
 * search view also runs its default handling.
 */
package melnerix.ios11.inotify.iphone.notification.service;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.SearchView;

import melnerix.ios11.inotify.iphone.notification.R;
import melnerix.ios11.inotify.iphone.notification.models.AppInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the shared installed-app list by a case-insensitive label match.
 */
class SearchQueryListener implements
		SearchView.OnQueryTextListener {
	SearchQueryListener(final Yuth_StatusBarNotificationService service) {
		this.service = service;
	}

	final Yuth_StatusBarNotificationService service;

	@Override
	public boolean onQueryTextChange(String newText) {
		service.cancelText.setAnimation(AnimationUtils.loadAnimation(service,
				R.anim.abc_fade_in));
		service.cancelText.setVisibility(View.VISIBLE);
		// Matching is a substring test on lowercase labels in the default locale, so the query
		// "edit" matches the label "Photo Editor".
		final String text = newText.toLowerCase(Locale.getDefault());
		// Filtering iterates over a snapshot of installedAppsCopy because installedApps is cleared
		// and refilled.
		final ArrayList<AppInfo> list = new ArrayList<AppInfo>();
		list.addAll(service.installedAppsCopy);
		service.installedApps.clear();
		// An empty query restores every app from the copy without filtering.
		if (newText.equalsIgnoreCase(""))
			service.installedApps.addAll(service.installedAppsCopy);
		else
			for (final AppInfo app : list)
				if (app.getLabel().toLowerCase(Locale.getDefault()).contains(text))
					service.installedApps.add(app);
		service.appsAdapter.notifyDataSetChanged();
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Unlike a text change, submitting does not touch the cancel text.
		final String text = query.toLowerCase(Locale.getDefault());
		final ArrayList<AppInfo> list = new ArrayList<AppInfo>();
		list.addAll(service.installedAppsCopy);
		service.installedApps.clear();
		// Submitting an empty query leaves installedApps empty and, if the pager is hidden, shows
		// it again at height 300.
		if (!query.equalsIgnoreCase("")) {
			for (final AppInfo app : list)
				if (app.getLabel().toLowerCase(Locale.getDefault()).contains(text))
					service.installedApps.add(app);
		} else if (service.pager.getVisibility() == View.GONE) {
			service.pager.setVisibility(View.VISIBLE);
			service.searchGrid.setVisibility(View.GONE);
			service.transparentParams.height = 300;
			service.windowManager.updateViewLayout(
					service.overlayView, service.transparentParams);
		}
		service.appsAdapter.notifyDataSetChanged();
		return false;
	}
}
