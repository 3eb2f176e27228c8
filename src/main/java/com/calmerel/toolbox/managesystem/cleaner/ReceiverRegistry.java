/*
 * Collects, into public static lists, the components that answer a fixed set of system intents,
 * grouped as time, system and widget components, plus the process names behind the system and
 * widget groups. Every collectReceivers call replaces all the lists. Other classes read the fields
 * directly, so they see what the latest call stored, and null before the first call.
 */
package com.calmerel.toolbox.managesystem.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public final class ReceiverRegistry
{
  /**
   * Receivers for time zone, time set, clock tick and date changes; they are also merged into
   * widgetReceivers.
   */
  public static List timeReceivers;
  public static List systemReceivers;
  /**
   * One process name per entry of systemReceivers, in the same order, so names can repeat.
   */
  public static List receiverProcessNames;
  public static List widgetReceivers;
  /**
   * One process name per entry of widgetReceivers, which includes the time receivers.
   */
  public static List widgetProcessNames;

  /**
   * Fills the static lists from the package manager. It must run before ProcessFilter.isKillable,
   * which reads widgetProcessNames. Every query passes the same flag, GET_DISABLED_COMPONENTS.
   */
  public static void collectReceivers(Context context) {

      // Uses the application context's package manager, so any context may be passed in.
      PackageManager packageManager = context.getApplicationContext().getPackageManager();

      Intent intent = new Intent("android.intent.action.TIMEZONE_CHANGED");

      // Each group starts from the list returned by its first query, which replaces the empty list
      // created here, and the later queries are appended to it.
      timeReceivers = new ArrayList();
      timeReceivers = packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS);

      intent = new Intent("android.intent.action.TIME_SET");
      timeReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.TIME_TICK");
      timeReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      // TIME_SET is queried a second time here, so its receivers appear twice in timeReceivers;
      // nothing removes duplicates.
      intent = new Intent("android.intent.action.TIME_SET");
      timeReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.DATE_CHANGED");
      timeReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      systemReceivers = new ArrayList();

      // Queried as broadcast receivers, so only receivers whose filters match MAIN with LAUNCHER
      // are returned.
      intent = new Intent("android.intent.action.MAIN");
      intent.addCategory("android.intent.category.LAUNCHER");
      systemReceivers = packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS);

      intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.NEW_OUTGOING_CALL");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.WALLPAPER_CHANGED");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.ACTION_POWER_CONNECTED");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.PROVIDER_CHANGED");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.ACTION_SHUTDOWN");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.GTALK_CONNECTED");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.SCREEN_OFF");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.INPUT_METHOD_CHANGED");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.PACKAGE_DATA_CLEARED");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      intent = new Intent("android.intent.action.REBOOT");
      systemReceivers.addAll(packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS));

      // CALL is resolved as activities rather than receivers; the loop below can still read
      // activityInfo, which ResolveInfo fills for activities.
      intent = new Intent("android.intent.action.CALL");
      systemReceivers.addAll(packageManager.queryIntentActivities(intent, PackageManager.GET_DISABLED_COMPONENTS));

      widgetReceivers = new ArrayList();

      intent = new Intent("android.appwidget.action.APPWIDGET_UPDATE");
      widgetReceivers = packageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS);

      // Time-related receivers are merged in here, so their processes also end up in
      // widgetProcessNames and ProcessFilter.isKillable treats them as not killable.
      widgetReceivers.addAll(timeReceivers);

      receiverProcessNames = new ArrayList();

      widgetProcessNames = new ArrayList();

      // Names are added in list order with no duplicate check, so a process behind several
      // components is listed several times.
      for (int i = 0; i < systemReceivers.size(); i++)
        receiverProcessNames.add(((ResolveInfo)systemReceivers.get(i)).activityInfo.processName);

      for (int j = 0; j < widgetReceivers.size(); j++)
        widgetProcessNames.add(((ResolveInfo)widgetReceivers.get(j)).activityInfo.processName);
    }
}
