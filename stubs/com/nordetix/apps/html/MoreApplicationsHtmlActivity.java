// Stand-in for the more-apps SDK's web page activity (outside code, an ad service that is not
// rebuilt): a plain screen that says the list is not available.
package com.nordetix.apps.html;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MoreApplicationsHtmlActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("More apps are not available.");
        setContentView(text);
    }
}
