/*
 * Hosts the toolbox's tabbed main screen. onCreate removes the title bar, stores the display
 * density in a static field, wires the clear button, and builds tab indicators from the tabs_bg
 * layout. It registers one tab that runs SystemOptimizeActivity under tag "main" and one that runs
 * ProcessManagerActivity under "process". The indicator labels are kept in fields so that
 * onTabChanged can paint the selected tab's label white and the others black. The options menu
 * offers finish, settings, rate and contact actions, and the resume and pause callbacks report to
 * AnalyticsAgent.
 */
package com.calmerel.toolbox.managesystem;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.calmerel.toolbox.R;
import com.tracker.analytics.AnalyticsAgent;

public class ManageSystemMainActivity extends TabActivity implements TabHost.OnTabChangeListener{


	private final int mainTabIndex=0;
	private final int processTabIndex=1;
	private final int cacheTabIndex=2;
	private final int settingTabIndex=3;

	private LinearLayout mainTab;
	private TextView mainLabel;
	private ImageView mainIcon;
	
	private LinearLayout processTab;
	private TextView processLabel;
	private ImageView processIcon;
	
	private LinearLayout cacheTab;
	private TextView cacheLabel;
	private ImageView cacheIcon;
	
	/**
	 * Display density factor captured in onCreate and shared statically. It holds the value from
	 * the most recently created instance and stays 0 until onCreate first runs.
	 */
	public static float density;
	/**
	 * Set back to true by the onPause methods of SystemOptimizeActivity and
	 * ProcessManagerActivity, and by ProcessManagerActivity.onCreate.
	 */
	public static Boolean refreshOnResume = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// requestWindowFeature has to come before setContentView below, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;

        setContentView(R.layout.main);
        // The clear button lives in R.layout.main, so this lookup only works after setContentView.
        Button clearMemButton = (Button)this.findViewById(R.id.temp_main_clear);
        clearMemButton.setOnClickListener(new MainButtonClickListener(this));
        
	    TabHost tabHost = getTabHost();
	    
