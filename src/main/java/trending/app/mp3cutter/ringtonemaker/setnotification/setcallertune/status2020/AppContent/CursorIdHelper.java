/*
 * Reads the _ID column of the cursor's current row and returns it as a decimal string; a cursor
 * without that column throws.
 */
package trending.app.mp3cutter.ringtonemaker.setnotification.setcallertune.status2020.AppContent;

import android.database.Cursor;
import android.provider.BaseColumns;

public class CursorIdHelper {
    public static String idFromCursor(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID)));
    }
}
