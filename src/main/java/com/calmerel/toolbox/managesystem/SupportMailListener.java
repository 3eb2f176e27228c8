package com.calmerel.toolbox.managesystem;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class SupportMailListener implements
        android.content.DialogInterface.OnClickListener {
    final ManageSystemMainActivity manageSystemMainActivity;

    SupportMailListener(ManageSystemMainActivity mainActivity) {
        manageSystemMainActivity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        // SENDTO with a mailto URI limits the choice to email apps. The subject reads "[<app
        // label>]Support" and the body is empty.
        Intent localIntent1 = new Intent("android.intent.action.SENDTO", Uri
                .fromParts("mailto", manageSystemMainActivity.getString(R.string.app_developer_email), null));
        localIntent1.putExtra("android.intent.extra.TEXT", "");
        localIntent1.putExtra("android.intent.extra.SUBJECT", "[" + manageSystemMainActivity
                .getString(R.string.app_label_name)
                + "]Support");
        manageSystemMainActivity.startActivity(localIntent1);
    }
}
