/*
 * Pairs a component's class name with its package name; both start null and change only through
 * the setters.
 */
package com.calmerel.toolbox.managesystem.model;

public final class ComponentInfo
{
  private String className;
  private String packageName;

  public final String getClassName()
  {
    return this.className;
  }

  public final void setClassName(String className)
  {
    this.className = className;
  }

  public final String getPackageName()
  {
    return this.packageName;
  }

  public final void setPackageName(String packageName)
  {
    this.packageName = packageName;
  }
}
