/*
 * Binds each HistoryItem to a recycled row view. While binding, it reads the ListView's checked
 * positions and can turn the clear action off through ClearHistoryFragment.setClearEnabled. The
 * adapter must be attached to a ListView, because getView casts its parent to one and keeps it in
 * listView.
 */
package com.calmerel.toolbox.clearhistory;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmerel.toolbox.R;

import java.util.List;

/**
 * Row adapter for the clear-history list: icon, label and a checkbox that shows the ListView's
 * checked position.
 */
public final class HistoryAdapter extends ArrayAdapter<HistoryItem> {
	private ListView listView;
	private List<HistoryItem> items;
	private LayoutInflater inflater;
	static protected final CheckBox nullCheckBox = null;

	public HistoryAdapter(final Context context, final List<HistoryItem> objects) {
		super(context, 0, objects);
		this.items = objects;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		HistoryItem item = getItem(position);
		listView = (ListView) parent;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.clearhistoryitemlayout, null);
		}
		((ImageView) convertView.findViewById(R.id.clearicon)).setImageDrawable(item.getIcon());
		((TextView) convertView.findViewById(R.id.cleartext)).setText(item.getLabel());
		final CheckBox cb = (CheckBox) convertView.findViewById(R.id.clearCheckBox);

		final SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
		cb.setChecked(items.get(position).isChecked());
		// an unchecked position disables clearing
		if (position == 0) {
			if (checkedItems.get(0)) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
				ClearHistoryFragment.setClearEnabled(false);
			}
		}
		// For position n this checks rows 1 to n, and each pass overwrites the box, so it ends
		// showing row n's state. Any unchecked row among them turns clearing off. For example, at
		// position 3 with row 2 unchecked and row 3 checked, the box is checked but clearing is
		// disabled.
		for (int i = 0; i < position; i++) {
			if (checkedItems.get(i + 1)) {
				cb.setChecked(true);
			} else {
				cb.setChecked(false);
				ClearHistoryFragment.setClearEnabled(false);
			}
		}
		// Both branches set padding because a recycled view may still carry the previous row's
		// value; rows after index 8 get a top offset of -150.
		if (position > 8) {
			cb.setPadding(0, -150, 0, 0);
		} else {
			cb.setPadding(0, 0, 0, 0);
		}
		return convertView;
	}
}
