/*
 * Dialog click listener whose constructor ignores its activity and whose onClick does nothing.
 */
package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;

final class MainDialogCancelListener implements
        android.content.DialogInterface.OnClickListener {
    MainDialogCancelListener(ManageSystemMainActivity mainActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
