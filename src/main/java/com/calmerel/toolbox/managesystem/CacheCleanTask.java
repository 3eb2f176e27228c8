/*
 * Clears app caches in the background for AppCacheFragment, then reports the freed size and the
 * elapsed time. onPreExecute shows a dialog the user cannot dismiss. doInBackground first
 * publishes one index per entry in fragment.cacheEntries, so onProgressUpdate can show each name.
 * It then measures the total cache size, which is kept in the cacheSize field. Unless the task is
 * cancelled, it clears the caches and saves a clean record with that size. onPostExecute empties
 * the list and shows the time and the freed amount, but only if the task was not cancelled and the
 * fragment is still attached.
 */
package com.calmerel.toolbox.managesystem;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.format.Formatter;
import android.view.View;

import com.calmerel.toolbox.managesystem.cleaner.CacheManager;
import com.calmerel.toolbox.managesystem.model.CacheItem;

import java.text.DecimalFormat;

final class CacheCleanTask extends AsyncTask {
    final AppCacheFragment fragment;
    private ProgressDialog progressDialog;
    /**
     * Total measured before clearing; it is the figure shown as freed and saved in the record.
     */
    private long cacheSize = 0;

    CacheCleanTask(AppCacheFragment fragment) {
        this.fragment = fragment;
        this.progressDialog = new ProgressDialog(this.fragment.getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.fragment.getString(R.string.m_js_dialog_clear_messageA));
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        String size = "";
        fragment.cacheSummary = new CacheManager();
        // All indexes are queued in quick succession before any clearing happens, so the names
        // shown do not track actual per-app progress.
        for (int i = 0; i < fragment.cacheEntries.size(); i++) {
            publishProgress(new Integer[]{i});
        }
        cacheSize = fragment.cacheSummary.getTotalCacheSize(fragment.getActivity());
        if (fragment.isAdded())
            size = fragment.getResources().getString(R.string
                    .m_js_total_cache);
        // A cancel that arrives after the size was read skips both the clear and the saved record.
        if (!isCancelled()) {
            fragment.cacheSummary.clearCache(fragment.getActivity());//clean cache
            CacheManager.saveCleanRecord(fragment.getActivity(), cacheSize);
        }
        return size;
    }

    /**
     * on cancel the loading
     */
    @Override
    protected final void onCancelled() {
        super.onCancelled();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A page left while the clean ran is not updated: getResources needs the fragment attached.
        if (!isCancelled() && fragment.isAdded()) {
            fragment.cacheEntries.clear();
            fragment.cacheAdapter.notifyDataSetChanged();
            String clearedInfo = fragment.getResources().getString(R.string.m_js_summary_cleared);
            fragment.cacheCountText.setVisibility(View.VISIBLE);
            // The field becomes the current time minus its previous value, read as milliseconds.
            // Example: 1234 gives 1.234 s, which "0.00" prints as 1.23.
            fragment.lastClearTime = System.currentTimeMillis() - fragment.lastClearTime;
            if (fragment.lastClearTime < 100) {
                // A floor of 100 ms means the message never shows less than 0.10 s.
                fragment.lastClearTime = 100;
            }
            double totalTime = fragment.lastClearTime / 1000.0f;
            DecimalFormat df = new DecimalFormat("0.00");
            fragment.cacheCountText.setText(clearedInfo + df.format(totalTime) + " s");
            fragment.cacheSizeText.setVisibility(View.GONE);
            String freeSize = String.format(fragment.getResources().getString(R.string.m_js_total_cache), Formatter.formatFileSize(fragment.getActivity
                    (), cacheSize));
            fragment.cacheSizeText.setText(freeSize);
        }
    }

    /**
     * preprocess before task start
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] totalValues = (Integer[]) values;
        if (!isCancelled()) {
            // The index is valid because the list is cleared only in onPostExecute, and that runs
            // after the queued progress updates.
            String name = ((CacheItem) fragment.cacheEntries.get(totalValues[0])).getName();
            fragment.cacheCountText.setVisibility(View.VISIBLE);
            String cleaningText = fragment.getActivity().getResources().getString(R.string.m_js_cleaning_cache);
            fragment.cacheCountText.setText(cleaningText + name);
            super.onProgressUpdate(totalValues);
        }
    }
}
