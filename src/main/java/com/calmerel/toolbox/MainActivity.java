/*
 * Main screen that hosts a sliding menu and swaps the content fragment. onCreate runs LaunchHook,
 * calls into the nordetix libraries, and records the ringer mode on a first run, when no app
 * records exist. It then puts MenuListFragment in the menu frame and ManageSystemFragment in the
 * content frame, and schedules CleanScheduler. MenuListFragment later calls replaceFragment and
 * setTitle to change the content and title. setTitle writes to titleView, which is assigned only
 * in onCreate, so setTitle fails if it is called before that assignment.
 */
package com.calmerel.toolbox;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.ad.d;
import com.nordetix.apps.e.b;
import com.nordetix.apps.e.i;
import com.nordetix.apps.html.MoreApplicationsHtmlActivity;
import com.rqeexvauxpgzohdjcpogj.analytics.zadlcjferfedlfewyivaz;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.calmerel.toolbox.database.AppRecordDao;
import com.calmerel.toolbox.helper.SoundHelper;
import com.calmerel.toolbox.managesystem.ManageSystemFragment;
import com.calmerel.toolbox.util.CleanScheduler;

/**
 * 
 * The Class MainActivity hosts the sliding menu and replaces the content
 * fragment.
 * 
 * 
 */
public class MainActivity extends SlidingFragmentActivity  {

    /** The current fragment. */
    private Fragment currentFragment;

    /** The title view. */
    private TextView titleView;

    /** The more apps button. */
    private ImageView moreAppsButton;

    /**
     * pageZero is the default for the "first_page" extra; other values are passed on to
     * ManageSystemFragment.
     */
    private final int pageZero = 0;
    private final int pageOne = 1;
    private final int pageTwo = 2;
    private final int pageThree = 3;
    private AudioManager audioManager;
    private SoundHelper soundHelper;
    private AppRecordDao storage;
    private d adController;

    @Override
    protected void onStart() {
	super.onStart();
	String installTimeKey=getString(R.string.installTimeKey);
    }

    @Override
    protected void onStop() {
	super.onStop();
    }

    @Override
    protected void onResume() {
	super.onResume();
	// Paired with the onPause call to zadlcjferfedlfewyivaz below.
	zadlcjferfedlfewyivaz.onResume(this);
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// The activity finishes only when the result carries "AppFinishKey" equal to "AppFINISH". The
	// key is then removed from the "pref" preferences, not from the intent, and commit writes
	// synchronously.
	if (data != null && "AppFINISH".equals(data.getStringExtra("AppFinishKey"))) {
	    SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = pref.edit();
	    prefEditor.remove("AppFinishKey");
	    prefEditor.commit();
	    finish();
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	LaunchHook.onLaunch(this);

	requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.s_main);

	com.nordetix.apps.a_2 rcApps = new com.nordetix.apps.b_2();
	MainActivity.class.getName();
	rcApps.a(this);

	b rcAppsUtil = new b(this, i.AUTO);
	rcAppsUtil.execute();

	com.nordetix.a.a.a(this);

	// Without the extra, pageCheck is 0 and the first fragment gets no arguments.
	int pageCheck = getIntent().getIntExtra("first_page", pageZero);

	// creating storage
	storage = new AppRecordDao(this);
	soundHelper = new SoundHelper();

	// store the current ringer mode while no app records exist
	if (storage.findPackageNamesByType("onDevice").length == 0
		&& storage.findPackageNamesByType("onSdCard").length == 0
		&& storage.findPackageNamesByType("DeviceOnly").length == 0) {
	    // This runs only when none of the three statuses PackageAddReceiver writes has any row.
	    // Ringer normal becomes "mediaNormal", silent becomes "mediaSilent", and any other mode
	    // (vibrate) becomes "mediaVibrate".
	    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	    String soundModeString = (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) ? "mediaNormal"
		    : ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) ? "mediaSilent" : "mediaVibrate");
	    SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);
	    SharedPreferences.Editor prefEditor = pref.edit();
	    prefEditor.putString("SOUND_PREF_KEY", soundModeString);
	    prefEditor.commit();

	    // soundHelper.init runs after SOUND_PREF_KEY is committed.
	    soundHelper.init(MainActivity.this);
	    com.calmerel.toolbox.apps.AppTabFragment.scanInstalledApps(this);
	}

	// init slide menu
	View actionBar = getLayoutInflater().inflate(R.layout.s_title_bottom, null);

	this.a(actionBar);
	getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new MenuListFragment()).commit();

	// customize the SlidingMenu
	SlidingMenu sm = a();
	sm.e();
	sm.b(R.drawable.shadow);
	sm.d();
	sm.a(0.35f);
	sm.a(2);

	// currentFragment must be set here, because replaceFragment removes it before adding the next
	// one.
	currentFragment = new ManageSystemFragment();
	if (pageCheck != pageZero) {
	    Bundle bundle = new Bundle();
	    bundle.putInt("first_page", pageCheck);
	    currentFragment.setArguments(bundle);
	}
	getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();

	findViewById(R.id.head_top).setOnClickListener(new MenuToggleListener(this));

	moreAppsButton = (ImageView) findViewById(R.id.lightning);
	moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));

	// set title
	titleView = (TextView) findViewById(R.id.title_text);
	// This goes through the override below, so titleView must already be assigned, as on the line
	// above.
	setTitle(R.string.clean_title);

	CleanScheduler.schedule(this);

    }

    /**
     * Called by MoreAppsClickListener. It logs "so_moreapps" before it opens
     * MoreApplicationsHtmlActivity.
     */
    final void openMoreApps() {
	zadlcjferfedlfewyivaz.onEvent(getApplicationContext(), "so_moreapps");
	startActivity(new Intent(MainActivity.this, MoreApplicationsHtmlActivity.class));
    }

    @Override
    public void setTitle(int title) {
	titleView.setText(title);
    }

    /**
     * Removes the old fragment and adds the new one in a single transaction.
     * commitAllowingStateLoss lets this run after the state is saved, but the change can then be
     * lost on restore. currentFragment is updated so the next call removes the right fragment.
     */
    public final void replaceFragment(Fragment fragment) {
	getSupportFragmentManager().beginTransaction().remove(currentFragment).add(R.id.content_frame, fragment)
		.commitAllowingStateLoss();
	currentFragment = fragment;
	a().b();
    }

    @Override
    protected void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
	super.onRestart();

    }

    @Override
    protected void onPause() {
	super.onPause();
	// Paired with the onResume call to zadlcjferfedlfewyivaz above.
	zadlcjferfedlfewyivaz.onPause(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
	return super.onPrepareOptionsMenu(menu);
    }

    boolean isBusy = false;

    private void reservedMainOne() {}

    private void reservedMainTwo() {}

    private void reservedMainThree() {}

    private void reservedMainFour() {}

}
