package com.calmerel.toolbox.managesystem.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class ReceiverRegistry
{
  public static List timeReceivers;
  public static List systemReceivers;
  public static List receiverProcessNames;
  public static List widgetReceivers;
  public static List widgetProcessNames;

  /**
   * Fills the static lists from the package manager. It must run before ProcessFilter.isKillable,
   * which reads widgetProcessNames. Every query passes the same flag value, 512.
   */
  public static void collectReceivers(Context paramContext) {

      PackageManager localPackageManager = paramContext.getApplicationContext().getPackageManager();

      Intent localIntent5 = new Intent("android.intent.action.TIMEZONE_CHANGED");

      timeReceivers = new ArrayList();
      timeReceivers = localPackageManager.queryBroadcastReceivers(localIntent5, 512);

      localIntent5 = new Intent("android.intent.action.TIME_SET");
      timeReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.TIME_TICK");
      timeReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.TIME_SET");
      timeReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.DATE_CHANGED");
      timeReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      systemReceivers = new ArrayList();

      // MAIN with LAUNCHER is queried as a broadcast, so it matches only receivers that declare
      // that filter, not launcher activities.
      localIntent5 = new Intent("android.intent.action.MAIN");
      localIntent5.addCategory("android.intent.category.LAUNCHER");
      systemReceivers = localPackageManager.queryBroadcastReceivers(localIntent5, 512);

      localIntent5 = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.provider.Telephony.SMS_RECEIVED");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.NEW_OUTGOING_CALL");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.WALLPAPER_CHANGED");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.ACTION_POWER_CONNECTED");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.PROVIDER_CHANGED");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.ACTION_SHUTDOWN");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.GTALK_CONNECTED");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.SCREEN_OFF");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.INPUT_METHOD_CHANGED");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.PACKAGE_DATA_CLEARED");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      localIntent5 = new Intent("android.intent.action.REBOOT");
      systemReceivers.addAll(localPackageManager.queryBroadcastReceivers(localIntent5, 512));

      // CALL is resolved as activities, not receivers. ResolveInfo.activityInfo is filled in for
      // both, so the process-name loop below works on either kind.
      localIntent5 = new Intent("android.intent.action.CALL");
      systemReceivers.addAll(localPackageManager.queryIntentActivities(localIntent5, 512));

      widgetReceivers = new ArrayList();

      localIntent5 = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
      widgetReceivers = localPackageManager.queryBroadcastReceivers(localIntent5, 512);

      // Time-related receivers are merged in here, so their processes also end up in
      // widgetProcessNames and ProcessFilter.isKillable treats them as not killable.
      widgetReceivers.addAll(timeReceivers);

      receiverProcessNames = new ArrayList();

      widgetProcessNames = new ArrayList();

      // Gets one entry per resolved component, so a process with several matches appears several
      // times.
      for (int i = 0; i < systemReceivers.size(); i++)
        receiverProcessNames.add(((ResolveInfo)systemReceivers.get(i)).activityInfo.processName);

      for (int j = 0; j < widgetReceivers.size(); j++)
        widgetProcessNames.add(((ResolveInfo)widgetReceivers.get(j)).activityInfo.processName);
    }
}
