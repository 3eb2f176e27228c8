package com.calmerel.toolbox.managesystem;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.adapter.AppListAdapter;
import com.calmerel.toolbox.managesystem.cleaner.CacheManager;
import com.calmerel.toolbox.managesystem.model.CacheItem;
import com.tracking.analytics.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists apps that have cache data. Refresh re-scans, the clear button empties the cache of every
 * listed app, and a long click opens that app's system details screen.
 */
public final class AppCacheFragment extends AnalyticsFragment implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {

	/**
	 * Clear cache task. Not started: the clear button runs the top-level CacheCleanTask.
	 *
	 */
	private class CacheCleanTask extends AsyncTask<Integer[], CacheItem, Long> {

		/**
		 * The entries listed when the task is made, on the UI thread, so a refresh that empties
		 * cacheEntries meanwhile does not disturb the clean.
		 */
		private final List entries = new ArrayList(cacheEntries);

		/**
		 * Clears every entry listed when the task was made, in list order, then scans again so the
		 * totals and list show what is left. The returned 0 is never read by onPostExecute.
		 */
		@Override
		public final Long doInBackground(Integer[]... params) {
			for (Object cacheItem : entries) {
				cacheManager.clearAppCache(((CacheItem) cacheItem).getPackageName());
			}
			cacheManager.scan();
			return 0L;
		}

		/**
		 * Shows the scan made after clearing. scanFinished is set only when the scan reports
		 * progress 100; otherwise the refresh icon stays inert.
		 */
		@Override
		public final void onPostExecute(Long result) {
			cacheSizeText.setText(cacheManager.getCacheSizeText());
			cacheCountText.setText(cacheManager.getCacheCountText());

			cacheEntries.clear();
			cacheEntries.addAll(cacheManager.getCacheItems());
			cacheAdapter.notifyDataSetChanged();

			clearCacheButton.setEnabled(cacheManager.isDirty());
			scanFinished = (cacheManager.getCurrentScanProgress() == 100);
		}
	}

	/**
	 * Background task to scan the app caches. Not started: onStart and the refresh icon run the
	 * top-level AppCacheScanTask.
	 *
	 */
	private class AppCacheScanTask extends AsyncTask<Integer[], List<CacheItem>, Long> {

		@Override
		protected final void onPreExecute() {
			// Runs on the UI thread before doInBackground, so one manager is created and then
			// reused by every later scan of this task.
			if (cacheManager == null) {
				cacheManager = new CacheManager(getActivity());
			}
		}

		@Override
		public final Long doInBackground(final Integer[]... params) {
			cacheManager.scan();
			return 100L;
		}

		@Override
		public final void onPostExecute(final Long result) {
			// The fragment may already be detached when the scan ends. In that case no views are
			// touched and scanFinished stays false.
			if (getActivity() != null) {
			cacheSizeText.setText(cacheManager.getCacheSizeText());
			cacheCountText.setText(cacheManager.getCacheCountText());

			cacheEntries.clear();
			cacheEntries.addAll(cacheManager.getCacheItems());
			cacheAdapter.notifyDataSetChanged();
			clearCacheButton.setEnabled(cacheManager.isDirty());
			// Re-enables the icon that onCreateView disabled until the first scan completes.
			refreshIcon.setEnabled(true);
			scanFinished = true;
			}
		}
	}


	// UI elements
	/** Text to show total cache size. */
	TextView cacheSizeText;

	/** Text to show the number of dirty apps in the list. */
	TextView cacheCountText;

	/** Refresh icon to re-scan the device cache. */
	ImageView refreshIcon;

	/** Button to clear the cache of the selected apps in the list. */
	Button clearCacheButton;

	private ImageView cleanDataIcon;

	/** View to display the list of apps with cache. */
	ListView appListView;

	// App database and housekeeping gear.
	/** To get details about the installed packages. */
	PackageManager packageManager;

	ApplicationInfo selectedAppInfo;

	/** List of installed packages. */
	List installedPackages;

	/** CacheManager to do the backend heavy lifting of cache operations. */
	CacheManager cacheManager;

	/** CacheManager of the top-level AppCacheScanTask and CacheCleanTask, which run this page. */
	CacheManager cacheSummary;

	CacheItem selectedApp;

	/** List of app cache items. */
	List cacheEntries;

	AppListAdapter cacheAdapter;

	private AsyncTask activeTask;
	long lastClearTime = 100;
	/**
	 * Gates the refresh icon so a new scan starts only after the previous one has finished.
	 */
	boolean scanFinished = false;

	private void init() {

	}

