/*
 * Cancel-button listener for SoundFragment's support dialog; it runs no code, and the dialog
 * closes as usual.
 */
package com.calmerel.toolbox.sound;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnClickListener
{
	final SoundFragment fragment;
    
	DismissListener(SoundFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
