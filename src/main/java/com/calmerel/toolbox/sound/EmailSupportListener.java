/*
 * Email-button listener for SoundFragment's support dialog. It opens a mailto compose screen
 * addressed to the EMAIL_TO string, with an empty body and a subject of the app name in brackets
 * followed by Support.
 */
package com.calmerel.toolbox.sound;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.calmerel.toolbox.R;

final class EmailSupportListener implements android.content.DialogInterface.OnClickListener
{
	final SoundFragment fragment;
	
    EmailSupportListener(SoundFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", fragment.getString(R.string.EMAIL_TO), null));
        intent.putExtra("android.intent.extra.TEXT", "");
        // Example: with an app name of Toolbox the subject reads "[Toolbox]Support", with no space
        // after the bracket.
        intent.putExtra("android.intent.extra.SUBJECT", (new StringBuilder("[")).append(fragment.getString(R.string.app_name)).append("]Support").toString());
        fragment.startActivity(intent);
    }
}
