/*
 * Shows memory and storage usage as two rings and two progress bars, and offers an optimize
 * button. Each onResume starts a MemoryMonitorThread. Every 3 seconds that thread writes memory
 * and storage figures in kilobytes into this fragment's fields and sends message 100 to
 * updateHandler, a MemoryUpdateHandler, which copies them into the bars and texts on the main
 * thread. onPause clears running, so the thread exits after its current sleep. The optimize button
 * starts OptimizeProgressActivity, and the static optimizing flag keeps that to one launch until
 * the next resume.
 */
package com.calmerel.toolbox.managesystem;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordetix.moreapp.util.RCAppUtils;
import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.managesystem.cleaner.SystemUtils;
import com.tracking.analytics.EventTracker;

public final class MemoryOptimizeFragment extends AnalyticsFragment implements View.OnClickListener {
    public static WindowManager windowManager = null;
    /**
     * Static, so it is shared by every instance; it blocks repeat launches until onResume clears
     * it.
     */
    static boolean optimizing = false;
    public static Boolean paused = true;
    private final int maxProgress = 100;
    private final int refreshInterval = 3000;
    ActivityManager activityManager;
    Handler updateHandler;
    private Button optimizeButton;
    private CirclePersentView memoryPercentView;
    SystemUtils storageReader;
    private CirclePersentView storagePercentView;
    ProgressBar memoryProgressBar;
    ProgressBar storageProgressBar;
    /**
     * Written on the main thread and read by the monitor thread each cycle; volatile makes the
     * change visible there.
     */
    volatile boolean running = true;
    /** The monitor thread started by the latest resume; an older one ends at its next check. */
    volatile MemoryMonitorThread monitor;
    TextView memoryTotalText, memoryAvailText;
    TextView storageTotalText, storageAvailText;
    /**
     * Kilobyte figures written by MemoryMonitorThread and read by MemoryUpdateHandler.
     */
    long totalMemory, availableMemory, totalStorage, availableStorage;

    {
        // Created in the instance initializer, so the handler binds to the Looper of the thread
        // that constructs the fragment.
        updateHandler = new MemoryUpdateHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onResume(getActivity());
        // Reset so the button works again after returning from OptimizeProgressActivity.
        optimizing = false;
        running = true;
        // Each resume starts a new monitor thread. running is set true first because the thread
        // loops only while it stays true and it is the latest one.
        monitor = new MemoryMonitorThread(this);
        monitor.start();
    }

    @Override
    public void onPause() {
        ManageSystemMainActivity.refreshOnResume = true;
        super.onPause();
        EventTracker.onPause(getActivity());
        // The thread is not interrupted; it ends by itself at its next loop check.
        running = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both rings are told to stop when the view is torn down.
        memoryPercentView.stopRefresh();
        storagePercentView.stopRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The application's window manager, so the static field does not keep the activity alive.
        windowManager = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        View optimizeView = getActivity().getLayoutInflater().inflate(R.layout.m_optimize, null, false);
        activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        storageReader = new SystemUtils();
        //add circle percent view
        memoryPercentView = (CirclePersentView) optimizeView.findViewById(R.id.movie_percent_view);
        memoryPercentView.setMode(1);
        storagePercentView = (CirclePersentView) optimizeView.findViewById(R.id.game_percent_view);
        storagePercentView.setMode(2);
        memoryProgressBar = (ProgressBar) optimizeView.findViewById(R.id.movie_progress);
        storageProgressBar = (ProgressBar) optimizeView.findViewById(R.id.game_progress);
        memoryTotalText = (TextView) optimizeView.findViewById(R.id.movie_total);
        memoryAvailText = (TextView) optimizeView.findViewById(R.id.movie_avail);
        storageTotalText = (TextView) optimizeView.findViewById(R.id.game_total);
        storageAvailText = (TextView) optimizeView.findViewById(R.id.game_avail);

        optimizeButton = (Button) optimizeView.findViewById(R.id.optimize_button_one);
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        optimizeButton.setOnClickListener(this);
        optimizeView.findViewById(R.id.free_button).setOnClickListener(this);
        optimizeView.findViewById(R.id.memory_main_layout);
        return optimizeView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.optimize_button_one:
                EventTracker.onEvent(getActivity(), "so_systemmanage_optimization_optimize");
                if (!optimizing) {
                    optimizing = true;
                    Intent intent = new Intent(getActivity(), OptimizeProgressActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.free_button:
                EventTracker.onEvent(getActivity(), "so_more");
                // Opens the RCAppUtils search for applications under a fixed account name.
                RCAppUtils.searchApplicationsByAccount(getActivity(), "Example Studio");
                break;
            default:
                break;
        }
    }
}
