/*
 * Shows the kinds of history as a checkable list and clears the checked ones only after the user
 * confirms. onCreateView rebuilds the rows from the label table and the icon table, and resets the
 * static state that the adapter and the dialog listeners read: context, helper, options, list,
 * select-all box and clear-all flag. The select-all box, row clicks and the adapter keep the box,
 * clearAll and the rows' checked positions in step. The clear button itself only opens the
 * question.
 */
package com.calmerel.toolbox.clearhistory;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.calmerel.toolbox.AnalyticsFragment;
import com.calmerel.toolbox.R;
import com.calmerel.toolbox.ResourceTables;

import java.util.ArrayList;
import java.util.List;

/**
 * Clear-history screen: one checkable row per kind of history, a select-all box and a clear
 * button that asks before ClearHistoryTask runs. The labels come from ResourceTables.getLabels:
 * all but the last three name the rows; the last three label the select-all box, the clear button
 * and the cancel button of the question asked before clearing.
 */
public final class ClearHistoryFragment extends AnalyticsFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Id of the only menu item; onOptionsItemSelected compares against it.
	 */
	final private int menuIdSend = 0;
	static ProgressDialog progressDialog;
	static Context context;
	static ListView listView;
	static boolean clearAll = false;
	static ClearHistoryHelper helper;
	static String[] options;
	/**
	 * Static so that the static setClearEnabled can reach it; it is null until the first
	 * onCreateView runs.
	 */
	private static CheckBox selectAllBox;
	private HistoryAdapter adapter;
	private final List<HistoryItem> items = new ArrayList<HistoryItem>();

	/**
	 * Row 0: empties the clipboard.
	 */
	static void clearData(final Context context) {
		final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			clipboard.clearPrimaryClip();
		} else {
			// Before API 28 the clip can only be replaced, here by an empty one.
			clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
		}
	}

	/**
	 * Sets clear-all and the select-all box together. HistoryAdapter passes false when it draws
	 * an unchecked row.
	 */
	static void setClearEnabled(final boolean enabled) {
		clearAll = enabled;
		if (selectAllBox != null) {
			selectAllBox.setChecked(enabled);
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.clearhistorylayout, null, false);
		// context is static, so it always holds the activity of the most recently created view.
		context = getActivity();
		// The helper gets the application context, which stays valid after the activity is gone.
		helper = new ClearHistoryHelper(context.getApplicationContext());
		options = ResourceTables.getLabels(context);
		// A new view always starts with clear-all off, and the rows built below start unchecked.
		clearAll = false;
		listView = (ListView) contentView.findViewById(R.id.history_list);
		selectAllBox = (CheckBox) contentView.findViewById(R.id.history_select_all);
		final Button clearButton = (Button) contentView.findViewById(R.id.history_clear_button);
		// With n labels, rows take 0 to n-4, and labels n-3, n-2 and n-1 go to the box, the clear
		// button and the dialog's cancel button; for example, 8 labels give 5 rows.
		selectAllBox.setText(options[options.length - 3]);
		clearButton.setText(options[options.length - 2]);
		// items is a field that survives view recreation, so without this the rows would be added
		// again on every onCreateView.
		items.clear();
		for (int i = 0; i < options.length - 3; i++) {
			final HistoryItem item = new HistoryItem();
			// Icons are indexed by the same position as the labels, so settingIconIds needs at
			// least as many entries as there are rows.
			item.setIcon(getResources().getDrawable(ResourceTables.settingIconIds[i]));
			item.setLabel(options[i]);
			items.add(item);
		}
		adapter = new HistoryAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// A click, not a checked-state listener: setClearEnabled also changes the box.
		selectAllBox.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.history_select_all) {
			// Every row and its checked position in the list take the box's state.
			clearAll = selectAllBox.isChecked();
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setChecked(clearAll);
				listView.setItemChecked(i, clearAll);
			}
			adapter.notifyDataSetChanged();
		} else if (v.getId() == R.id.history_clear_button) {
			final AlertDialog.Builder confirmDialog = new AlertDialog.Builder(getActivity());
			confirmDialog.setTitle(R.string.clearhistory_title);
			confirmDialog.setMessage(R.string.history_confirm);
			// The confirming button reuses the clear button's label.
			confirmDialog.setPositiveButton(options[options.length - 2], new ClearConfirmListener());
			confirmDialog.setNegativeButton(options[options.length - 1], new DismissDialogListener());
			confirmDialog.setCancelable(true);
			confirmDialog.create().show();
		}
	}

	/**
	 * The list has already toggled the row's checked position; redrawing the rows lets the
	 * adapter show it on the box and end clear-all when a row is unchecked.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		menu.add(Menu.NONE, menuIdSend, Menu.NONE, R.string.SUPPORT).setIcon(android.R.drawable.ic_menu_send);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == menuIdSend) {
			final AlertDialog.Builder helpDialog = new AlertDialog.Builder(getActivity());
			helpDialog.setTitle(R.string.Email_Support);
			helpDialog.setMessage(R.string.email_short_summary);
			helpDialog.setPositiveButton(R.string.Send_Email, new SupportEmailListener(this));
			helpDialog.setNegativeButton(R.string.Cancel, new CancelDialogListener(this));
			helpDialog.setCancelable(true);
			helpDialog.create().show();
			// Returning true marks the item as handled, so the superclass is not asked.
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
