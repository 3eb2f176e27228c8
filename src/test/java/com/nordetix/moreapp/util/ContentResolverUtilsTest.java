/*
 * Runs the media queries of ContentResolverUtils against a fake media store under Robolectric.
 * MediaProvider keeps one in-memory SQLite table per media kind. setUp registers the provider
 * under the "media" authority and inserts nine rows through the content resolver, and each test
 * reads counts, lists, folder groups or updates back through that same resolver. The database is
 * created in onCreate and closed in tearDown, so every test starts from the same rows.
 */
package com.nordetix.moreapp.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import com.nordetix.apps.model.BaseFile;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentResolverUtilsTest {

    /** The media store: a table per kind, named by the URI's second segment. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create(null) opens an in-memory database, so no rows survive from one
            // test to the next.
            db = SQLiteDatabase.create(null);
            // The table names match the second path segment of the MediaStore URIs used in setUp.
            // Apart from _id the columns carry no type, which SQLite accepts, so longs and strings
            // are stored as given.
            for (String table : new String[] { "images", "audio", "video", "file" }) {
                db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data, _display_name, _size,"
                        + " date_added, date_modified, is_music, mime_type, title)");
            }
            return true;
        }

        private static String table(Uri uri) {
            return uri.getPathSegments().get(1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The caller's projection, selection and sort order go straight to SQLite with no
            // grouping, so any ordering comes from the query that ContentResolverUtils builds.
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // INTEGER PRIMARY KEY numbers each table's rows 1, 2, 3 in insertion order. So the
            // three images get ids 1 to 3, and the single video and the song each get id 1.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Returns SQLite's count of changed rows, and the update test reads that count back
            // from the toast text.
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Throwing here means that any delete or type lookup made by the code under test fails
            // the test at once.
            throw new UnsupportedOperationException();
        }

        @Override
        public String getType(Uri uri) {
            throw new UnsupportedOperationException();
        }
    }

    private Context context;
    private MediaProvider provider;

    @After
    public void tearDown() {
        // The outer class may read the nested class's private db, since both sit in one top-level
        // class.
        provider.db.close();
    }

    private void add(Uri uri, String path, long size, long added, long modified, int music, String mime) {
        ContentValues v = new ContentValues();
        v.put("_data", path);
        // The display name is the last path element, so "/Music/song.mp3" gives "song.mp3". title
        // is never set here, so the update test's title query finds only the row it changed.
        v.put("_display_name", new File(path).getName());
        v.put("_size", size);
        v.put("date_added", added);
        v.put("date_modified", modified);
        v.put("is_music", music);
        v.put("mime_type", mime);
        context.getContentResolver().insert(uri, v);
    }

    @Before
    public void setUp() {
        // "media" is MediaStore's authority, so registering under it routes every MediaStore URI
        // below to this provider. Registration must come before the inserts.
        provider = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
        context = RuntimeEnvironment.getApplication();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI, audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Modified order differs from added order. By date_modified descending the images run b
        // (300), c (200), a (100), the order the list test expects.
        add(images, "/DCIM/a.jpg", 10, 100, 100, 0, "image/jpeg");
        add(images, "/Pictures/b.png", 20, 200, 300, 0, "image/png");
        add(images, "/DCIM/c.jpg", 30, 300, 200, 0, "image/jpeg");
        // Only the song has is_music 1, which matches the expected audio count of 1 out of two
        // audio rows. Its date_added of 1500000000 is expected back as 1500000000000, seconds
        // times 1000.
        add(audio, "/Music/song.mp3", 4000, 1500000000, 0, 1, "audio/mpeg");
        add(audio, "/Ringtones/ring.ogg", 50, 60, 0, 0, "audio/ogg");
        add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/Movies/clip.mp4", 9000, 70, 0, 0, "video/mp4");
        Uri files = MediaStore.Files.getContentUri("external");
        // Of these three rows only the pdf and the txt are expected in the file count and list, in
        // path order: a.pdf before b.txt. The png is left out.
        add(files, "/Download/b.txt", 1, 1, 0, 0, "text/plain");
        add(files, "/Download/a.pdf", 2, 2, 0, 0, "application/pdf");
        add(files, "/Download/c.png", 3, 3, 0, 0, "image/png");
    }

    private static String paths(List<?> files) {
        return files.stream().map(f -> ((BaseFile) f).getPath()).collect(Collectors.toList()).toString();
    }

    @Test
    public void countsAndListsComeFromTheMediaStore() {
        assertEquals(3, ContentResolverUtils.getImageCount(context));
        assertEquals(1, ContentResolverUtils.getAudioCount(context));
        assertEquals(1, ContentResolverUtils.getVideoCount(context));
        assertEquals(2, ContentResolverUtils.getFilesCount(context));

        // Images newest modified first; pdf and txt files by path.
        assertEquals("[/Pictures/b.png, /DCIM/c.jpg, /DCIM/a.jpg]", paths(ContentResolverUtils.getImageFiles(context)));
        assertEquals("[/Download/a.pdf, /Download/b.txt]", paths(ContentResolverUtils.getFiles(context)));
        assertEquals("[/Movies/clip.mp4]", paths(ContentResolverUtils.getVideoFiles(context)));
        BaseFile song = (BaseFile) ContentResolverUtils.getAudioFiles(context).get(0);
        // An id of 1 is expected because the song is the first row of the audio table.
        assertEquals("/Music/song.mp3 song.mp3 4000 1500000000000 1", song.getPath() + " "
                + song.getDisplayName() + " " + song.getSize() + " " + song.getDateAdded() + " " + song.getId());
    }

    @Test
    public void imagesGroupByFolderNewestFirst() {
        Map<File, List<BaseFile>> groups = ContentResolverUtils.getImageGroupByDir(context);
        // Groups are expected in order of their newest modified image. b.png in /Pictures (300)
        // beats c.jpg in /DCIM (200).
        assertEquals("[/Pictures, /DCIM]", groups.keySet().toString());
        assertEquals("[/DCIM/c.jpg, /DCIM/a.jpg]", paths(groups.get(new File("/DCIM"))));
    }

    @Test
    public void updatesChangeTheRowAndSayHowMany() {
        ContentValues values = new ContentValues();
        values.put("title", "Holiday");
        // Id 3 is /DCIM/c.jpg, the third image inserted. One row changes, and the toast carries
        // SQLite's count.
        ContentResolverUtils.updateImageInfo(context, 3, values);
        assertEquals("1 column is updated", ShadowToast.getTextOfLatestToast());
        // The only video has id 1, so id 2 matches no row and the toast is expected to report 0.
        ContentResolverUtils.updateVideoInfo(context, 2, values);
        assertEquals("0 column is updated", ShadowToast.getTextOfLatestToast());
        // Querying by the new title shows which row took the change.
        Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_data" }, "title = ?", new String[] { "Holiday" }, null);
        c.moveToFirst();
        assertEquals("/DCIM/c.jpg", c.getString(0));
        c.close();
    }
}
