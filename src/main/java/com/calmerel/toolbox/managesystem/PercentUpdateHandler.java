/*
 * Turns a ratio from message 10000 into the ring's sweep angle, so 0.25 gives 90 degrees, stores
 * it, and requests a redraw; other messages are ignored.
 */
package com.calmerel.toolbox.managesystem;

import android.os.Handler;
import android.os.Message;

final class PercentUpdateHandler extends Handler {
    final CirclePersentView view;

    PercentUpdateHandler(CirclePersentView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 10000) {
            float percent = (Float) msg.obj;
            view.sweepAngle = 360 * percent;
            view.percent = percent;
            view.invalidate();
        }
    }
}
