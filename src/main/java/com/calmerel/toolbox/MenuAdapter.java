/*
 * Adapter that draws the sliding menu rows from MenuListFragment's parallel titleIds and iconIds
 * arrays. Each row's background shows whether it is the fragment's selectedPosition. Views are
 * recycled through a MenuItemHolder stored in the view's tag.
 */
package com.calmerel.toolbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmerel.toolbox.R.color;

/**
 * The Class MenuAdapter Adapt list of menu item in ListFragment
 * 
 *
 */
final class MenuAdapter extends BaseAdapter{

	/**
	 * Instantiates a new menu adapter.
	 * 
	 * @param fragment
	 *            the menu fragment
	 */
	public MenuAdapter(MenuListFragment fragment) {
	    super();
	    this.fragment=fragment;
	    // Both colors are resolved once here, so the fragment must already have resources when it
	    // builds the adapter.
	    highlightColor=fragment.getResources().getColor(color.light_blue);
	    normalColor=fragment.getResources().getColor(color.black);
	}

	/** The owning menu fragment. */
	final MenuListFragment fragment;
	
	private int highlightColor;
	private int normalColor;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		// The row count follows titleIds, so iconIds needs at least as many entries, or getView
		// goes out of range.
		return fragment.titleIds.length;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int position) {
		// With no item objects and id 0 for every row, click handlers must work from the position.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		final MenuItemHolder holder;

		// A new row is inflated only when there is no recycled view. A recycled view's holder
		// comes back from its tag.
		if (convertView == null) {

			holder = new MenuItemHolder();
			LayoutInflater layoutInflater = fragment.getActivity()
					.getLayoutInflater();
			convertView = layoutInflater.inflate(R.layout.s_menu_item, null);

			holder.iconView = (ImageView) convertView
					.findViewById(R.id.menu_item_icon);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.menu_item_text);
			convertView.setTag(holder);
		} else {

			holder = (MenuItemHolder) convertView.getTag();
		}
		// Both branches set the color, because a recycled view keeps the last background it was
		// given.
		if (position == fragment.selectedPosition) {

			convertView
					.setBackgroundColor(highlightColor);
		} else {
			convertView.setBackgroundColor(normalColor);
		}
		holder.iconView.setImageResource(fragment.iconIds[position]);
		holder.labelView.setText(fragment.titleIds[position]);

		return convertView;
	}
	
	private void reservedAdapterOne() {}

	private void reservedAdapterTwo() {}

	private void reservedAdapterThree() {}

	private void reservedAdapterFour() {}

}
