// Stand-in for the more-apps SDK's entry type (outside code, an ad service that is not rebuilt).
package com.nordetix.apps;

import android.content.Context;

public abstract class a_2 {

    /** Starts the SDK for the given activity. */
    public abstract void a(Context context);
}
