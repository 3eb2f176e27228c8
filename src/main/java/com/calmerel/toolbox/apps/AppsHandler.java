package com.calmerel.toolbox.apps;

/**
 * The device tab's handler. The tabs share their list state, so it binds the list as
 * DeviceAppsHandler does.
 */
final class AppsHandler
extends DeviceAppsHandler
{
}
