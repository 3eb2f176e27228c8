/*
 * Receives an icon loaded later for a CheckableAppAdapter row and puts it in that row's holder.
 * getView tags the icon view with the package name before requesting the load, and this callback
 * compares against that tag.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.calmerel.toolbox.loader.IconLoadListener;

final class CheckableIconCallback implements IconLoadListener {
	private final CheckableViewHolder holder;
	final CheckableAppAdapter owner;

	CheckableIconCallback(CheckableAppAdapter owner, CheckableViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	private void reservedSlotG1() {

	}

    @Override
	public final void onIconLoaded(Drawable iconDrawable, String packageName) {
		// Skip the icon if the row was recycled for another package meanwhile
		if (iconDrawable != null && !TextUtils.isEmpty(packageName)
                && packageName.equals(holder.iconView.getTag())) {
			holder.iconView.setImageDrawable(iconDrawable);
		}
	}
}
