/*
 * Shows ComponentInfo entries as two-line rows. The title is the 1-based position, a percent sign,
 * the activity label and the class name; the subtitle is the package name. Rows are inflated once
 * and their LanguageViewHolder is reused from the view's tag. The interface language is read once,
 * in the constructor, and it decides whether a space goes between the label and the class name.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.managesystem.model.ComponentInfo;

import java.util.List;

public final class LanguageAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private String language;
	private LayoutInflater inflater;

	public LanguageAdapter(Context context, List items) {
		// Read only here, so a later locale change is not seen by this adapter.
		language = context.getResources().getConfiguration().locale.getLanguage();
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	private void reservedSlotD1() {

	}
	private void reservedSlotD2() {

	}
	private void reservedSlotD3() {

	}
	private void reservedSlotD4() {

	}

	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns null for every position; row data is reached only inside getView.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		LanguageViewHolder holder;
		if (view == null) {
			holder = new LanguageViewHolder(this);
			view = inflater.inflate(R.layout.adapter_cmp_appmanager_uninstall_list_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.titleView);
			holder.subtitleView = (TextView) view.findViewById(R.id.subtitleView);
			view.setTag(holder);
		} else {
			holder = (LanguageViewHolder) view.getTag();
		}
		// Every entry must be a ComponentInfo or the cast throws.
		ComponentInfo item = (ComponentInfo) items.get(position);
		// English needs a space between the label and the class name
		if (language.equals("en")) {
			// e.g. position 0 with label "Activity" and class "Main" gives "1%Activity Main".
			holder.titleView.setText(new StringBuilder(String.valueOf(position + 1)).append("%").append(context.getResources().getString(R.string.activity_label)).append(" ").append(item.getClassName()).toString());
		} else {
			holder.titleView.setText(new StringBuilder(String.valueOf(position + 1)).append("%").append(context.getResources().getString(R.string.activity_label)).append(item.getClassName()).toString());
		}
		holder.subtitleView.setText(item.getPackageName());
		return view;
	}
}
