/*
 * Describes one running process: name, pid, package name and a numeric priority, with empty
 * strings and zero as defaults.
 */
package com.calmerel.toolbox.managesystem.model;

public final class ProcessInfo
{
  private String name = "";
  private int pid = 0;
  private String packageName = "";
  /**
   * ProcessScanner compares this with 300, 400 and 500 to decide which rows are selectable under
   * each choice model.
   */
  private int priority = 0;

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final void setPid(int pid)
  {
    this.pid = pid;
  }

  public final int getPid()
  {
    return this.pid;
  }

  public final void setPriority(int priority)
  {
    this.priority = priority;
  }

  public final void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public final String getPackageName()
  {
    return this.packageName;
  }

  public final int getPriority()
  {
    return this.priority;
  }
}
