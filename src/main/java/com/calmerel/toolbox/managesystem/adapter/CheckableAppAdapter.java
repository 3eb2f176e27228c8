/*
 * Lists running processes from ProcessScanner as checkable rows showing icon, whitelist marker,
 * name, memory share and size. Checkbox clicks go to CheckClickListener, which writes the
 * selectable flag on the shared items and updates the selected-package set. notifyDataSetChanged
 * rebuilds all data from a fresh scanner and then applies the select-all or clear-all request
 * flagged in ProcessManagerFragment.
 */
package com.calmerel.toolbox.managesystem.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmerel.toolbox.R;
import com.calmerel.toolbox.loader.IconLoader;
import com.calmerel.toolbox.managesystem.ProcessManagerFragment;
import com.calmerel.toolbox.managesystem.cleaner.ProcessScanner;
import com.calmerel.toolbox.managesystem.model.ListItem;
import com.calmerel.toolbox.managesystem.model.ProcessInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A checkable process list. items and selectedPackages are static, so all instances share them, and
 * the click listeners reach them through the class.
 */
public final class CheckableAppAdapter extends BaseAdapter {
    public static List items = new ArrayList<>();
    public static Set selectedPackages = new HashSet<>();
    private Context context;
    private LayoutInflater inflater;
    private IconLoader iconLoader;
    /**
     * Always two decimals, e.g. 1.5 becomes "1.50".
     */
    private DecimalFormat sizeFormat = new DecimalFormat("0.00");
    /**
     * Public because CheckClickListener reads its processes, isProtected and selectedPackages.
     */
    public ProcessScanner scanner;

    public CheckableAppAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        scanner = new ProcessScanner(context);
        items = scanner.buildProcessList();
        // selectedPackages becomes the scanner's own set rather than a copy, so a
        // change to either shows in both.
        selectedPackages = scanner.selectedPackages;
        iconLoader = new IconLoader(context);
    }

    private void reservedSlotF1() {
    }

    private void reservedSlotF2() {
    }

    private void reservedSlotF3() {
    }

    private void reservedSlotF4() {
    }

    public final int getCount() {
        return items.size();
    }

    /**
     * Returns null for every position, so callers read items directly.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        CheckableViewHolder holder;
        if (convertView == null) {
            holder = new CheckableViewHolder(this);
            convertView = inflater.inflate(R.layout.adapter_lst_processlist_list_row_item, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconView);
            holder.statusView = (ImageView) convertView.findViewById(R.id.statusView);
            holder.statusView.setEnabled(false);
            holder.nameView = (TextView) convertView.findViewById(R.id.nameView);
            holder.sizeView = (TextView) convertView.findViewById(R.id.sizeView);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            convertView.setTag(holder);
        } else {
            holder = (CheckableViewHolder) convertView.getTag();
        }
        // The ListItem's getName value keys the icon lookup and the tag; the label below shows
        // getPackageName instead.
        String packageName = ((ListItem) items.get(position)).getName();
        // The tag is set before loading so CheckableIconCallback can spot a row recycled for
        // another package.
        holder.iconView.setTag(packageName);
        holder.iconView.setImageResource(R.drawable.app_default_icon);
        Drawable iconDrawable = iconLoader.loadIcon(packageName, new CheckableIconCallback(this, holder));
        if (iconDrawable != null) {
            holder.iconView.setImageDrawable(iconDrawable);
        }

        // Recycled rows may carry the marker, so non-whitelisted rows have their background reset
        // to none.
        if (((ListItem)items.get(position)).isWhitelisted()) {
            holder.statusView.setBackgroundResource(R.drawable.accessibility_item_enabled);
        } else {
            holder.statusView.setBackgroundResource(0);
        }

        holder.nameView.setText(((ListItem)items.get(position)).getPackageName());
        String args = context.getResources().getString(R.string.lst_processlist_percent_label);
        // Memory is reported in KB
        double mb = ((ListItem)items.get(position)).getMemory() / 1024D;

        holder.sizeView.setText(String.format(args, ((ListItem)items.get(position)).getPercent(), sizeFormat.format(mb)+"MB"));
        // A focusable checkbox inside a list row would take focus away from the row itself.
        holder.checkBox.setFocusable(false);
        holder.checkBox.clearFocus();

        // Restored from the item on every bind because a recycled checkbox keeps its last state.
        holder.checkBox.setChecked(((ListItem)items.get(position)).isSelectable());

        CheckBox checkBox = holder.checkBox;
        // A fresh listener per bind captures this position, replacing the one left from the view's
        // previous row.
        checkBox.setOnClickListener(new CheckClickListener(this, checkBox, packageName, position));
        return convertView;
    }

    /**
     * Every notify rescans the processes and replaces both static fields, so selection survives
     * only through selectedPackages and the two fragment flags.
     */
    public final void notifyDataSetChanged() {
        scanner = new ProcessScanner(context);
        items = scanner.buildProcessList();
        selectedPackages = scanner.selectedPackages;

        // Select all requested: check every item and add unprotected packages to the selection
        if (ProcessManagerFragment.listReady) {
            for (int i = 0; i < items.size(); i++) {
                ((ListItem)items.get(i)).setSelectable(true);
                // The flag is reset inside the loop, so with no items it stays true until a later
                // call finds some.
                ProcessManagerFragment.listReady = false;
            }
            // Bounded by processes but indexing items too, so items needs at least as many entries
            // as processes.
            for (int j = 0; j < scanner.processes.size(); j++) {
                if (!scanner.isProtected(((ListItem)items.get(j)).getName())) {
                    selectedPackages.add(((ProcessInfo)scanner.processes.get(j)).getPackageName());
                }
            }
        } if (ProcessManagerFragment.listDirty) {
            for (int i = 0; i < items.size(); i++) {
                ((ListItem)items.get(i)).setSelectable(false);
                ProcessManagerFragment.listDirty = false;
            } selectedPackages.clear();
        }

        // Observers are told only after both static fields are replaced, so the redraw sees the
        // new data.
        super.notifyDataSetChanged();
    }
}
