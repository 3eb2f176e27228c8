/*
 * The package name comes with the icon, so one listener can serve many rows and tell whose icon
 * arrived.
 */
package com.calmerel.toolbox.loader;

import android.graphics.drawable.Drawable;

/**
 * Receives an icon that IconLoader loaded in the background. Called on the UI thread.
 */
public interface IconLoadListener {
	void onIconLoaded(Drawable icon, String packageName);
}
