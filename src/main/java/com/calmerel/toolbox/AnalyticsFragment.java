/*
 * Fragment that forwards pause and resume events to zadlcjferfedlfewyivaz, passing its hosting
 * activity, and logs when its view is destroyed.
 */
package com.calmerel.toolbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.rqeexvauxpgzohdjcpogj.analytics.zadlcjferfedlfewyivaz;

public class AnalyticsFragment extends Fragment {
	
	
	private final String analyticsKey="YOUR_ANALYTICS_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No options menu items come from this fragment.
		setHasOptionsMenu(false);
		
	}

	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i("FRAGMENT", "destroy view");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume are passed on as a pair, each after the super call, with the same
		// activity reference.
		zadlcjferfedlfewyivaz.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		zadlcjferfedlfewyivaz.onResume(getActivity());
		
	}

	@Override
	public void onStart() {
		super.onStart();
		getActivity();
	}

	@Override
	public void onStop() {
		super.onStop();
		getActivity();
	}
	private void reservedAnalyticsOne() {}

	private void reservedAnalyticsTwo() {}

	private void reservedAnalyticsThree() {}

	private void reservedAnalyticsFour() {}

}
