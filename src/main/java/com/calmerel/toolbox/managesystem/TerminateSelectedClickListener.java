/*
 * Handles the terminate button. It logs an analytics event and, if anything is selected, samples
 * free memory, runs killProcess on each selected package, unchecks select-all, sets listReady and
 * listDirty with redraws, and toasts the count and megabytes gained. The memory text is refreshed
 * whether or not anything was selected.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;
import android.widget.Toast;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.tracking.analytics.AnalyticsAgent;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Kills every package checked in CheckableAppAdapter.selectedPackages and reports the count and the
 * memory gained.
 */
final class TerminateSelectedClickListener implements View.OnClickListener {
	final ProcessManagerFragment fragment;
	
	TerminateSelectedClickListener(ProcessManagerFragment fragment) {
		this.fragment = fragment;  	
	}


	@Override
	public final void onClick(View v) {
		double memoryFreed = 0;
	
		
		AnalyticsAgent.onEvent(fragment.getActivity(),
				"so_systemmanage_process_terminateapps");
		
		
		if (CheckableAppAdapter.selectedPackages.size() != 0) {
			long availableMemoryBefore = fragment.getAvailableMemory();

			// Iterates a copy, so changes to selectedPackages during the loop do not disturb the
			// iterator.
			Iterator itr = new HashSet<String>(CheckableAppAdapter.selectedPackages).iterator();
			// Counts every selected entry, including the app's own package, which killProcess
			// skips without killing.
			int count = 0;

			while (itr.hasNext()) {

				ProcessManagerFragment.killProcess((String) itr.next(), fragment.activityManager);
				count++;
			}
			fragment.processAdapter.notifyDataSetChanged();
			
			// Unchecking select-all fires ProcessCheckChangeListener, which sets listDirty and
			// redraws once more.
			if (fragment.selectAllBox.isChecked())
				fragment.selectAllBox.setChecked(false);
			
			ProcessManagerFragment.listReady = true;
			fragment.processAdapter.notifyDataSetChanged();
			ProcessManagerFragment.listDirty = true;
			fragment.processAdapter.notifyDataSetChanged();

			long availableMemoryAfter = fragment.getAvailableMemory();

			// A fall or no change in free memory is reported as 0.00MB; for example, 300 MB before
			// and 350 MB after gives "50.00MB".
			if ((availableMemoryAfter - availableMemoryBefore) / 1048576.0 > 0)
				memoryFreed = ((availableMemoryAfter - availableMemoryBefore) / 1048576.0);
			else
				memoryFreed = 0;
			
			String terminateString = fragment.getResources().getString(R.string.processmg_terminatemst);
			Toast.makeText(fragment.getActivity(), String.format(terminateString,
					"" + count, fragment.memoryFormat.format(memoryFreed) + "MB"),
					Toast.LENGTH_SHORT).show();
		}
		fragment.refreshMemoryText();
	}
}
