/*
 * Applies an icon that IconLoader delivers later to an AppListAdapter row. It uses the package tag
 * that getView set on the holder's icon view before loading began.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.calmerel.toolbox.loader.IconLoadListener;

final class IconLoadCallback implements IconLoadListener {
	private final AppViewHolder holder;
	final AppListAdapter adapter;

	IconLoadCallback(AppListAdapter adapter, AppViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	private void reservedSlotB1() {

	}

	@Override
	public final void onIconLoaded(Drawable appIcon, String packageName) {
		// Skip the icon if the row was recycled for another package meanwhile
		if (appIcon != null && !TextUtils.isEmpty(packageName) && packageName.equals(holder.iconView.getTag())) {
			holder.iconView.setImageDrawable(appIcon);
		}
	}
}
