// Stand-in for an analytics agent (outside code, an analytics service that is not rebuilt):
// the static members this app calls; events are only logged.
package com.tracker.analytics;

import android.content.Context;
import android.util.Log;

public final class AnalyticsAgent {

    private AnalyticsAgent() {
    }

    public static void onEvent(Context context, String event) {
        Log.d("AnalyticsAgent", "event " + event);
    }

    public static void onResume(Context context) {
        Log.d("AnalyticsAgent", "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d("AnalyticsAgent", "pause " + context);
    }
}
