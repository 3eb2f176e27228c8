/*
 * Holds one AppListAdapter row's icon, name and size views, so that getView can reuse them without
 * searching the view tree again.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
	ImageView iconView;
	TextView nameView;
	final AppListAdapter owner;
	TextView sizeView;

	public AppViewHolder(AppListAdapter owner) {
		this.owner = owner;
	}

	private void reservedSlotC1() {

	}
	private void reservedSlotC2() {

	}
	private void reservedSlotC3() {

	}
	private void reservedSlotC4() {

	}
}
