/*
 * Holds the data for one application row: an icon, a name, a version line, a size string and a
 * checked flag. AppListAdapter reads these back when it draws the row.
 */
package com.calmerel.toolbox.applist;

import android.graphics.drawable.Drawable;

import com.calmerel.toolbox.util.AppInfoLoader;

public final class AppItem {
  private Drawable icon;
  private String name;
  private String version;
  /**
   * Both setSize overloads write this one field, so whichever call runs last decides the text
   * shown.
   */
  private String size;
  private boolean checked;
  
  public final Drawable getIcon() {
    return this.icon;
  }

  public final void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public final void setName(String name) {
    this.name = name;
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

  /**
   * A stored size in kilobytes, kept formatted.
   */
  public final void setSize(int size) {
    this.size = AppInfoLoader.formatSize(String.valueOf(size));
  }

  /**
   * The storage label (device or SD card); the row shows it on its version line.
   */
  public final void setLocation(String location) {
    // This shares the version field with setVersion, so a later call to either one replaces the
    // value the other set.
    this.version = location;
  }

  public final void setChecked(boolean checked) {
    this.checked = checked;
  }
  
  public final boolean isChecked() {
    return this.checked;
  }
}
