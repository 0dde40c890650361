// Stand-in for the phone's media provider (authority "media"), for Robolectric runs only: one
// SQLite table of audio rows behind content://media/<volume>/audio/media[/<id>].
// Register it with Robolectric.setupContentProvider(MediaProvider.class, "media").
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;

public class MediaProvider extends ContentProvider {
    private static final String TABLE = "audio";
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Only audio rows exist here. The phone's media provider also serves images, video and
        // files, but any such uri makes insert, query, update and delete here throw
        // IllegalArgumentException.
        MATCHER.addURI("media", "*/audio/media", AUDIO);
        MATCHER.addURI("media", "*/audio/media/#", AUDIO_ID);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database is held only in memory, so its rows last only as long as this provider
        // object, unlike the phone's media provider, which keeps its rows on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " title TEXT, _size INTEGER, mime_type TEXT, artist TEXT,"
                + " is_ringtone INTEGER DEFAULT 0,"
                + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0, is_music INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query(TABLE, projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (MATCHER.match(uri) != AUDIO) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        long id = db.insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(row, null);
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete(TABLE, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update(TABLE, values, where(uri, selection), args(uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        if (MATCHER.match(uri) == AUDIO_ID) {
            try (Cursor cursor = db.query(TABLE, new String[]{"mime_type"}, "_id = ?",
                    new String[]{uri.getLastPathSegment()}, null, null, null)) {
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        return "vnd.android.cursor.dir/audio";
    }

    // A /<id> uri adds "_id = ?" to the caller's selection; its id goes last among the arguments.
    private static String where(Uri uri, String selection) {
        switch (MATCHER.match(uri)) {
            case AUDIO:
                return selection;
            case AUDIO_ID:
                return selection == null || selection.isEmpty() ? "_id = ?" : "(" + selection + ") AND _id = ?";
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (MATCHER.match(uri) != AUDIO_ID) {
            return selectionArgs;
        }
        String[] base = selectionArgs == null ? new String[0] : selectionArgs;
        String[] all = Arrays.copyOf(base, base.length + 1);
        all[base.length] = uri.getLastPathSegment();
        return all;
    }
}
