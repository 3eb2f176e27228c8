/*
 * Holder filled through setters; a new item has a null icon and label and stays unchecked until
 * set. When drawing, the adapter replaces the checked flag shown with the ListView's state.
 */
package com.calmerel.toolbox.clearhistory;

import android.graphics.drawable.Drawable;

/**
 * Row model for the clear-history list.
 */
public final class HistoryItem {
	private Drawable icon;
	private String label;
	private boolean checked;

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(final Drawable icon) {
		this.icon = icon;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public void setChecked(final boolean checked) {
		this.checked = checked;
	}

	public String getLabel() {
		return label;
	}

	public boolean isChecked() {
		return checked;
	}
}
