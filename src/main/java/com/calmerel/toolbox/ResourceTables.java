/*
 * Holds static lookup tables for other screens: drawable id arrays, shortcut action strings, and
 * integer toggle tables. It also has getLabels, which resolves twelve label strings through a
 * Context. Every array is public and final, but final fixes only the reference, so any caller can
 * overwrite elements that every other user reads.
 */
package com.calmerel.toolbox;

import android.content.Context;

import com.calmerel.toolbox.R.drawable;
import com.calmerel.toolbox.R.id;

/**
 * The Class ResourceTables gives access to resource ids and shortcut actions.
 */
public final class ResourceTables {
    
    /**
     * Seven icons, in the order wifi, gps, rotation, bluetooth, flight, bright, sound.
     */
    public static final int[] toolIconIds = { drawable.w_wifi, drawable.w_gps,
		drawable.w_rotation, drawable.w_bluetooth, drawable.w_flight,
		drawable.w_bright, drawable.w_sound };
    
    /**
     * Twelve entries, set_0 to set_10 then set_bm. That is the same count that getLabels returns.
     */
    public static final int[] settingIconIds = { drawable.set_0, drawable.set_1, 
    	drawable.set_2, drawable.set_3, drawable.set_4, drawable.set_5,
    	drawable.set_6, drawable.set_7, drawable.set_8,
    	drawable.set_9, drawable.set_10, drawable.set_bm};
    
    /**
     * This dark set and the light and gray sets below each have eleven entries. The name order is
     * the same in all three, so one index selects the same icon in each style.
     */
    public static final int[] darkIconIds = { drawable.d_cpu,
    	drawable.d_rocket, drawable.d_broom, drawable.d_box,
    	drawable.d_trophy, drawable.d_sd, drawable.d_batt,
    	drawable.d_eye, drawable.d_note, drawable.d_focus,
    	drawable.d_binocular};
    
    public static final int[] lightIconIds = {drawable.sun_tool,
    	drawable.sun_rocket, drawable.sun_broom, drawable.sun_box,
    	drawable.sun_trophy, drawable.sun_sd,drawable.sun_batt,
    	drawable.sun_eye, drawable.sun_note, drawable.sun_focus,
    	drawable.sun_binocular};
    
    public static final int[] grayIconIds = { drawable.gray_tool,
    	drawable.gray_rocket, drawable.gray_broom, drawable.gray_box,
    	drawable.gray_trophy, drawable.gray_sd, drawable.gray_batt,
    	drawable.gray_eye, drawable.gray_note, drawable.gray_focus,
    	drawable.gray_binocular};
    
    /**
     * Eleven action strings, all prefixed "com.calmerel.toolbox.".
     */
    public static final String[] shortcutActions={
    	"com.calmerel.toolbox.SHORTCUT",
    	"com.calmerel.toolbox.WIFI",
    	"com.calmerel.toolbox.GPS",
    	"com.calmerel.toolbox.BLUETOOTH",
    	"com.calmerel.toolbox.AIRPLANEMODE",
    	"com.calmerel.toolbox.SCREENROTATION",
    	"com.calmerel.toolbox.BATTERY",
    	"com.calmerel.toolbox.BRIGHTNESS",
    	"com.calmerel.toolbox.SOUND",
    	"com.calmerel.toolbox.VOLUME",
    	"com.calmerel.toolbox.OPTIMIZE"};
    
    /**
     * This table and the layout, summary and description tables each have eight integers, listed
     * in rising order.
     */
    public static final int[] toggleTitleIds={
    	2131099881,
    	2131099886,
    	2131099891, 
    	2131099896,
    	2131099901,
    	2131099906, 
    	2131099911, 
    	2131099916};
    
    public static final int[] toggleLayoutIds={
    	2130903107,
    	2130903108,
    	2130903109, 
    	2130903110,
    	2130903111,
    	2130903112, 
    	2130903113,
    	2130903114};
    
    public static final int[] toggleSummaryIds={
    	2131099882,
    	2131099887,
    	2131099892, 
    	2131099897,
    	2131099902,
    	2131099907, 
    	2131099912, 
    	2131099917};
    
    /**
     * Seven view ids, in the order wifi, bluetooth, gps, ap, screen, battery, ringer.
     */
    public static final int[] toggleIconIds={
    	id.wifi_icon,
    	id.bt_icon,
    	id.gps_icon, 
    	id.ap_icon,
    	id.screen_icon,
    	id.battery_icon, 
    	id.ringer_icon};
    
    public static final int[] toggleDescIds={
    	2131099883,
    	2131099888,
    	2131099893, 
    	2131099898,
    	2131099903,
    	2131099908, 
    	2131099913, 
    	2131099918};
    
    /**
     * Builds a new twelve-entry array on every call, from table_label_1 to table_label_12.
     */
    public static final String[] getLabels(Context context){
    	// Each call resolves the strings through the given context, so they follow that context's
    	// current configuration.
    	return new String[] { 
        	context.getString(R.string.table_label_1),
        	context.getString(R.string.table_label_2), 
        	context.getString(R.string.table_label_3),
        	context.getString(R.string.table_label_4), 
        	context.getString(R.string.table_label_5),
        	context.getString(R.string.table_label_6), 
        	context.getString(R.string.table_label_7), 
        	context.getString(R.string.table_label_8),
        	context.getString(R.string.table_label_9),
        	context.getString(R.string.table_label_10),
        	context.getString(R.string.table_label_11),
        	context.getString(R.string.table_label_12)};
    	 
    }
    
    private void reservedResOne() {}

		private void reservedResTwo() {}

		private void reservedResThree() {}

		private void reservedResFour() {}

}
