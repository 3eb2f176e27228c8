/*
 * Receives an optimize run's package count and freed bytes on the main thread, after OptimizeTask
 * finishes.
 */
package com.calmerel.toolbox.task;

import android.content.Context;

/**
 * Told the result of an OptimizeTask run: the number of packages ended and the memory freed in
 * bytes.
 */
public interface OptimizeCallback {

	void onOptimizeFinished(Context context, int count, long freedBytes);
}
