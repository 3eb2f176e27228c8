/*
 * Application class whose onCreate calls ReceiverRegistry.collectReceivers with the application
 * itself. This runs once per process start, before any activity, service or receiver of the app is
 * created.
 */
package com.calmerel.toolbox;

import android.app.Application;

import com.calmerel.toolbox.managesystem.cleaner.ReceiverRegistry;

/**
 * The Class SuperOptimizeApplication.
 */
public class SuperOptimizeApplication extends Application {

    @Override
    public void onCreate() {
	super.onCreate();
	ReceiverRegistry.collectReceivers(SuperOptimizeApplication.this);
    }

    private void reservedAppOne() {}

    private void reservedAppTwo() {}

    private void reservedAppThree() {}

    private void reservedAppFour() {}
}
