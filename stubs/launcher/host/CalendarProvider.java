// Stand-in for the device's calendar (the com.android.calendar content provider): keeps calendars, events and
// reminders in memory; adding or removing an event logs one line.
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps rows in memory, grouped by the uri's first path segment, with one id counter shared by all
 * of them; a query ignores its projection, selection and sort order, unlike the device's calendar
 * provider, which applies them.
 */
public class CalendarProvider extends ContentProvider {
    /** Rows by table name (calendars, events, reminders), each with its "_id". */
    private final Map<String, List<ContentValues>> tables = new HashMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new ArrayList<>());
    }

    /** All rows of the table, with the columns any of them has. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = table(uri);
        Set<String> columns = new LinkedHashSet<>();
        columns.add("_id");
        for (ContentValues row : rows) {
            columns.addAll(row.keySet());
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (ContentValues row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("_id", ++lastId);
        table(uri).add(row);
        if (uri.getPathSegments().get(0).equals("events")) {
            Log.i("Calendar", "added event \"" + row.getAsString("title") + "\" at " + row.getAsLong("dtstart"));
        }
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), lastId);
    }

    /** Deletes the row named by the uri's id. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        long id = ContentUris.parseId(uri);
        for (Iterator<ContentValues> it = table(uri).iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            if (row.getAsLong("_id") == id) {
                it.remove();
                if (uri.getPathSegments().get(0).equals("events")) {
                    Log.i("Calendar", "removed event \"" + row.getAsString("title") + "\" at " + row.getAsLong("dtstart"));
                }
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports no rows, where the device's provider would update the
        // matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
