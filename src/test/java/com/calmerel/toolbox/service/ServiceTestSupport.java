/*
 * Helpers for the service tests: one polls every JVM thread's stack until a given worker class is
 * seen sleeping after a pass, the other inflates RemoteViews so notification layouts can be
 * inspected as ordinary views.
 */
package com.calmerel.toolbox.service;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

/** Waits for a service's worker thread to finish a pass; inflates notification views. */
final class ServiceTestSupport {

    /** Returns once the thread running {@code worker} sleeps after a pass, with the main looper idled. */
    static Thread awaitPass(Class<?> worker) throws InterruptedException {
        // Polls up to 400 times with 25 ms pauses, about 10 s, before failing.
        for (int i = 0; i < 400; i++) {
            for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                boolean sleeping = false;
                for (StackTraceElement frame : e.getValue()) {
                    // Frames run from the innermost outward, so once a Thread.sleep frame is seen,
                    // a later frame of the worker class means that class is the caller of sleep.
                    sleeping |= frame.getClassName().equals("java.lang.Thread") && frame.getMethodName().startsWith("sleep");
                    if (sleeping && frame.getClassName().equals(worker.getName())) {
                        // Idles the main looper so anything the worker posted back is applied
                        // before the caller asserts.
                        ShadowLooper.idleMainLooper();
                        return e.getKey();
                    }
                }
            }
            Thread.sleep(25);
        }
        fail("no pass of " + worker.getSimpleName());
        // Never reached because fail throws, but the method must still return a value.
        return null;
    }

    static View apply(RemoteViews views) {
        return views.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
    }
}
