/*
 * Stores contacts, robot users, invite messages and the disabled-id lists in the SQLite database
 * owned by DbHelper, all through one shared instance. Contact rows in the uers table are written
 * with replace and read back into a Hashtable keyed by username, with an initial letter set on
 * each user; robot rows are read the same way from robots. Invite rows in new_friends_msgs are
 * inserted, updated by id, listed, and deleted by username and/or group id, with the status enum
 * stored as its ordinal. Every database access runs inside a synchronized method, so calls through
 * one instance run one at a time. close() shuts the helper and drops the instance, so the next
 * getInstance() builds a fresh DAO.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.HanziToPinyin;
import com.telvoro.carfriend.common.RentApp;
import com.telvoro.carfriend.im.domain.InviteMessage;
import com.telvoro.carfriend.im.domain.RobotUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ContactDao {

    /**
     * Created eagerly, so getInstance() only builds a new DAO after close() has set this to null.
     */
    private static ContactDao instance = new ContactDao();
    private DbHelper dbHelper;

    private ContactDao() {
        // The helper is opened with the application-wide context, so callers never pass one in.
        dbHelper = DbHelper.getInstance(RentApp.getInstance().getApplicationContext());
    }

    public synchronized static ContactDao getInstance() {
        if (instance == null) {
            instance = new ContactDao();
        }
        return instance;
    }

    /**
     * Each user becomes one replace statement, run without a transaction, so each row commits on
     * its own. If the database is not open, nothing is written and no error is raised.
     */
    public synchronized void saveContacts(List<EaseUser> contacts) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if(db.isOpen()){
            for (EaseUser user : contacts) {
                ContentValues values = new ContentValues();
                values.put("username", user.getUsername());
                // Null fields are left out of the values. SQLite's REPLACE deletes the conflicting
                // row and inserts a new one, so an omitted column takes its default rather than
                // keeping the old value.
                if(user.getNickname() != null)
                    values.put("nick", user.getNickname());
                if(user.getRemark_name() != null)
                    values.put("remark_name", user.getRemark_name());
                if(user.getAvatar() != null)
                    values.put("avatar", user.getAvatar());
                db.replace("uers", null, values);
            }
        }
    }

    /**
     * Never returns null: the map is empty when the database is closed or the table has no rows.
     * If two rows share a username, the later row wins.
     */
    public synchronized Map<String, EaseUser> getContacts() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Map<String, EaseUser> users = new Hashtable<String, EaseUser>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from uers", null);
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String remark_name = cursor.getString(cursor.getColumnIndex("remark_name"));
                EaseUser user = new EaseUser(username);
                user.setNickname(nick);
                user.setRemark_name(remark_name);
                user.setAvatar(avatar);
                // These four fixed list-entry usernames get an empty initial letter instead of one
                // computed by setUserInitialLetter.
                if (username.equals("item_new_friends") || username.equals("item_groups")
                        || username.equals("item_chatroom") || username.equals("item_robots")) {
                    user.setInitialLetter("");
                } else {
                    EaseCommonUtils.setUserInitialLetter(user);
                }
                users.put(username, user);
            }
            cursor.close();
        }
        return users;
    }

    /**
     * Same column mapping and replace rule as saveContacts, for a single user.
     */
    public synchronized void saveContact(EaseUser user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        if(user.getNickname() != null)
            values.put("nick", user.getNickname());
        if(user.getRemark_name() != null)
            values.put("remark_name", user.getRemark_name());
        if(user.getAvatar() != null)
            values.put("avatar", user.getAvatar());
        if(db.isOpen()){
            db.replace("uers", null, values);
        }
    }

    public List<String> getDisabledGroups() {
        return getDisabledList("disabled_groups");
    }

    public List<String> getDisabledIds() {
        return getDisabledList("disabled_ids");
    }

    /**
     * The column name is spliced into the SQL text, and both callers pass a fixed name. Only the
     * first row of pref is read, and null is returned when there is no row or the value is null or
     * empty.
     */
    private synchronized List<String> getDisabledList(String field) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select " + field + " from pref", null);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
        String strGroups = cursor.getString(0);
        if (strGroups == null || strGroups.equals("")) {
            cursor.close();
            return null;
        }
        cursor.close();
        // entries are separated by a literal '$'
        String[] ids = strGroups.split("\\$");
        // Example: "g1$g2" splits to [g1, g2]. "$" alone splits to an empty array, because split
        // drops trailing empty strings, so the result is null.
        if (ids.length > 0) {
            List<String> list = new ArrayList<String>();
            Collections.addAll(list, ids);
            return list;
        }
        return null;
    }

    /**
     * Returns the new row id, or -1 when the database is not open.
     */
    public synchronized Integer saveInviteMessage(InviteMessage message) {
        int id = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("username",
                    message.getUsername());
            values.put("groupid",
                    message.getGroupId());
            values.put("groupname",
                    message.getGroupName());
            values.put("reason",
                    message.getReason());
            values.put("time",
                    message.getTime());
            // The status is stored as its enum ordinal, so reordering InviteStatus constants
            // changes the meaning of rows already saved.
            values.put("status", message.getStatus()
                    .ordinal());
            values.put("groupinviter", message.getGroupInviter());
            db.insert("new_friends_msgs", null, values);
            // last_insert_rowid() is per connection, and the synchronized method keeps other
            // inserts through this DAO from running in between.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from new_friends_msgs",
                    null);
            if (cursor.moveToFirst()) {
                id = cursor.getInt(0);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * The keys in values must be new_friends_msgs column names. The row is matched on its id
     * column.
     */
    public synchronized void updateInviteMessage(int messageId,
                                       ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen())
            db.update("new_friends_msgs", values, "id = ?", new String[] { String.valueOf(messageId) });
    }

    /**
     * Returns an empty list, never null, when the database is closed or the table is empty.
     */
    public synchronized List<InviteMessage> getInviteMessages() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<InviteMessage> msgs = new ArrayList<InviteMessage>();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from new_friends_msgs desc", null);
            while (cursor.moveToNext()) {
                InviteMessage msg = new InviteMessage();
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String from = cursor
                        .getString(cursor.getColumnIndex("username"));
                String groupid = cursor.getString(cursor
                        .getColumnIndex("groupid"));
                String groupname = cursor.getString(cursor
                        .getColumnIndex("groupname"));
                String reason = cursor.getString(cursor
                        .getColumnIndex("reason"));
                long time = cursor.getLong(cursor
                        .getColumnIndex("time"));
                int status = cursor.getInt(cursor
                        .getColumnIndex("status"));
                String groupInviter = cursor.getString(cursor.getColumnIndex("groupinviter"));
                msg.setId(id);
                msg.setUsername(from);
                msg.setGroupId(groupid);
                msg.setGroupName(groupname);
                msg.setReason(reason);
                msg.setTime(time);
                msg.setGroupInviter(groupInviter);
                // Maps the stored ordinal back with values(); an ordinal past the last constant
                // throws ArrayIndexOutOfBoundsException.
                msg.setStatus(InviteMessage.InviteStatus.values()[status]);
                msgs.add(msg);
            }
            cursor.close();
        }
        return msgs;
    }

    public synchronized void deleteInviteMessagesByUsername(String username) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("new_friends_msgs", "username = ?", new String[]{username});
        }
    }

    public synchronized void deleteInviteMessagesByGroupId(String groupId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("new_friends_msgs", "groupid = ?", new String[]{groupId});
        }
    }

    /**
     * Deletes only rows where both the group id and the username match.
     */
    public synchronized void deleteInviteMessage(String groupId, String fromId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("new_friends_msgs", "groupid = ? AND username = ? ", new String[]{groupId, fromId});
        }
    }

    /**
     * There is no where clause, so every invite row gets the same unreadMsgCount.
     */
    synchronized void updateUnreadMsgCount(int count){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if( db.isOpen()){
            ContentValues values = new ContentValues();
            values.put("unreadMsgCount", count);
            db.update("new_friends_msgs", values, null, null);
        }
    }

    /**
     * 关闭数据库
     */
    public synchronized void close() {
        if (dbHelper != null) {
            dbHelper.closeDB();
        }
        // The next getInstance() call builds a new DAO, which asks DbHelper for its helper again.
        instance = null;
    }

    public synchronized Map<String, RobotUser> getRobots() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Stays null when the robots table is empty, so callers get null rather than an empty map.
        Map<String, RobotUser> robotUsers = null;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from robots", null);
            if(cursor.getCount() > 0){
                robotUsers = new Hashtable<String, RobotUser>();
            }
            while (cursor.moveToNext()) {
                String username = cursor.getString(cursor.getColumnIndex("username"));
                String nick = cursor.getString(cursor.getColumnIndex("nick"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String remark_name = cursor.getString(cursor.getColumnIndex("remark_name"));
                RobotUser user = new RobotUser(username);
                user.setNickname(nick);
                user.setAvatar(avatar);
                user.setRemark_name(remark_name);
                // The initial letter comes from the nickname when it is non-empty, otherwise from
                // the username.
                String headerName = null;
                if (!TextUtils.isEmpty(user.getNickname())) {
                    headerName = user.getNickname();
                } else {
                    headerName = user.getUsername();
                }
                // Example: a header of "9bot" gets "#".
                if (Character.isDigit(headerName.charAt(0))) {
                    user.setInitialLetter("#");
                } else {
                    // Converts the first character with HanziToPinyin and takes the uppercased
                    // first letter of the first token's target.
                    user.setInitialLetter(HanziToPinyin.getInstance()
                            .get(headerName.substring(0, 1)).get(0).target.substring(0, 1)
                            .toUpperCase());
                    char header = user.getInitialLetter().toLowerCase().charAt(0);
                    // Any result outside a–z after lowercasing falls back to "#".
                    if (header < 'a' || header > 'z') {
                        user.setInitialLetter("#");
                    }
                }
                try {
                    robotUsers.put(username, user);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            cursor.close();
        }
        return robotUsers;
    }
}
