/*
 * Owns the SQLite file spOptimizationBoxManager.db at schema version 2 through one shared instance
 * from getInstance. It creates five tables for a new file and adds the icon-type widget table when
 * upgrading from version 1. Open failures come back from getWritableDatabase as null, which
 * callers must check.
 */
package com.calmerel.toolbox.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
	public final String cleanDataTable = "table_cleandata";
	public final String mainTable = "spOptimizationBox";
	public final String protectTable = "table_pretect";
	public final String widgetTable = "spOptimizationBoxWidget";
	public final String iconTypeWidgetTable = "spOptimizationBoxIconTypeWidget";
	private static DatabaseHelper instance = null;

	private int openCount = 0;

	public final synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = null;
		try {
			// Any exception while opening is dropped and null is returned; openCount rises only on
			// a successful open.
			db = super.getWritableDatabase();
		} catch (Exception e) {
		}
		if (db != null) {
			openCount++;
		}
		return db;
	}

	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ mainTable
				+ " ( _id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, appPackageName TEXT, appName TEXT, appSize_device INTEGER, appSize_sdcard INTEGER, appVersionName TEXT, appVersionCode TEXT, appType TEXT, appUPdatedAt TEXT )");

		// These two CREATE TABLE statements have no IF NOT EXISTS, which holds because onCreate
		// runs only for a new database.
		db.execSQL("CREATE TABLE " + cleanDataTable
				+ "(_id INTEGER PRIMARY KEY,cleansize LONG, cleandate LONG);");
		db.execSQL("CREATE TABLE " + protectTable
				+ "(_id INTEGER PRIMARY KEY,protect varchar(50));");

		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ widgetTable
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, widgetId INTEGER, iconList TEXT, iconColor TEXT, backgroundColor TEXT, lineType TEXT, lineColor TEXT, border TEXT, borderColor TEXT )");

		db.execSQL("CREATE TABLE IF NOT EXISTS "
				+ iconTypeWidgetTable
				+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, widgetId INTEGER, iconType TEXT )");
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the exact step from 1 to 2 is handled; any other pair of versions runs nothing.
		if (oldVersion == 1 && newVersion == 2) {
			db.execSQL("CREATE TABLE IF NOT EXISTS "
					+ iconTypeWidgetTable
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, widgetId INTEGER, iconType TEXT )");
		}
	}

	public DatabaseHelper(Context context, String name) {
		// Version 2 makes a new file go through onCreate and a version 1 file go through
		// onUpgrade.
		super(context, name, null, 2);
	}

	public static  DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// The context passed on the first call is the one kept, and contexts from later calls
			// are ignored.
			instance = new DatabaseHelper(context, "spOptimizationBoxManager.db");
		}
		return instance;
	}
}
