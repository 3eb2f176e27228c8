/*
 * Binds AppItem objects to rows of a ListView and draws each item's icon, name, size and version
 * text. The check box on a row ends up following the ListView's own checked-item positions, so the
 * list's choice state decides it rather than the item alone.
 */
package com.calmerel.toolbox.applist;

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

public final class AppListAdapter extends ArrayAdapter<AppItem> {
  protected static final CheckBox emptyCheckBox = null;
  private List<AppItem> items;
  private LayoutInflater inflater;
  /**
   * getView sets this from its parent on every call, so getView needs that parent to be a
   * ListView.
   */
  private ListView listView;

  public AppListAdapter(Context context, List<AppItem> items) {
    // Resource id 0 is passed because getView inflates its own layout, so ArrayAdapter never
    // builds its default view.
    super(context, 0, items);
    this.items = items;
    inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }
  
  public final View getView(int position, View view, ViewGroup parent) {
    final AppItem item = getItem(position);
    listView = (ListView) parent;
    // A recycled row is only rebound, so every field below is set on each call to keep no stale
    // data from an earlier position.
    if (view == null) {
      view = inflater.inflate(R.layout.application_info, null);
    }
    ImageView icon = (ImageView)view.findViewById(R.id.application_icon);
    icon.setImageDrawable(item.getIcon());
    TextView name = (TextView)view.findViewById(R.id.application_name);
    name.setText(item.getName());
    TextView size = (TextView)view.findViewById(R.id.application_size);
    size.setText(item.getSize());
    TextView version = (TextView)view.findViewById(R.id.application_version);
    version.setText(item.getVersion());
    CheckBox box = (CheckBox)view.findViewById(R.id.application_check);
    SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
    // The item's own flag is only the starting value; the steps below replace it with the
    // ListView's checked state.
    box.setChecked(this.items.get(position).isChecked());
    // Position 0 makes no loop passes, so it reads its own checked state here.
    if (position==0){
  	  if(checkedItems.get(0)){
  		  box.setChecked(true);
  	  }else{
  		  box.setChecked(false);
  	  }
    }
    // Each pass overwrites the box, so only the last pass, i = position - 1, counts, and it reads
    // position itself. For position 3 the passes read 1, 2 and 3, and position 3 decides.
    for (int i=0; i<position; i++){
  	  if(checkedItems.get(i+1)){
  		  box.setChecked(true);
  	  }else{
  		  box.setChecked(false);
  	  }
    }
    return view;
  }
}
