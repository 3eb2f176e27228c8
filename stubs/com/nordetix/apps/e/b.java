// Stand-in for the more-apps SDK's list update task (outside code, an ad service that is not
// rebuilt): there is no server to ask, so the update finds nothing.
package com.nordetix.apps.e;

import android.content.Context;
import android.util.Log;

public class b {

    private final i mode;

    public b(Context context, i mode) {
        this.mode = mode;
    }

    public void execute() {
        Log.d("b", "more-apps update (" + mode + "): no server");
    }
}
