/*
 * Shows the optimise screen used as the main tab's content, with or without an ad area depending
 * on the PREF_KEY_REMOVE_AD value in pref_inapp. A tap on the optimise button starts
 * OptimizeProgressActivity, guarded by the static optimizeStarted flag. onPause raises
 * ManageSystemMainActivity.refreshOnResume, and the resume and pause callbacks report to
 * AnalyticsAgent.
 */
package com.calmerel.toolbox.managesystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.calmerel.toolbox.R;
import com.tracker.analytics.AnalyticsAgent;

public class SystemOptimizeActivity extends Activity implements View.OnClickListener{
	private Button optimizeButton;
	static boolean optimizeStarted = false;
	/**
	 * Set back to true by ProcessManagerActivity.onCreate.
	 */
	public static Boolean refreshFlag = true;
	public static WindowManager windowManager = null;

	private boolean adRemoved = false;

	@Override
	public void onClick(View v) {
	    switch (v.getId())
	    {
	      case R.id.btn_system_main_optimize:
	         // Repeated taps cannot open a second progress screen: optimizeStarted stays set until
	         // OptimizeProgressActivity.onDestroy clears it.
	         if(!optimizeStarted){
	        	 optimizeStarted = true;
	        	 Intent progressIntent = new Intent(SystemOptimizeActivity.this,OptimizeProgressActivity.class);
	    		 startActivity(progressIntent);
	         }
	        break;
	      default:
	        break;
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Same ad check as ProcessManagerActivity; the flag defaults to false, which selects the
		// ad layout.
		SharedPreferences sharedPreferences = getSharedPreferences("pref_inapp", Context.MODE_PRIVATE);
		adRemoved = sharedPreferences.getBoolean("PREF_KEY_REMOVE_AD", false);
		// Static, so the window manager from the latest onCreate is readable without an instance.
		// It is the application's, so the field does not keep a destroyed activity alive.
		windowManager = (WindowManager)SystemOptimizeActivity.this.getApplicationContext().getSystemService(WINDOW_SERVICE);

		if(!adRemoved){
			setContentView(R.layout.main_ad_base_layout);
		}else{
			setContentView(R.layout.main_base_layout);
		}
        // This activity is the button's click listener, which is why onClick switches on the view
        // id.
        optimizeButton = (Button)this.findViewById(R.id.btn_system_main_optimize);
		optimizeButton.setOnClickListener(this);

		if(!adRemoved){
			findViewById(R.id.ad_layout);
		}

	}
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		boolean useFullVersion = adRemoved;
	}


	@Override
	protected void onPause() {
		ManageSystemMainActivity.refreshOnResume = true;
		super.onPause();
		AnalyticsAgent.onPause(this);
	}
	@Override
	protected void onResume() {

		super.onResume();
		AnalyticsAgent.onResume(this);
	}
}
