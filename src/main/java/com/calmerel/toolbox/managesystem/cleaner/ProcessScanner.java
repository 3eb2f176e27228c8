/*
 * Builds process list rows from RunningAppScanner entries. A row is selectable when
 * ProcessFilter.isKillable allows its package and the choice model in SettingsStore accepts its
 * priority. A row is whitelisted when its package has a row in table_pretect. Alongside the rows,
 * selectedPackages gathers the packages to select by default: selectable packages that are not
 * whitelisted.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calmerel.toolbox.database.DatabaseHelper;
import com.calmerel.toolbox.managesystem.model.ListItem;
import com.calmerel.toolbox.managesystem.model.ProcessInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ProcessScanner
{
  RunningAppScanner infoProvider;
  private SQLiteDatabase database;
  private DatabaseHelper dbHelper;
  /**
   * Created once with the scanner; buildProcessList appends to it and returns this same list.
   */
  public List items = new ArrayList();
  public List processes;
  public Set selectedPackages = new HashSet();
  Context context;
  private SettingsStore settings;

  public ProcessScanner(Context context)
  {
    this.context = context;
    this.infoProvider = new RunningAppScanner(context);
    this.settings = new SettingsStore(context);
  }

  /**
   * True when table_pretect has any row whose protect column equals the package name; a null name
   * gives false. Each call opens and closes its own database, so buildProcessList opens it once
   * per process.
   */
  public final boolean isProtected(String packageName)
  {
    boolean bool = false;
    if (packageName != null)
    {
      this.dbHelper = new DatabaseHelper(this.context, "spOptimizationBoxManager.db");

      if (this.dbHelper != null)
      {
        this.database = this.dbHelper.getWritableDatabase();
        if (this.database != null)
        {
          // The package name is passed as a bound argument, not joined into the SQL text.
          Cursor cursor = this.database.rawQuery("select * from " + "table_pretect" + " " + "where protect" + "=?", new String[] { packageName });
          if (cursor != null)
          {
            if (cursor.getCount() > 0)
              bool = true;
            cursor.close();
          }
          this.database.close();
        }
        this.dbHelper.close();
      }
    }
    return bool;
  }

  public final List buildProcessList()
  {
    this.processes = new ArrayList();
    this.processes = this.infoProvider.getAppEntries();
    MemoryInfoUtil memoryInfoUtil = new MemoryInfoUtil();
    for (int i = 0; i < this.processes.size(); ++i) {
      ListItem listItem = new ListItem();
      // A package that is not killable is never selectable, whatever the mode.
      if (ProcessFilter.isKillable(((ProcessInfo)this.processes.get(i)).getPackageName(), this.context)) {
        // Normal mode accepts priorities 400 and 500, and happy mode adds 300. Any other mode
        // string leaves the row at the ListItem default, not selectable.
        if (this.settings.getChoiceModel().equals("normal")) {
          if ((((ProcessInfo)this.processes.get(i)).getPriority() == 400) || (((ProcessInfo)this.processes.get(i)).getPriority() == 500)) {
            listItem.setSelectable(Boolean.valueOf(true));
            if (!(this.selectedPackages.contains(((ProcessInfo)this.processes.get(i)).getPackageName())))
              this.selectedPackages.add(((ProcessInfo)this.processes.get(i)).getPackageName());
          }
          else {
            listItem.setSelectable(Boolean.valueOf(false));
          }
        } else if (this.settings.getChoiceModel().equals("happy")) {
          if ((((ProcessInfo)this.processes.get(i)).getPriority() == 300) || (((ProcessInfo)this.processes.get(i)).getPriority() == 400) || (((ProcessInfo)this.processes.get(i)).getPriority() == 500)) {
            listItem.setSelectable(Boolean.valueOf(true));
            if (!(this.selectedPackages.contains(((ProcessInfo)this.processes.get(i)).getPackageName())))
              this.selectedPackages.add(((ProcessInfo)this.processes.get(i)).getPackageName());
          }
          else {
            listItem.setSelectable(Boolean.valueOf(false));
          }
        }
      }
      else {
        listItem.setSelectable(Boolean.valueOf(false));
      }
      listItem.setMemory(MemoryInfoUtil.getMemory(((ProcessInfo)this.processes.get(i)).getPid()));
      listItem.setName(((ProcessInfo)this.processes.get(i)).getPackageName());
      // selectedPackages ends up holding the selectable packages without a row in table_pretect:
      // whitelisted packages are removed from it.
      if (isProtected(((ProcessInfo)this.processes.get(i)).getPackageName())) {
        this.selectedPackages.remove(((ProcessInfo)this.processes.get(i)).getPackageName());
        listItem.setWhitelisted(Boolean.valueOf(true));
      }
      else {
        listItem.setWhitelisted(Boolean.valueOf(false));
      }
      listItem.setUid(((ProcessInfo)this.processes.get(i)).getPid());
      listItem.setPackageName(((ProcessInfo)this.processes.get(i)).getName());
      // The value is divided by 100 and a percent sign is appended: 1234 becomes 12.34%.
      listItem.setPercent(memoryInfoUtil.getMemoryPercent(((ProcessInfo)this.processes.get(i)).getPid()) / 100.0D + "%");
      this.items.add(listItem);
    }
    return this.items;
  }
}
