/*
 * Opens the SQLite file im_contacts.db through one process-wide helper and creates its four tables
 * the first time the file is made. getInstance builds the helper lazily under the class lock.
 * closeDB closes the database and clears the instance, so the next getInstance builds and opens a
 * new helper.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The IM side tables that ContactDao reads and writes: contacts (uers), preferences (pref),
 * friend and group invitations (new_friends_msgs) and robots.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "im_contacts.db";
    private static final int DATABASE_VERSION = 1;
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the shared helper from holding on to a caller's
            // activity.
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE uers (username TEXT PRIMARY KEY, nick TEXT, remark_name TEXT, avatar TEXT)");
        db.execSQL("CREATE TABLE pref (disabled_groups TEXT, disabled_ids TEXT)");
        db.execSQL("CREATE TABLE new_friends_msgs (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, groupid TEXT,"
                + " groupname TEXT, reason TEXT, time INTEGER, status INTEGER, groupinviter TEXT, unreadMsgCount INTEGER)");
        db.execSQL("CREATE TABLE robots (username TEXT PRIMARY KEY, nick TEXT, remark_name TEXT, avatar TEXT)");
    }

    /**
     * Empty, so a higher DATABASE_VERSION would open the file without changing any table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void closeDB() {
        close();
        instance = null;
    }
}