	/**
	 * Called by the top-level AppCacheScanTask when a scan has ended: turns the refresh icon once
	 * and lets a click on it start the next scan.
	 */
	final void startRefreshAnimation() {
		RotateAnimation rotation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(500);
		refreshIcon.startAnimation(rotation);
		scanFinished = true;
	}

	@Override
	public final void onClick(
			final View view) {

		// Refresh is ignored while a scan runs. The list is emptied first so stale rows are not
		// shown during the new scan.
		if ((view.getId() == R.id.appcache_refresh) && (scanFinished)) {
			scanFinished = false;
			cacheEntries.clear();
			cacheAdapter.notifyDataSetChanged();
			new com.calmerel.toolbox.managesystem.AppCacheScanTask(this).execute(new Integer[][] { { 0 } });
		}
		if (view.getId() == R.id.appcache_clear) {
			AnalyticsAgent.onEvent(getActivity(),
					"so_systemmanage_cache_deletecache");
			// clear the cache
			activeTask = new com.calmerel.toolbox.managesystem.CacheCleanTask(this).execute(new Integer[][] { { 0 } });
			lastClearTime = System.currentTimeMillis();
		}

		if (view.getId() == R.id.appcache_cleandata) {
			startActivity(new Intent(getActivity(), CleanDataActivity.class));
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {

		SystemOptimizeActivity.refreshFlag = true;
		ManageSystemMainActivity.refreshOnResume = true;

		// call the inherited onCreate method
		super.onCreate(savedInstanceState);

		View view = getActivity().getLayoutInflater().inflate(R.layout.appcache_layout, null, 
				false);

		cacheSizeText = (TextView) view.findViewById(R.id.appcache_size);
		cacheCountText = (TextView) view.findViewById(R.id.appcache_count);
		refreshIcon =  (ImageView) view.findViewById(R.id.appcache_refresh);
		// Disabled until AppCacheScanTask finishes and enables it.
		refreshIcon.setEnabled(false);

		clearCacheButton = (Button) view.findViewById(R.id.appcache_clear);
		// Enabled only after a scan, and only while the cache manager reports dirty apps.
		clearCacheButton.setEnabled(false);

		cleanDataIcon = (ImageView) view.findViewById(R.id.appcache_cleandata);
		cleanDataIcon.setColorFilter(Color.WHITE);

		appListView = (ListView) view.findViewById(R.id.appcache_listview);

		// The adapter holds this exact list. Both tasks clear and refill it in place, so it must
		// not be replaced by a new list.
		cacheEntries = new ArrayList();
		cacheAdapter = new AppListAdapter(getActivity(), cacheEntries);
		
		appListView.setAdapter(cacheAdapter);
		refreshIcon.setOnClickListener(this);
		clearCacheButton.setOnClickListener(this);
		cleanDataIcon.setOnClickListener(this);
		appListView.setOnItemLongClickListener(this);
		
		view.findViewById(R.id.adView);
		
		return view;
	}
	
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Only a task still RUNNING is cancelled. A scan started from the refresh icon is not
		// stored in activeTask.
		if (activeTask != null) {
			if (activeTask.getStatus() == AsyncTask.Status.RUNNING) {
				activeTask.cancel(true);
			}
		}
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent,
			View view, int position, long id) {
		selectedApp = cacheAdapter.getAppInfo(position);
		Context context = getActivity();
		String packageName = selectedApp.getPackageName();
		// open the system app details screen for the selected package
		Intent intent = new Intent();
		// From API 9 the public details-settings action with a package: URI is used. Older levels
		// target the settings activity directly, using the extra key "pkg" on API 8 and the longer
		// key below that.
		if (Build.VERSION.SDK_INT >= 9) {
			Uri uri = Uri.fromParts("package", packageName, null);
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.setData(uri);
		} else {
			String extraKey = (Build.VERSION.SDK_INT == 8) ? "pkg"
					: "com.android.settings.ApplicationPkgName";
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings",
					"com.android.settings.InstalledAppDetails");
			intent.putExtra(extraKey, packageName);
		}
		context.startActivity(intent);
		// Returns false, so the long click is reported as not consumed.
		return false;
	}

	@Override
	public final void onPause() {
		super.onPause();

	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();
		packageManager = getActivity().getPackageManager();
		// Each start clears the list and runs a fresh scan. This needs cacheEntries and
		// cacheAdapter from onCreateView.
		cacheEntries.clear();
		cacheAdapter.notifyDataSetChanged();
		activeTask = new com.calmerel.toolbox.managesystem.AppCacheScanTask(this).execute(new Integer[][] { { 0 } });
	}

}
