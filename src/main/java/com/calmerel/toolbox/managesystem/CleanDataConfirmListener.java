package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;

final class CleanDataConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CleanDataActivity activity;

    CleanDataConfirmListener(CleanDataActivity cleanDataActivity) {
        activity = cleanDataActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The positive button hands off to clearAllRecords; the dialog arguments are unused.
        activity.clearAllRecords();
    }
}
