// Stand-in for the more-apps SDK's default entry (outside code, an ad service that is not rebuilt):
// it has nothing to start.
package com.nordetix.apps;

import android.content.Context;
import android.util.Log;

public class b_2 extends a_2 {

    @Override
    public void a(Context context) {
        Log.d("b_2", "more-apps service not available");
    }
}
