/*
 * Turns any message it receives into the start of the optimization loop: it creates a fresh Timer
 * on the activity and schedules timerTask to run at once, then again 100 ms after each run.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

/**
 * Starts the timer that runs the optimization task every 100 ms.
 */
final class OptimizeProgressTimerHandler extends Handler {
    final OptimizeProgressActivity activity;

    OptimizeProgressTimerHandler(final OptimizeProgressActivity _activity) {
        super();
        activity = _activity;

    }

    @Override
    public final void handleMessage(final Message msg) {
        activity.timer = new Timer();
        activity.timer.schedule(activity.timerTask, 0, 100L);
    }


}
