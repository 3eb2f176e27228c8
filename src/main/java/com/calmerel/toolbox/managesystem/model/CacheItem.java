/*
 * Holds one application found by CacheManager.scan: its label, its package name and its cache
 * size.
 */
package com.calmerel.toolbox.managesystem.model;

public final class CacheItem
{
  /**
   * Bytes, as reported by the stats callback; scan stores only values above 0.
   */
  private long size;
  private String name;
  private String packageName;

  public final long getSize()
  {
    return this.size;
  }

  public final void setSize(long size)
  {
    this.size = size;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }

  public final String getPackageName()
  {
    return this.packageName;
  }
}
