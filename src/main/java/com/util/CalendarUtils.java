/*
 * Writes events and their reminders into the system calendar provider through the ContentResolver,
 * and does month and weekday arithmetic on millisecond times in the device's default time zone.
 * addCalendarEvent inserts the event first and then a reminder row pointing at the new event's id.
 * deleteCalendarEvent finds events again by their title and description.
 */
package com.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;
import java.util.TimeZone;

/** Reminders in the phone's calendar, and day arithmetic for the sign-in calendar. */
public class CalendarUtils {

    /** Adds an event with a reminder `remindMinutes` before it, to the first calendar; false if none. */
    public static boolean addCalendarEvent(Context context, String title, String description, long start, long end, int remindMinutes) {
        ContentResolver cr = context.getContentResolver();
        long calendarId = -1;
        // The Calendars query has no selection or sort order, so the event goes to whichever
        // calendar the provider returns first.
        try (Cursor c = cr.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (c != null && c.moveToFirst()) calendarId = c.getLong(0);
        }
        if (calendarId < 0) return false;
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The calendar provider requires a time zone on each inserted event; start and end are
        // epoch milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) return false;
        ContentValues reminder = new ContentValues();
        // The reminder is linked through the id at the end of the returned event Uri, so
        // .../events/42 gives 42. Its insert result is not checked, so true means the event was
        // written.
        reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(uri));
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        cr.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        return true;
    }

    /** Removes the events with this title and description. */
    public static void deleteCalendarEvent(Context context, String title, String description) {
        // This matches events in every calendar, and a null description is searched as an empty
        // string.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ? AND " + CalendarContract.Events.DESCRIPTION + " = ?",
                new String[]{title, description == null ? "" : description});
    }

    public static class DayUtils {

        /** Midnight of the first day of the month of the given time (ms). */
        public static long getMonthStart(long millis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /** The weekday of the given time (ms): Monday 1 ... Sunday 7. */
        public static int getWeekDay(long millis) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(millis);
            int d = c.get(Calendar.DAY_OF_WEEK);
            // Calendar counts Sunday 1 to Saturday 7. Sunday maps to 7 and the rest shift down by
            // one, so Monday 2 becomes 1 and Saturday 7 becomes 6.
            return d == Calendar.SUNDAY ? 7 : d - 1;
        }
    }
}
