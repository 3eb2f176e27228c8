/*
 * Scans installed applications off the UI thread and lists the ones with cache data in
 * AppCacheFragment. onPreExecute shows a spinner that the user cannot dismiss. doInBackground
 * walks the installed packages, skips those in the RCAppUtils company list, asks a CacheManager
 * for each cache size, and publishes each scanned app's label so onProgressUpdate can show it.
 * onPostExecute closes the spinner and, only if the task was not cancelled and the fragment is
 * still attached, shows the item count and total size and appends the items to the fragment's
 * adapter list. During the scan the task writes several fragment fields from the background
 * thread.
 */
package com.calmerel.toolbox.managesystem;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;

import com.nordetix.moreapp.util.RCAppUtils;
import com.calmerel.toolbox.managesystem.cleaner.CacheManager;
import com.calmerel.toolbox.managesystem.model.CacheItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw AsyncTask: the params are unused, each progress value is a one-element String[] holding an
 * app label, and the result is a List of CacheItem.
 */
final class AppCacheScanTask extends AsyncTask {
    final AppCacheFragment fragment;
    private ProgressDialog progressDialog;

    AppCacheScanTask(AppCacheFragment fragment) {
        this.fragment = fragment;
        // The fragment must be attached when the task is built, because getActivity and getString
        // are used here.
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(this.fragment.getString(R.string.m_js_dialog_message));
        // Not cancelable, so the back key cannot close the dialog while the scan runs.
        progressDialog.setCancelable(false);
    }

    private List collectAppCacheItems() {
        // The installed list is re-read on every scan; flags 0 requests no extra metadata.
        fragment.installedPackages = fragment.packageManager.getInstalledApplications(0);
        List<CacheItem> appCacheItems = new ArrayList<>();
        try {
            int installedSize = fragment.installedPackages.size();
            // The bound is checked against both the starting size and the live list size, so the
            // loop also stops if fragment.installedPackages is replaced by a shorter list
            // mid-scan.
            for (int i = 0; i < installedSize&&i<fragment.installedPackages.size(); i++) {
                fragment.selectedAppInfo = (ApplicationInfo) fragment.installedPackages
                .get(i);
                // Packages in this list are skipped entirely: they get no size lookup, no progress
                // message and no cancel check.
                List<String> companyPackages = RCAppUtils.getAllCompanyApplicationPackages();
            	if(
            			companyPackages.contains(fragment.selectedAppInfo.packageName)
            	
            	){
            		    //is our application ignore
            	}else{
	                fragment.cacheSummary = new CacheManager();
	                long size = fragment.cacheSummary.getPackageCacheSize(fragment.getActivity(), fragment.selectedAppInfo.packageName);
	                // Only a size above zero produces a CacheItem; packages reporting zero are
	                // counted as having no cache.
	                if (size > 0) {
	                    fragment.selectedApp = new CacheItem();
	                    fragment.selectedApp.setName((fragment.selectedAppInfo).loadLabel(fragment.
	                    packageManager).toString());
	                    fragment.selectedApp.setSize(size);
	                    fragment.selectedApp.setPackageName(fragment.selectedAppInfo.packageName);
	                    appCacheItems.add(fragment.selectedApp);
	                }
	                // The current package's item is already added when cancel is seen; the partial
	                // list is returned, but onCancelled runs instead of onPostExecute, so it is
	                // never shown.
	                if (isCancelled()) {
	                    break;
	                }
	                publishProgress(new String[]{(fragment.selectedAppInfo).loadLabel(fragment.packageManager).toString()});
            	}
            }
            return appCacheItems;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appCacheItems;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return collectAppCacheItems();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        //dimiss progressDialog once it is cancel
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // Failures to dismiss here are only logged, so cancelling never throws.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        List appCacheItems = (List) result;
        // The dialog is closed even when the results are then ignored.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // When the task is cancelled, or the page was left while it ran (a refresh scan is not
        // cancelled with the page), none of the results are applied to the fragment.
        if (!isCancelled() && fragment.isAdded()) {
            fragment.refreshIcon.setEnabled(true);
            fragment.clearCacheButton.setEnabled(true);
            fragment.startRefreshAnimation();
            // Example: two items of 1,048,576 and 524,288 bytes give cacheSize 1,572,864, and the
            // format string receives 2 and that size formatted for display.
            if (appCacheItems.size() > 0) {
                fragment.cacheSizeText.setVisibility(View.GONE);
                fragment.cacheCountText.setVisibility(View.VISIBLE);
                String infoFormat = fragment.getResources().getString(R.string.m_js_text_info2);
                long cacheSize = 0;
                int length = appCacheItems.size();
                for (int i = 0; i < length; ++i) {
                    cacheSize += ((CacheItem) appCacheItems.get(i)).getSize();
                }
                String total = Formatter.formatFileSize(fragment.getActivity(), cacheSize);
                fragment.cacheCountText.setText(String.format(infoFormat, appCacheItems.size(), total));
            } else {
                // With nothing found, the clear button is switched off again and the empty message
                // is shown instead of a count.
                fragment.clearCacheButton.setEnabled(false);
                fragment.cacheCountText.setVisibility(View.VISIBLE);
                fragment.cacheCountText.setText(R.string.m_js_cache_checked_empty);
                fragment.cacheSizeText.setVisibility(View.GONE);
                fragment.cacheSizeText.setText(Html.fromHtml(fragment.getResources().getString(R.string.m_js_cache_checked_empty)));
            }
            // Items are appended to whatever cacheEntries already holds.
            fragment.cacheEntries.addAll(appCacheItems);
            fragment.cacheAdapter.notifyDataSetChanged();
            super.onPostExecute(appCacheItems);
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        String[] labels = (String[]) values;
        if (!isCancelled()) {
            fragment.cacheCountText.setVisibility(View.VISIBLE);
            // If the fragment has lost its activity, the prefix stays empty and only the label is
            // shown.
            String scanningText = "";
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                Resources resources = activity.getResources();
                if (resources != null) {
                    scanningText = resources.getString(R.string.m_js_scanning_cache);
                }
            }
            fragment.cacheCountText.setText(scanningText + labels[0]);
            fragment.appListView.setVisibility(View.VISIBLE);
            super.onProgressUpdate(labels);
        }
    }
}
