/*
 * Click listener that keeps its ManageSystemMainActivity but does nothing when clicked.
 */
package com.calmerel.toolbox.managesystem;

import android.view.View;

final class MainButtonClickListener implements View.OnClickListener {
    final ManageSystemMainActivity activity;

    MainButtonClickListener(ManageSystemMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
    }
}
