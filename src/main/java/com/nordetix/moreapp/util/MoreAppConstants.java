/*
 * Holds string key constants; callers must use these exact literal values, which are not the field
 * names.
 */
package com.nordetix.moreapp.util;

public class MoreAppConstants {

	public static final String KEY_DATA_AD_ID="rcad_id";
	/**
	 * GoogleAnalytics推广数据参数
	 */
    public static final String KEY_DATA_GA_GOOGLEPLAY_PARAMS="ga_googleplay_params";
	
}
