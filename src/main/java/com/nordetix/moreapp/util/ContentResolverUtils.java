/*
 * Queries Android's MediaStore through a ContentResolver for audio, image, video and PDF/text
 * entries, returning either a row count or a list of BaseFile objects. Every list query projects
 * the same five columns in the same order, which analyzeCursorToBaseFile reads by position. Every
 * count query projects a single COUNT(_id) column built by buildCountProjection. Query failures
 * are caught and printed, so callers receive 0 or an empty list instead of an exception.
 * getImageGroupByDir builds on getImageFiles to group images by folder, and the two update methods
 * write ContentValues to one image or video row.
 */
package com.nordetix.moreapp.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.nordetix.apps.model.BaseFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class ContentResolverUtils {

	/**
	 * Columns are read by index, so the projection must be exactly _data, _display_name, _size,
	 * date_added, _id in that order; the loop reads from the cursor's current position to the end
	 * and leaves closing the cursor to the caller.
	 */
	private static void analyzeCursorToBaseFile(Cursor cursor, List filelist) {
		if (filelist == null) {
			throw new NullPointerException();
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			String name = cursor.getString(1);
			long size = cursor.getLong(2);
			long date = cursor.getLong(3);

			// date_added holds seconds, so multiplying by 1000 gives milliseconds; for example,
			// 1500000000 becomes 1500000000000.
			long realDate = date * 1000l;
			Log.e("DATE ADDED", realDate + "");

			int id = cursor.getInt(4);

			BaseFile file = new BaseFile(id, path, name, realDate, size);
			filelist.add(file);
		}
	}

	/**
	 * For the column "_id" this yields "COUNT(_id)", which becomes the only projection, so the
	 * provider returns a single row holding the total.
	 */
	private static String buildCountProjection(String column) {
		StringBuilder builder = new StringBuilder();
		builder.append("COUNT(").append(column).append(")");
		return builder.toString();
	}

	public static int getAudioCount(Context context) {
		int count = 0;
		try {
			// The selection keeps only rows flagged as music, so other audio entries are not
			// counted and the count matches getAudioFiles.
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { buildCountProjection("_id") }, "is_music != 0", null, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					count = cursor.getInt(0);
				} else {
					count = 0;
				}
				cursor.close();
			} else {
				count = 0;
			}

		} catch (Exception e) {
			// The exception is swallowed, and the method returns whatever count was set before the
			// failure, which is usually 0.
			e.printStackTrace();
		}
		return count;
	}

	public static List getAudioFiles(Context context) {
		List filelist = new ArrayList();
		try {
			Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
					new String[] { "_data", "_display_name", "_size", "date_added", "_id" }, 
					"is_music != 0",null, "_data");
			if (cursor != null) {
				analyzeCursorToBaseFile(cursor, filelist);
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filelist;

	}

	/**
	 * MediaStore.Files is only available from API 11, so callers must guard this method on older
	 * devices; the annotation only silences lint.
	 */
	@TargetApi(11)
	public static List getFiles(Context context) {
		List filelist = new ArrayList();
		try {
			ContentResolver resolver = context.getContentResolver();
			Uri uri = MediaStore.Files.getContentUri("external");

			// MimeTypeMap turns the two extensions into MIME types, which fill the two ?
			// placeholders in the selection in order.
			String[] mimeTypes = new String[] { MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"),
					MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt") };
			Cursor cursor = resolver.query(uri, new String[] { "_data", "_display_name", "_size", "date_added", "_id" },
					"mime_type in (?,?)", mimeTypes, "_data");
			if (cursor != null) {
				analyzeCursorToBaseFile(cursor, filelist);
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filelist;
	}

	@TargetApi(11)
	public static int getFilesCount(Context context) {
		int count = 0;
		try {
			ContentResolver resolver = context.getContentResolver();
			Uri uri = MediaStore.Files.getContentUri("external");

			String[] mimeTypes = new String[] { MimeTypeMap.getSingleton().getMimeTypeFromExtension("pdf"),
					MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt") };
			// This must use the same selection and arguments as getFiles so that the count matches
			// the length of that list.
			Cursor cursor = resolver.query(uri, new String[] { buildCountProjection("_id") }, "mime_type in (?,?)", mimeTypes, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					count = cursor.getInt(0);
				} else {
					count = 0;
				}
				cursor.close();
			} else {
				count = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static int getImageCount(Context context) {
		int count = 0;
		try {
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { buildCountProjection("_id") }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					count = cursor.getInt(0);
				} else {
					count = 0;
				}
				cursor.close();
			} else {
				count = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static List getImageFiles(Context context) {
		List filelist = new ArrayList();
		try {
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "_display_name", "_size", "date_added", "_id" }, null,
					null, "date_modified DESC");
			if (cursor != null) {
				analyzeCursorToBaseFile(cursor, filelist);
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filelist;
	}
	/**
	 * return the map that contains the images group by the father directory of the image
	 */
	public static Map<File, List<BaseFile>> getImageGroupByDir(Context context) {
		// LinkedHashMap keeps folders in the order their first image appears, so the folder
		// holding the most recently modified image comes first.
		Map<File, List<BaseFile>> result = new LinkedHashMap<File, List<BaseFile>>();
		List imageFiles = getImageFiles(context);
		if (imageFiles != null && imageFiles.size() > 0) {
			for (Iterator iterator = imageFiles.iterator(); iterator.hasNext();) {
				BaseFile imageFile = (BaseFile) iterator.next();
				// A path with no parent, such as the bare name a.jpg, gives null, and that image
				// is left out of the result.
				File father = new File(imageFile.getPath()).getParentFile(); 
				if (father != null) {
					// File equality compares paths, so /sdcard/DCIM/a.jpg and /sdcard/DCIM/b.jpg
					// share the single key /sdcard/DCIM.
					if (result.containsKey(father)) {
						result.get(father).add(imageFile);
					} else {
						List<BaseFile> files = new ArrayList<BaseFile>();
						result.put(father, files);
						files.add(imageFile);
					}
				}
			}
		}
		return result;
	}

	public static int getVideoCount(Context context) {
		int count = 0;
		try {
			Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[] { buildCountProjection("_id") }, null, null, null);
			if (cursor != null) {
				if (cursor.moveToNext()) {
					count = cursor.getInt(0);
				} else {
					count = 0;
				}
				cursor.close();
			} else {
				count = 0;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static List getVideoFiles(Context context) {
		List filelist = new ArrayList();
		try {
			Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[] { "_data", "_display_name", "_size", "date_added", "_id" }, null, null, "_data");
			if (cursor != null) {
				analyzeCursorToBaseFile(cursor, filelist);
				cursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filelist;

	}
	
	public static void updateImageInfo(Context context, int id, ContentValues contentValues) {
		// The id is concatenated into the where clause, so it matches only the row with that _id.
		// Unlike the query methods, failures here reach the caller. Toast needs a Looper thread,
		// so this must be called from the main thread.
		int count = context.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues , "_id="+id, null);
		Toast.makeText(context, count + " column is updated", Toast.LENGTH_SHORT).show();
	}
	
	public static void updateVideoInfo(Context context, int id, ContentValues contentValues) {
		// This works like updateImageInfo but targets the video table, with the same threading
		// requirement and the same uncaught failures.
		int count = context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues , "_id="+id, null);
		Toast.makeText(context, count + " column is updated", Toast.LENGTH_SHORT).show();
	}

}
