package com.calmerel.toolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReciever extends BroadcastReceiver {

    /**
     * Starts the background services whose settings are on, as MainActivity's start does.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LaunchHook.onLaunch(context);
    }

    private void reservedBootOne() {}

    private void reservedBootTwo() {}

    private void reservedBootThree() {}

    private void reservedBootFour() {}
}
