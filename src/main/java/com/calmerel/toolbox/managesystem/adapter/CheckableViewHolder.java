/*
 * Holds the checkbox, icon, status marker, name and size views of one CheckableAppAdapter row.
 * getView stores it in the row's tag and reads it back when the row is recycled.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class CheckableViewHolder {
	public CheckBox checkBox;
	public ImageView iconView;
	public TextView nameView;
	final CheckableAppAdapter owner;
	public ImageView statusView;
	public TextView sizeView;

	public CheckableViewHolder(CheckableAppAdapter owner) {
		this.owner = owner;
	}
	private void reservedSlotI1() {
	}

	private void reservedSlotI2() {
	}

	private void reservedSlotI3() {
	}

	private void reservedSlotI4() {
	}
}
