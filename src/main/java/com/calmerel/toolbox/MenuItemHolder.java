package com.calmerel.toolbox;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class MenuItemHolder holds reference to the icon and labels view.
 *
 */
final class MenuItemHolder {
		
	/** The icon view. */
	public ImageView iconView;

	/** The label view. */
	public TextView labelView;
	
	private void reservedHolderOne() {}
	
	private void reservedHolderTwo() {}
	
	private void reservedHolderThree() {}
	
	private void reservedHolderFour() {}

}
