/*
 * Loops on a background thread while the view is attached. Every 3 seconds it reads the usage
 * ratio, clamps it to 0..1 (1.2 becomes 1, -0.1 becomes 0) and sends it as message 10000 to the
 * view's handler, which is a PercentUpdateHandler.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Message;

import com.calmerel.toolbox.util.UsageRatioProvider;

final class PercentAnimationRunnable implements Runnable {
    final CirclePersentView view;

    PercentAnimationRunnable(CirclePersentView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // attached is read once per cycle, so the loop ends at most one sleep after it turns
        // false.
        while (view.attached) {
            float value = UsageRatioProvider.getUsageRatio();
            if (value > 1) {
                value = 1;
            } else if (value < 0) {
                value = 0;
            }
            Message message = this.view.handler.obtainMessage();
            message.what = 10000;
            // The float is boxed to a Float, which PercentUpdateHandler unboxes.
            message.obj = value;
            this.view.handler.sendMessage(message);
            // sleep every 3 seconds
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
