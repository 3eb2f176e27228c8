/*
 * Completion callback for CacheManager's cache deletion and storage requests; it does nothing when
 * called, so callers learn nothing about the result.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.content.pm.IPackageDataObserver;

final class ClearDataObserver extends IPackageDataObserver.Stub {

    final CacheManager manager;

    ClearDataObserver(CacheManager manager)
    {

        this.manager = manager;

    }

    @Override
    public final void onRemoveCompleted(String packageName, boolean succeeded)
    {
    }
}
