// Stand-in for an analytics agent (outside code, an analytics service that is not rebuilt):
// the static members this app calls; events are only logged.
package com.rqeexvauxpgzohdjcpogj.analytics;

import android.content.Context;
import android.util.Log;

public final class zadlcjferfedlfewyivaz {

    private zadlcjferfedlfewyivaz() {
    }

    public static void onEvent(Context context, String event) {
        Log.d("zadlcjferfedlfewyivaz", "event " + event);
    }

    public static void onResume(Context context) {
        Log.d("zadlcjferfedlfewyivaz", "resume " + context);
    }

    public static void onPause(Context context) {
        Log.d("zadlcjferfedlfewyivaz", "pause " + context);
    }
}
