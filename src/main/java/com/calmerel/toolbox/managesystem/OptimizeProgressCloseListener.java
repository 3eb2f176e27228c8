/*
 * Closes the optimization progress screen: a click on the view this listener is set on calls
 * finish on the activity given to the constructor.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;

final class OptimizeProgressCloseListener implements View.OnClickListener {

    final OptimizeProgressActivity activity;

    OptimizeProgressCloseListener(final OptimizeProgressActivity _activity) {
        super();
        activity = _activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}
