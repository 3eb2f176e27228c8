/*
 * Serves package icons from a process-wide cache and fetches missing ones on one shared background
 * thread. loadIcon checks the cache under its lock and queues a fetch on a miss. The fetch stores
 * the icon and posts the listener call to the main thread.
 */
package com.calmerel.toolbox.loader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads application icons by package name off the UI thread. A cached icon is returned at once;
 * otherwise loadIcon returns null and the listener gets the icon on the UI thread when it is ready.
 */
public final class IconLoader {
	/**
	 * Soft references let the system reclaim icons under memory pressure; a cleared reference
	 * counts as a miss.
	 */
	private static final Map<String, SoftReference<Drawable>> iconCache = new HashMap<String, SoftReference<Drawable>>();
	/**
	 * One thread shared by all instances runs the fetches one at a time, in request order.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final PackageManager packageManager;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public IconLoader(Context context) {
		packageManager = context.getApplicationContext().getPackageManager();
	}

	public Drawable loadIcon(final String packageName, final IconLoadListener listener) {
		synchronized (iconCache) {
			SoftReference<Drawable> ref = iconCache.get(packageName);
			Drawable cached = ref == null ? null : ref.get();
			if (cached != null) {
				return cached;
			}
		}
		// Two calls for the same uncached package both queue a fetch, and the later one overwrites
		// the cache entry.
		executor.execute(new Runnable() {
			public void run() {
				final Drawable icon = getIcon(packageName);
				// An unknown package gets no cache entry and no callback.
				if (icon == null) {
					return;
				}
				synchronized (iconCache) {
					iconCache.put(packageName, new SoftReference<Drawable>(icon));
				}
				handler.post(new Runnable() {
					public void run() {
						listener.onIconLoaded(icon, packageName);
					}
				});
			}
		});
		return null;
	}

	private Drawable getIcon(String packageName) {
		try {
			return packageManager.getApplicationIcon(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
