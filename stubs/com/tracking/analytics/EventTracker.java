// Stand-in for an analytics agent (outside code, an analytics service that is not rebuilt):
// the static members this app calls; events are only logged.
package com.tracking.analytics;

import android.content.Context;
import android.util.Log;

public final class EventTracker {

    private EventTracker() {
    }

    public static void onEvent(Context context, String event) {
        Log.d("EventTracker", "event " + event);
    }

    public static void onResume(Context context) {
        Log.d("EventTracker", "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d("EventTracker", "pause " + context);
    }
}
