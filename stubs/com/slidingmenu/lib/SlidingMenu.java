// Stand-in for the sliding menu library's SlidingMenu (outside code): a small working
// replacement with only the members this app calls. The menu ("behind") view lies over the
// content and is shown or hidden.
package com.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    private View behind;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private int touchMode;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    /** Sets the menu view. */
    public void a(View view) {
        removeAllViews();
        behind = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the menu. */
    public void a() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    /** Shows the content: hides the menu. */
    public void b() {
        setVisibility(GONE);
    }

    /** Whether the menu is showing. */
    public boolean c() {
        return getVisibility() == VISIBLE;
    }

    /** Uses the default behind offset: the menu leaves a quarter of the content in view. */
    public void d() {
        behindOffset = getResources().getDisplayMetrics().widthPixels / 4;
        if (behind != null) {
            ((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        }
    }

    /** Uses the default shadow width. */
    public void e() {
        shadowWidth = (int) (15 * getResources().getDisplayMetrics().density);
    }

    /** Sets the shadow drawn beside the menu. */
    public void b(int drawableId) {
        setBackgroundResource(drawableId);
    }

    /** Sets how far the content fades while the menu shows. */
    public void a(float degree) {
        fadeDegree = degree;
    }

    /** Sets which touches above the content open the menu. */
    public void a(int mode) {
        touchMode = mode;
    }
}
