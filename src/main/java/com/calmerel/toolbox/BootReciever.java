package com.calmerel.toolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReciever extends BroadcastReceiver {

    /**
     * Returns at once, so the received broadcast has no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    private void reservedBootOne() {}

    private void reservedBootTwo() {}

    private void reservedBootThree() {}

    private void reservedBootFour() {}
}
