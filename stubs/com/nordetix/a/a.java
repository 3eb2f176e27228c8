// Stand-in for the ad SDK's starter (outside code, an ad service that is not rebuilt).
package com.nordetix.a;

import android.content.Context;
import android.util.Log;

public final class a {

    private a() {
    }

    public static void a(Context context) {
        Log.d("a", "ad service not available");
    }
}
