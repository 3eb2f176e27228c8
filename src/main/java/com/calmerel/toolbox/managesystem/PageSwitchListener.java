package com.calmerel.toolbox.managesystem;

import android.widget.RadioGroup;

final class PageSwitchListener implements RadioGroup.OnCheckedChangeListener {
    final ManageSystemFragment fragment;

    PageSwitchListener(ManageSystemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the checked button's id; -1, sent when the check is cleared, matches no page.
        fragment.showPage(checkedId);
    }
}
