/*
 * The loader is read once, at construction, so a later change to AppsFragment.loader does not
 * reach a task already built.
 */
package com.calmerel.toolbox.apps;

/**
 * The device tab's scan: ScanInstalledTask, then AppsFragment's loader.
 */
final class AppsScanTask
extends ScanInstalledTask
{

	AppsScanTask()
	{
		super ( AppsFragment.loader );
	}

}
