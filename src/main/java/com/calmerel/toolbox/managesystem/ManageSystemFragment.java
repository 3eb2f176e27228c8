/*
 * Hosts three child pages, memory optimization, app cache and process manager, switched by a radio
 * group, and adds an options menu. onCreateView inflates the layout, records the screen density in
 * a static field and attaches a PageSwitchListener, which calls showPage with the checked button's
 * id. onViewCreated chooses the first page from the "first_page" argument. showPage logs an
 * analytics event and swaps the child fragment in main_content_frame. The menu opens settings or
 * the market page, or shows a feedback dialog whose buttons are handled by
 * SupportMailDialogListener and DialogCancelListener.
 */
package com.calmerel.toolbox.managesystem;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.calmerel.toolbox.AnalyticsFragment;
import com.tracking.analytics.EventTracker;

public final class ManageSystemFragment extends Fragment {
    public static Boolean enabled = true;
    /**
     * These ints are compile-time constants, so they serve both as menu item ids and as case
     * labels in onOptionsItemSelected.
     */
    private final int menuBack = 0;
    private final int menuSettings = 1;
    private final int menuRate = 2;
    private final int menuFeedback = 3;
    private RadioGroup radioGroup;
    /**
     * Rewritten on every onCreateView from the current display metrics.
     */
    public static float density;

    final void showPage(int resId) {
        AnalyticsFragment fragment = null;
        // An id that matches no case, such as -1 when the radio check is cleared, leaves fragment
        // null and keeps the current page.
        switch (resId) {
            case R.id.main_optimize_memory:
                fragment = new MemoryOptimizeFragment();
            	EventTracker.onEvent(getActivity(), "so_systemmanage_optimization");				
                break;
            case R.id.main_app_cache:
                fragment = new AppCacheFragment();
            	EventTracker.onEvent(getActivity(), "so_systemmanage_cache");				
                break;
            case R.id.main_app_manager:
                fragment = new ProcessManagerFragment();
            	EventTracker.onEvent(getActivity(), "so_systemmanage_process");				
                break;
        }
        if (fragment != null) {
            // commitAllowingStateLoss lets the swap happen even after the state was saved, where
            // commit would throw, at the cost of the change possibly not being restored.
            getChildFragmentManager().beginTransaction().replace(R.id.main_content_frame, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout params from the XML are not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.m_main, null, false);
        DisplayMetrics metr = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metr);
        density = metr.density;
        radioGroup = (RadioGroup) view.findViewById(R.id.main_radio);
        radioGroup.setOnCheckedChangeListener(new PageSwitchListener(this));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menuBack is added but has no case below, so selecting it falls through to super.
        menu.add(0, menuBack, Menu.NONE, R.string.m_back).setIcon(android.R.drawable.ic_menu_revert);
        menu.add(0, menuSettings, Menu.NONE, com.google.ads.R.string.settings).setIcon(android.R.drawable.ic_menu_preferences);
        menu.add(0, menuRate, Menu.NONE, R.string.m_menu_rate).setIcon(android.R.drawable.ic_menu_zoom);
        menu.add(0, menuFeedback, Menu.NONE, R.string.m_menu_feedback)
                .setIcon(android.R.drawable.ic_menu_send);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case menuSettings:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case menuRate:
                Intent intentRate = new Intent(Intent.ACTION_VIEW);
                intentRate.setData(Uri.parse(getString(R.string.app_market_url)));
                startActivity(intentRate);
                break;
            case menuFeedback:
                // The positive button opens the support mail; the negative one only closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.mail_dialog_title);
                builder.setMessage(R.string.mail_dialog_msg);
                builder.setPositiveButton(R.string.alert_dialog_ok, new SupportMailDialogListener(this));
                builder.setNegativeButton(R.string.cancel, new DialogCancelListener(this));
                builder.setCancelable(true);
                builder.create().show();
                break;
            default:
                // Returns the superclass result for unhandled items, so that item is not marked
                // consumed here.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so a missing value opens the memory page.
            int firstPage = getArguments().getInt("first_page");
            if (firstPage != 0) {
                // Checking the cache button fires PageSwitchListener, which shows the cache page
                // before CleanDataActivity is started on top.
                radioGroup.check(R.id.main_app_cache);
                Intent intent = new Intent(getActivity(), CleanDataActivity.class);
                startActivity(intent);
            } else {
                showPage(R.id.main_optimize_memory);
            }
        } else {
            showPage(R.id.main_optimize_memory);
        }
    }
}
