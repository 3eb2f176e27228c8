/*
 * Holds one LanguageAdapter row's title and subtitle views so getView can reuse them through the
 * row's tag.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.widget.TextView;

public final class LanguageViewHolder {
	final LanguageAdapter owner;
	TextView subtitleView;
	TextView titleView;

	public LanguageViewHolder(LanguageAdapter owner) {
		this.owner = owner;
	}
	private void reservedSlotE1() {
	}

	private void reservedSlotE2() {
	}

	private void reservedSlotE3() {
	}

	private void reservedSlotE4() {
	}
}
