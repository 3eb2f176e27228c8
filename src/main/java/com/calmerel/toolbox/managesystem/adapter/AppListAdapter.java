/*
 * Shows a list of CacheItem entries as rows with an icon, a name and a formatted package size.
 * Each row view is inflated once, and an AppViewHolder kept in its tag is reused when the list
 * recycles the view. Icons come from IconLoader, which may return a drawable at once or later
 * through IconLoadCallback, which checks the icon view's tag before applying the image.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.loader.IconLoader;
import com.calmerel.toolbox.managesystem.model.CacheItem;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {
	/**
	 * Raw list; getAppInfo and getView cast each element to CacheItem, so every entry must be one.
	 */
	private List apps;
	private Context context;
	private LayoutInflater inflater;
	private IconLoader iconLoader;

	public AppListAdapter(Context ctx, List appList) {
		context = ctx;
		iconLoader = new IconLoader(context);
		apps = appList;
		inflater = LayoutInflater.from(context);
	}

	private void reservedSlotA1() {

	}
	private void reservedSlotA2() {

	}
	private void reservedSlotA3() {

	}
	private void reservedSlotA4() {

	}

	/**
	 * Casts without checking, so an out-of-range position throws from the list itself.
	 */
	public final CacheItem getAppInfo(int position) {
		return (CacheItem) apps.get(position);
	}

	public final int getCount() {
		return apps.size();
	}

	public final Object getItem(int position) {
		return getAppInfo(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	public final long getItemId(int position) {
		return 0;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		AppViewHolder holder;
		// A null view means no row to recycle: inflate one and keep its holder in the tag for
		// later reuse.
		if (view == null) {
			holder = new AppViewHolder(this);
			view = inflater.inflate(R.layout.adapter_cmp_appmanager_list_item, null);
			holder.iconView = (ImageView) view.findViewById(R.id.appIconView);
			holder.nameView = (TextView) view.findViewById(R.id.appNameVew);
			holder.sizeView = (TextView) view.findViewById(R.id.appSizeView);
			view.setTag(holder);
		} else {
			holder = (AppViewHolder) view.getTag();
		}
		try {
			CacheItem entity = (CacheItem) apps.get(position);
			String pkgName = entity.getPackageName();
			// The tag lets the async callback check that the row still shows this package
			holder.iconView.setTag(pkgName);
			// Reset to the default icon first so a recycled row never keeps the previous package's
			// icon while the new one loads.
			holder.iconView.setImageResource(R.drawable.app_default_icon);
			// A non-null result is applied at once; otherwise the callback sets the icon when
			// loading finishes.
			Drawable iconDrawable = iconLoader.loadIcon(pkgName, new IconLoadCallback(this, holder));
			if (iconDrawable != null) {
				holder.iconView.setImageDrawable(iconDrawable);
			}
			holder.nameView.setText(entity.getName());
			// The human-readable size from Formatter.formatFileSize is the single argument of the
			// size_of_app_package format string.
			holder.sizeView.setText(String.format(context.getResources().getString(R.string.size_of_app_package), new Object[] { Formatter.formatFileSize(context, entity.getSize()) }));
		} catch (IllegalStateException e) {
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		return view;
	}
}
