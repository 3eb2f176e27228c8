/*
 * Calls startRefresh on the view and then invalidate to request a redraw; it must run on the
 * view's UI thread.
 */
package com.calmerel.toolbox.managesystem;

final class InvalidateRunnable implements Runnable {
    final CirclePersentView view;

    InvalidateRunnable(CirclePersentView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.startRefresh();
        view.invalidate();
    }
}