        // Each indicator is a separate inflation of tabs_bg with a null parent. That gives every
        // tab its own icon and label views, which onTabChanged can recolour one at a time.
        mainTab = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.tabs_bg, null);
        mainTab.setBackgroundResource(R.drawable.tabs_bg_s);
        mainIcon = (ImageView)mainTab.findViewById(R.id.tab_icon);
        mainLabel = (TextView)mainTab.findViewById(R.id.tab_text);
        mainIcon.setBackgroundResource(R.drawable.main_tab_bg);
        mainLabel.setText(R.string.main_tab_label);
        
        mainLabel.setTextSize(12);
        // White marks the tab that starts selected and the others begin black, matching what
        // onTabChanged sets for "main".
        mainLabel.setTextColor(Color.WHITE);
        // The tab content is an Intent, so the TabHost starts SystemOptimizeActivity embedded
        // under tag "main". This is the same tag that setCurrentTabByTag and onTabChanged compare
        // against.
        tabHost.addTab(tabHost.newTabSpec("main")
	      .setIndicator(mainTab)
	      .setContent(new Intent(this, SystemOptimizeActivity.class)));
	    
        
        processTab = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.tabs_bg, null);
        processTab.setBackgroundResource(R.drawable.tabs_bg_s);
        processIcon = (ImageView)processTab.findViewById(R.id.tab_icon);
        processLabel = (TextView)processTab.findViewById(R.id.tab_text);
        processIcon.setBackgroundResource(R.drawable.process_tab_bg);
        processLabel.setText(R.string.process_tab_label);
        
        processLabel.setTextSize(12);
        processLabel.setTextColor(Color.BLACK);
        tabHost.addTab(tabHost.newTabSpec("process")
	      .setIndicator(processTab)
	      .setContent(new Intent(this, ProcessManagerActivity.class)));
        
        cacheTab = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.tabs_bg, null);
        cacheTab.setBackgroundResource(R.drawable.tabs_bg_s);
        cacheIcon = (ImageView)cacheTab.findViewById(R.id.tab_icon);
        cacheLabel = (TextView)cacheTab.findViewById(R.id.tab_text);
        cacheIcon.setBackgroundResource(R.drawable.cache_tab_bg);
        cacheLabel.setText(R.string.cache_tab_label);
        
        cacheLabel.setTextSize(12);
        cacheLabel.setTextColor(Color.BLACK);


        // Selecting "main" before the listener is attached means this first selection does not
        // pass through onTabChanged; the colours set above already match it.
        getTabHost().setCurrentTabByTag("main");
        tabHost.setOnTabChangedListener(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 to 3 are the cases switched on in onOptionsItemSelected, so changing an id
		// here needs the matching change there.
		menu.add(Menu.NONE, 0, 0, R.string.FINISH)
		.setIcon(android.R.drawable.ic_menu_revert);
		
		menu.add(Menu.NONE, 1, 0, R.string.SETTING)
		.setIcon(android.R.drawable.ic_menu_preferences);
		
		menu.add(Menu.NONE, 2, 0, R.string.RATE_ME)
		.setIcon(android.R.drawable.ic_menu_zoom);
		
		menu.add(Menu.NONE, 3, 0, R.string.CONTACT_US)
		.setIcon(android.R.drawable.ic_menu_send);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case 0: {
	        	// Finish returns RESULT_OK with the extra "AppFinishKey" = "AppFINISH" to the
	        	// caller that started this activity, then closes it.
	        	Intent resultIntent = new Intent();
	        	resultIntent.putExtra("AppFinishKey", "AppFINISH");
	        	ManageSystemMainActivity.this.setResult(Activity.RESULT_OK, resultIntent);
	        	super.finish();
	            return true;
	        }
	        case 1: {
	        	
	        	Intent settingActivity = new Intent(ManageSystemMainActivity.this, SettingActivity.class);
	        	this.startActivity(settingActivity);
	            return true;
	        }
	        case 2: {
	        	// Opens the URI held in the market_url string resource with a VIEW intent, letting
	        	// the system pick the handler.
	        	Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.getString(R.string.market_url)));
	        	this.startActivity(intent);
	            return true;
	        }
	        case 3: {
	        	// Contact dialog: OK hands control to SupportMailListener and Cancel to
	        	// MainDialogCancelListener. Because the dialog is cancelable, the back key also
	        	// dismisses it.
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	builder.setTitle(R.string.ContactUs);
	        	builder.setMessage(R.string.ContactUsText);
	        	builder.setPositiveButton(R.string.OK, new SupportMailListener(this));
	        	builder.setNegativeButton(R.string.CANCEL, new MainDialogCancelListener(this));
	        	builder.setCancelable(true);
	        	builder.create().show();
	            return true;
	        }
	    }
	    // Ids other than 0 to 3 fall through to the default handling.
	    return super.onOptionsItemSelected(item);
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}
	@Override
	public void onTabChanged(String tabId) {
		
	    // A known tag turns exactly one label white and the rest black; an unknown tag leaves
	    // every colour as it was.
	    if(tabId.equals("main")){
		    mainLabel.setTextColor(Color.WHITE);
		    processLabel.setTextColor(Color.BLACK);
		    cacheLabel.setTextColor(Color.BLACK);
	    }
	    if(tabId.equals("process")){
		    mainLabel.setTextColor(Color.BLACK);
		    processLabel.setTextColor(Color.WHITE);
		    cacheLabel.setTextColor(Color.BLACK);
	    }
	    if(tabId.equals("cache")){
		    mainLabel.setTextColor(Color.BLACK);
		    processLabel.setTextColor(Color.BLACK);
		    cacheLabel.setTextColor(Color.WHITE);
	    }
	}

}
