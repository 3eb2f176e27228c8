/*
 * Reads and writes rows of the spOptimizationBox table through a database opened once in the
 * constructor from the shared DatabaseHelper. All updates match rows by appPackageName, and both
 * an insert and a full info update set the two size columns to 0. Each query asks for _id plus one
 * other column, copies column 1 of every row into an array, and closes the cursor.
 */
package com.calmerel.toolbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class AppRecordDao {

	/** インスタンス変数：SQLiteDatabaseオブジェクト */
	private SQLiteDatabase db = null;

	/** インスタンス変数：DatabaseHelperオブジェクト */
	private DatabaseHelper helper = null;

	/**
	 * コンストラクタ
	 *
	 * @param context
	 */
	public AppRecordDao(Context context) {
		this.helper = DatabaseHelper.getInstance(context);
		if(helper != null){
			// db stays null if the database cannot be opened. The query methods then return null, and
			// the write methods write nothing.
			db = this.helper.getWritableDatabase();
		}
	}

	/**
	 * This walks all matching rows and keeps the last value, so with duplicate package rows the
	 * last row returned wins. It returns null when no row matches.
	 */
	public final String getValue(String packageName, String getColumn) {
		String value = null;
		if (this.db != null) {
			String table = "spOptimizationBox";
			String[] columns = {"_id", getColumn};
			String where = "appPackageName = ?";
			String[] whereArgs = {packageName};
			String groupBy = null;
			String having = null;
			String orderBy = null;
			Cursor allRows = this.db.query(table, columns, where, whereArgs,
					groupBy, having, orderBy);
			int recCount = allRows.getCount();
			allRows.moveToFirst();
			for (int i = 0; i < recCount; i++) {
				value = allRows.getString(1);
				allRows.moveToNext();
			}
			allRows.close();
		}
		return value;
	}

	/**
	 * Every row whose appPackageName matches is changed. When none matches nothing is written; no
	 * row is inserted.
	 */
	public final void updateAppSizes(String packageName, int appSize_device,
			int appSize_sdcard) {
		ContentValues cv = new ContentValues();

		cv.put("appSize_device", Integer.valueOf(appSize_device));
		cv.put("appSize_sdcard", Integer.valueOf(appSize_sdcard));

		if (this.db != null)
			this.db.update("spOptimizationBox", cv, "appPackageName=?",
					new String[] { packageName });
	}

	/**
	 * setColumn becomes a column name in the SQL, so it must name a real column, while the value
	 * is bound.
	 */
	public final void updateIntColumn(String packageName, String setColumn, int value) {
		ContentValues cv = new ContentValues();

		cv.put(setColumn, Integer.valueOf(value));
		if (this.db != null)
			this.db.update("spOptimizationBox", cv, "appPackageName=?",
					new String[] { packageName });
	}

	public final void updateStringColumn(String packageName, String setColumn,
			String value) {
		ContentValues cv = new ContentValues();

		cv.put(setColumn, value);
		if (this.db != null)
			this.db.update("spOptimizationBox", cv, "appPackageName=?",
					new String[] { packageName });
	}

	/**
	 * No existing row is checked for, so two calls for one package leave two rows. SQLite column
	 * names ignore case, so appUpdatedAt matches the table's appUPdatedAt.
	 */
	public final void insertApp(String appPackageName, String appName, String appVersionName, String appVersionCode, String appUpdatedAt, String appType) {
		ContentValues content = new ContentValues();

		content.put("appPackageName", appPackageName);
		content.put("appName", appName);
		content.put("appSize_device", Integer.valueOf(0));
		content.put("appSize_sdcard", Integer.valueOf(0));
		content.put("appVersionName", appVersionName);
		content.put("appVersionCode", appVersionCode);
		content.put("appUpdatedAt", appUpdatedAt);
		content.put("appType", appType);

		if (this.db != null)
			this.db.insert("spOptimizationBox", null, content);
	}

	/**
	 * The single string "_id, appPackageName" goes into the SELECT list as two columns, so column
	 * 1 is appPackageName. The result has one entry per matching row and is empty when none
	 * matches.
	 */
	public final String[] findPackageNames(String packageName) {
		String[] value = null;
		if (this.db != null) {
			String table = "spOptimizationBox";
			String[] columns = { "_id, appPackageName" };
			String where = "appPackageName = ?";
			String[] whereArgs = { packageName };
			String groupBy = null;
			String having = null;
			String orderBy = null;
			Cursor allRows = this.db.query(table, columns, where, whereArgs,
					groupBy, having, orderBy);
			int recCount = allRows.getCount();
			allRows.moveToFirst();
			value = new String[recCount];
			for (int i = 0; i < recCount; i++) {
				value[i] = allRows.getString(1);
				allRows.moveToNext();
			}
			allRows.close();
		}
		return value;
	}

	/**
	 * Writing new info also resets both size columns to 0.
	 */
	public final void updateAppInfo(String packageName, String appName,
			String appVersionName, String appVersionCode, String appUpdatedAt,
			String appType) {
		ContentValues cv = new ContentValues();

		cv.put("appName", appName);
		cv.put("appSize_device", Integer.valueOf(0));
		cv.put("appSize_sdcard", Integer.valueOf(0));
		cv.put("appVersionName", appVersionName);
		cv.put("appVersionCode", appVersionCode);
		cv.put("appUpdatedAt", appUpdatedAt);
		cv.put("appType", appType);
		if (this.db != null)
			this.db.update("spOptimizationBox", cv, "appPackageName=?",
					new String[] { packageName });
	}

	/**
	 * Returns the package names of every row with this appType, in SQLite's default order, and an
	 * empty array when none matches.
	 */
	public final String[] findPackageNamesByType(String appType) {
		String[] value = null;
		if (this.db != null) {
			String table = "spOptimizationBox";
			String[] columns = { "_id, appPackageName" };
			String where = "appType = ?";
			String[] whereArgs = { appType };
			String groupBy = null;
			String having = null;
			String orderBy = null;
			Cursor allRows = this.db.query(table, columns, where, whereArgs,
					groupBy, having, orderBy);

			int recCount = allRows.getCount();
			allRows.moveToFirst();
			value = new String[recCount];
			for (int i = 0; i < recCount; i++) {
				value[i] = allRows.getString(1);
				allRows.moveToNext();
			}
			allRows.close();
		}
		return value;
	}

	/**
	 * order is raw ORDER BY text such as "appName ASC"; null leaves the order to SQLite.
	 */
	public final String[] listValuesOrderedBy(String column, String order) {
		String[] value = null;

		if (this.db != null) {
			String table = "spOptimizationBox";
			String[] columns = { "_id", column };
			String where = null;
			String[] whereArgs = null;
			String groupBy = null;
			String having = null;
			String orderBy = order;
			Cursor allRows = this.db.query(table, columns, where, whereArgs,
					groupBy, having, orderBy);

			int recCount = allRows.getCount();
			allRows.moveToFirst();
			value = new String[recCount];
			for (int i = 0; i < recCount; i++) {
				value[i] = allRows.getString(1);
				allRows.moveToNext();
			}
			allRows.close();
		}
		return value;
	}

	/**
	 * columnName and order go into the SQL as they are; only appType is bound.
	 */
	public final String[] findValuesByType(String appType, String columnName, String order) {
		String[] value = null;
		if (this.db != null) {
			String table = "spOptimizationBox";
			String[] columns = { "_id", columnName };
			String where = "appType = ?";
			String[] whereArgs = { appType };
			String groupBy = null;
			String having = null;
			String orderBy = order;
			Cursor allRows = this.db.query(table, columns, where, whereArgs,
					groupBy, having, orderBy);

			int recCount = allRows.getCount();
			allRows.moveToFirst();
			value = new String[recCount];
			for (int i = 0; i < recCount; i++) {
				value[i] = allRows.getString(1);
				allRows.moveToNext();
			}
			allRows.close();
		}
		return value;
	}

	/**
	 * getInt reads each value as an int, so a NULL column value comes back as 0.
	 */
	public final Integer[] findIntValuesByType(String appType, String columnName, String order) {
		Integer[] value = null;

		if (this.db != null) {
			String table = "spOptimizationBox";
			String[] columns = { "_id", columnName };
			String where = "appType = ?";
			String[] whereArgs = { appType };
			String groupBy = null;
			String having = null;
			String orderBy = order;
			Cursor allRows = this.db.query(table, columns, where, whereArgs,
					groupBy, having, orderBy);

			int recCount = allRows.getCount();
			allRows.moveToFirst();
			value = new Integer[recCount];
			for (int i = 0; i < recCount; i++) {
				value[i] = Integer.valueOf(allRows.getInt(1));
				allRows.moveToNext();
			}
			allRows.close();
		}
		return value;
	}
}
