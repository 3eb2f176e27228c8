/*
 * Holds the fixed list of the publisher's own package names and opens the store's publisher
 * search. Callers get a fresh ArrayList copy of the list, so changing it never touches the array.
 */
package com.nordetix.moreapp.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The publisher's own applications and the store search for a publisher's apps.
 */
public class RCAppUtils {

	/**
	 * Package names of the publisher's applications shipped with this library; scans and lists leave
	 * them out.
	 */
	private static final String[] COMPANY_PACKAGES = { "com.calmerel.toolbox" };

	public static List<String> getAllCompanyApplicationPackages() {
		return new ArrayList<String>(Arrays.asList(COMPANY_PACKAGES));
	}

	/**
	 * Opens the store's search for every app of the publisher ("pub:" query).
	 */
	public static void searchApplicationsByAccount(Context context, String publisher) {
		// Uri.encode escapes spaces and symbols in the publisher so they cannot break the query
		// string.
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:" + Uri.encode(publisher))));
	}
}
