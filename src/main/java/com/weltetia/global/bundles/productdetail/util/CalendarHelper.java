/*
 * Adds a reminder event to the device calendar through the CalendarContract provider, and deletes
 * events by their start time. insertCalendarEvent first finds a calendar id, creating a local
 * calendar account named "JD_CENTER" when the provider has no calendar at all. It skips the insert
 * when an event with the same description and start already exists. Otherwise it inserts the
 * event, then an alert reminder tied to the new event's id. These calls need the calendar read and
 * write permissions that the provider requires.
 */
package com.weltetia.global.bundles.productdetail.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.TimeZone;

public class CalendarHelper {
	public static void insertCalendarEvent(Context context, String title, String description, long beginTime) {
		if (context == null) {
			return;
		}
		boolean isExist = false;

		// Any existing calendar counts; a new one is created only when the provider returns no
		// calendar rows.
		int jdCalendarId = getJdCalendarId(context);

		if (jdCalendarId < 0) {
			ContentValues values = new ContentValues();
			// 系统账户名,在帐户里看到
			values.put(CalendarContract.Calendars.NAME, "JD_CENTER");
			values.put(CalendarContract.Calendars.ACCOUNT_NAME, "JD_CENTER");
			// 账户类型,在帐户里看到
			values.put(CalendarContract.Calendars.ACCOUNT_TYPE, "JD_CENTER");
			values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "JD_CENTER");
			// 可见
			values.put(CalendarContract.Calendars.VISIBLE, 1);
			// 日历颜色
			values.put(CalendarContract.Calendars.CALENDAR_COLOR, -65536);
			values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
			values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
			// 日历时区
			values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
			values.put(CalendarContract.Calendars.OWNER_ACCOUNT, "JD_CENTER");
			values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

			long addedId = -1;
			try {
				Uri calendarsUri = Uri.parse("content://com.android.calendar/calendars");
				// Inserting with the sync-adapter flag and the account name and type in the URI is
				// what lets the provider accept a calendar row for this local account.
				Uri calendarUri = calendarsUri.buildUpon().appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
						.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "JD_CENTER")
						.appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "JD_CENTER").build();
				Uri result = context.getContentResolver().insert(calendarUri, values);
				if (result != null) {
					addedId = ContentUris.parseId(result);
				}
			} catch (Exception e) {
			}

			// After a successful insert, the id is read again from the first calendar row instead
			// of being taken from addedId. A failed insert leaves -1, and the method then returns
			// without adding an event.
			if (addedId >= 0) {
				jdCalendarId = getJdCalendarId(context);
			} else {
				jdCalendarId = -1;
			}
		}

		if (jdCalendarId < 0) {
			return;
		}

		Uri eventUri = Uri.parse("content://com.android.calendar/events");
		Cursor cursor = context.getContentResolver().query(eventUri, null, null, null, null);
		try {
			// Scans every event in the provider. A match needs a non-empty description equal to
			// the stored one and exactly the same start millis, so an empty description never
			// counts as a duplicate.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					String name = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));
					long time = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));
					if (!TextUtils.isEmpty(description) && description.equals(name) && beginTime == time) {
						isExist = true;
					}
					cursor.moveToNext();
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		if (isExist) {
			return;
		}

		ContentValues values = new ContentValues();
		values.put(CalendarContract.Events.TITLE, title);
		// 事件内容
		values.put(CalendarContract.Events.DESCRIPTION, description);
		// 事件所属日历账户,此处设置的是上面查询到或新建的账户
		values.put(CalendarContract.Events.CALENDAR_ID, jdCalendarId);
		// 开始时间
		values.put(CalendarContract.Events.DTSTART, beginTime);
		// 结束时间
		values.put(CalendarContract.Events.DTEND, beginTime);
		// 是否需要提醒
		values.put(CalendarContract.Events.HAS_ALARM, 1);
		// 时区
		values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
		// DTEND equals DTSTART, so the event has zero length. HAS_ALARM is set so that the
		// reminder added next can fire.
		Uri newEvent = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), values);
		if (newEvent == null) {
			return;
		}
		// The event id parsed from the returned URI links the reminder row to this event. The
		// alert fires 3 minutes before beginTime.
		long id = ContentUris.parseId(newEvent);
		values = new ContentValues();
		values.put(CalendarContract.Reminders.EVENT_ID, id);
		// 提前多少时间你想要收到提示
		values.put(CalendarContract.Reminders.MINUTES, 3);
		values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
		Uri resultUri = context.getContentResolver().insert(Uri.parse("content://com.android.calendar/reminders"), values);
		if (resultUri == null) {
			return;
		}
	}

	@SuppressLint("Range")
	private static int getJdCalendarId(Context context) {
		// Returns the _ID of the first row in the calendars table, whatever account that row
		// belongs to. It returns -1 when the query gives null or no rows.
		Uri calendarUri = Uri.parse("content://com.android.calendar/calendars");
		Cursor cursor = context.getContentResolver().query(calendarUri, null, null, null, null);
		if (cursor == null) {
			if (cursor != null) {
				cursor.close();
			}
			return -1;
		}
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
			}
		} finally {
			cursor.close();
		}
		return -1;
	}

	@SuppressLint("Range")
	public static void deleteCalendarEventsByStart(Context context, long time) {
		if (context == null) {
			return;
		}
		Uri eventUri = Uri.parse("content://com.android.calendar/events");
		Cursor cursor = context.getContentResolver().query(eventUri, null, null, null, null);
		if (cursor == null) {
			if (cursor != null) {
				cursor.close();
			}
			return;
		}
		try {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						long currentTime = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART));
						if (currentTime == time) {
							int eventId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));

							Uri deleteUir = ContentUris.withAppendedId(Uri.parse("content://com.android.calendar/events"), eventId);
							int result = context.getContentResolver().delete(deleteUir, null, null);
							if (result == -1) {
								return;
							}
						}
						cursor.moveToNext();
					}
					cursor.moveToNext();
				}
			}
		} finally {
			cursor.close();
		}
	}
}
