package com.calmerel.toolbox.managesystem.cleaner;

import android.content.Context;
import android.content.pm.PackageManager;

public final class ProcessFilter2
{
  private static PackageManager mPm;

  /**
   * Returns false for packages holding BIND_DEVICE_ADMIN or BIND_APPWIDGET, excluded by
   * ProcessFilter, or listed in widgetProcessNames. Any exception, such as an unknown package
   * name that is in neither list, leaves the result true.
   */
  public static boolean isKillable(String processName, Context context){

      boolean result = true;
      mPm = context.getApplicationContext().getPackageManager();

      try{

          // The checks short-circuit, so once one throws, the later ones are skipped. The name
          // lists come first: a process name that is no package makes the lookups throw.
          if (ProcessFilter.isExcluded(processName) || ReceiverRegistry.widgetProcessNames.contains(processName)
                  || mPm.checkPermission("android.permission.BIND_DEVICE_ADMIN", mPm.getApplicationInfo(processName, 512).packageName) == 0
                  || mPm.checkPermission("android.permission.BIND_APPWIDGET", mPm.getApplicationInfo(processName, 512).packageName) == 0 ){

              result = false;
          }
      }
      catch (Exception e)
      {
          System.out.println("i have trouble when judgekill");
          e.printStackTrace();
      }
      return result;
  }
}
