/*
 * Dialog click listener that ignores its CleanDataActivity argument and does nothing on click.
 */
package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;

final class CleanDataCancelListener implements android.content.DialogInterface.OnClickListener {
    CleanDataCancelListener(CleanDataActivity cleanDataActivity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
