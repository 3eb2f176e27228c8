package com.calmerel.toolbox.applist;

import android.graphics.drawable.Drawable;

/**
 * Display data for one list row; size and version are already formatted strings.
 */
public final class AppItem {
  private Drawable icon;
  private String name;
  private String version;
  private String size;
  private boolean checked;
  private boolean selectAll;
  
  public final Drawable getIcon() {
    return this.icon;
  }

  public final void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public final void setName(String name) {
    this.name = name;
  }

  /**
   * One-shot flag that AppListAdapter.getView reads and then resets to false.
   */
  public final void setSelectAll(boolean flag){
	  this.selectAll = flag;	  
  }
  
  public final String getName() {
    return this.name;
  }

  public final void setVersion(String version) {
    this.version = version;
  }

  public final String getVersion() {
    return this.version;
  }

  public final void setSize(String size) {
    this.size = size;
  }

  public final String getSize() {
    return this.size;
  }
  
  public final boolean isChecked() {
    return this.checked;
  }

  public final boolean isSelectAll() {
	  return this.selectAll;
  }
}
