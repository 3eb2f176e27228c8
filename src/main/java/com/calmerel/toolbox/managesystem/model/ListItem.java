/*
 * One process list row, filled field by field by ProcessScanner.buildProcessList: name, memory,
 * percent text and the selectable and whitelisted flags. Every field starts at a non-null default
 * (empty strings, zero and false), so the getters return null only after a setter was given null.
 */
package com.calmerel.toolbox.managesystem.model;

public final class ListItem
{
  private String name = "";
  private String percent = "";
  private long memory = 0L;
  /**
   * Boxed Boolean objects; callers that unbox them get false unless a setter changed the value.
   */
  private Boolean selectable = Boolean.valueOf(false);
  private int uid = 0;
  private String packageName = "";
  private Boolean whitelisted = Boolean.valueOf(false);

  public final Boolean isWhitelisted()
  {
    return this.whitelisted;
  }

  public final void setUid(int uid)
  {
    this.uid = uid;
  }

  public final void setMemory(long memory)
  {
    this.memory = memory;
  }

  public final void setWhitelisted(Boolean whitelisted)
  {
    this.whitelisted = whitelisted;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setSelectable(Boolean selectable)
  {
    this.selectable = selectable;
  }

  public final void setPercent(String percent)
  {
    this.percent = percent;
  }

  public final String getPercent()
  {
    return this.percent;
  }

  public final void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public final long getMemory()
  {
    return this.memory;
  }

  public final Boolean isSelectable()
  {
    return this.selectable;
  }

  public final String getPackageName()
  {
    return this.packageName;
  }
}
