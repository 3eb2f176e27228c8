/*
 * Reads the cleaner's settings from the private toolbox_prefs preferences on every call, so
 * changes written elsewhere show up at once; nothing here writes them.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.content.Context;

public final class SettingsStore
{
  private Context context;

  public SettingsStore(Context context)
  {
    this.context = context;
  }

  public final boolean isShowSystemProcess()
  {
    return this.context.getSharedPreferences("toolbox_prefs", Context.MODE_PRIVATE).getBoolean("show_system_process", true);
  }

  public final String getChoiceModel()
  {
    // ProcessScanner compares this with normal and happy; any other value makes no row selectable
    // there.
    return this.context.getSharedPreferences("toolbox_prefs", Context.MODE_PRIVATE).getString("choice_model", "normal");
  }

  public final boolean isAutoClean()
  {
    return this.context.getSharedPreferences("toolbox_prefs", Context.MODE_PRIVATE).getBoolean("auto_clean", true);
  }

  public final String getCleanFrequency()
  {
    // Stored as a string, so the default is the text 2 and callers must parse it.
    return this.context.getSharedPreferences("toolbox_prefs", Context.MODE_PRIVATE).getString("clean_frequency", String.valueOf(2));
  }

}
