// Stand-in for the sliding menu library's SlidingFragmentActivity (outside code): a
// FragmentActivity that lays the sliding menu over its content; only the members this app calls.
package com.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;

    /** Sets the view shown behind the content, as the menu. */
    public void a(View behindView) {
        a().a(behindView);
    }

    /** The sliding menu of this activity. */
    public SlidingMenu a() {
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(slidingMenu,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return slidingMenu;
    }
}
