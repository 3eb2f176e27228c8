// Stand-in for the analytics agents (outside code, an analytics service that is not rebuilt):
// one SDK under seven names; this class holds the static members the app calls, and the other
// six names extend it. Events are only logged.
package com.tracker.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

    protected AnalyticsAgent() {
    }

    public static void onEvent(Context context, String event) {
        Log.d("analytics", "event " + event);
    }

    public static void onResume(Context context) {
        Log.d("analytics", "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d("analytics", "pause " + context);
    }
}
