/*
 * Shows the progress screen for a one-tap optimise run and keeps the work off the UI thread.
 * onCreate hides the detail text, progress bar and stop button, sets the title, and starts
 * workerTask (an OptimizeProgressScanner) on a new Thread. The two handlers and the timer task are
 * each constructed with this activity. killProcess skips whitelisted packages, counts the rest in
 * closedCount, and asks the ActivityManager to kill them. onDestroy clears the optimizing flags
 * here and in MemoryOptimizeFragment, plus SystemOptimizeActivity.optimizeStarted, which lets the
 * optimise button start a new run.
 */
package com.calmerel.toolbox.managesystem;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.adapter.CheckableAppAdapter;
import com.calmerel.toolbox.managesystem.cleaner.CacheManager;
import com.calmerel.toolbox.managesystem.cleaner.ProcessFilter;
import com.tracker.analytics.AnalyticsAgent;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class OptimizeProgressActivity extends Activity{
	/**
	 * Static, so it is shared by every instance. markOptimizing sets it and onDestroy resets it.
	 */
	static boolean optimizing = false;
	TextView titleText;
	TextView detailText;
	ProgressBar progressBar;
	static ActivityManager.MemoryInfo memoryInfo;
	//activity manager
	ActivityManager activityManager;
	//package manager
	PackageManager packageManager;
	List<ApplicationInfo> installedApps;
	ApplicationInfo appInfo;
	CacheManager cacheManager;
	CheckableAppAdapter appList;
	int closedCount;
    long memoryBefore;
    long memoryAfter;
    long freedMemory;
    String currentPackage;
    String currentLabel;
    int labelsLeft;
    Timer timer;
    Set cacheLabels;
    Button stopButton;
	/**
	 * Formats megabyte values to two decimals; for example, 12.3456 becomes "12.35".
	 */
	DecimalFormat megabyteFormat = new DecimalFormat("0.00");
	private Runnable workerTask = new OptimizeProgressScanner(this);

	final Handler uiHandler = new OptimizeProgressTimerHandler(this);

	TimerTask timerTask =new ScanProgressTimerTask(this);
	
	final Handler progressHandler = new OptimizeProgressUpdateHandler(this);

	static void markOptimizing(){
		optimizing = true;
	}

	public final void killProcess(String packageName, ActivityManager activityManager){
		OptimizeProgressActivity.this.getApplicationContext();
		// Whitelisted packages return before closedCount changes, so they are neither killed nor
		// counted.
		if(ProcessFilter.isWhitelisted(packageName)) return;
		// Every package past the whitelist is counted as closed.
		closedCount++;
		// killBackgroundProcesses is called by reflection on API levels above 7
		if(android.os.Build.VERSION.SDK_INT>7){
    		try{
	    		// The method is looked up by name on each call. If lookup or invocation fails, the
	    		// exception is only printed, and closedCount has already been incremented.
	    		Method m = activityManager.getClass().getMethod("killBackgroundProcesses", new Class[]{String.class});
	        	m.invoke(activityManager, packageName);
    		}catch (Exception e){
    			e.printStackTrace();
    			System.out.println("i have trouble");
    		}
		}else{
			// API levels 7 and below use restartPackage for the same package name instead.
			activityManager.restartPackage(packageName);
		}
		System.out.println("will kill process is:"+packageName);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.automatic_progress_layout);

         titleText =  (TextView)findViewById(R.id.auto_progress_title_text);
         detailText =  (TextView)findViewById(R.id.auto_progress_detail_text);
         detailText.setVisibility(View.GONE);
         progressBar =  (ProgressBar)findViewById(R.id.automatic_progress_bar);
         progressBar.setVisibility(View.GONE);
         
         titleText.setText(getString(R.string.NOTE_AUTO_PROGRESS_TITLE));
		
         stopButton = (Button)findViewById(R.id.auto_progress_stop_button);
		 stopButton.setOnClickListener(new OptimizeProgressCloseListener(this));
		 stopButton.setVisibility(View.GONE);

		// workerTask runs on a new background Thread each time onCreate runs, keeping the scan off
		// the UI thread.
		new Thread(workerTask).start();

		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The optimizing flags and the tabbed manager's started flag are cleared every time this
		// screen is destroyed.
		MemoryOptimizeFragment.optimizing = false;
		optimizing = false;
		SystemOptimizeActivity.optimizeStarted = false;
		// The null check covers a destroy that happens before any timer was assigned.
		if(timer != null){
			timer.cancel();
		}
		this.finish();
	}
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	
}
