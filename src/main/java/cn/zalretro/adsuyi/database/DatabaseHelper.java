/*
 * Creates the two tables from SqlStatements and ClickRecord on first open. It rebuilds both tables
 * whenever the schema version changes, running each batch of statements inside one transaction.
 */
package cn.zalretro.adsuyi.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.zalretro.adsuyi.database.model.ClickRecord;
import cn.zalretro.adsuyi.database.model.SqlStatements;

/**
 * Opens the SQLite file named "cn.zalretro.adsuyi". The version passed in decides when
 * onUpgrade runs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, int version) {
        super(context, "cn.zalretro.adsuyi", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        executeStatements(sqLiteDatabase, SqlStatements.createTableSql(), ClickRecord.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int old, int newD) {
        // Any version change drops and recreates both tables, so stored rows are discarded rather
        // than migrated. Each drop comes before its create so that the table name is free again.
        if (old != newD) {
            executeStatements(sqLiteDatabase, SqlStatements.dropTableSql(), SqlStatements.createTableSql(), ClickRecord.dropTableSql(), ClickRecord.createTableSql());
        }
    }

    private void executeStatements(SQLiteDatabase sqLiteDatabase, String... sqls) {
        if (sqls != null && sqls.length > 0) {
            sqLiteDatabase.beginTransaction();
            try {
                for (String sql : sqls) {
                    sqLiteDatabase.execSQL(sql);
                }
                // Reached only when every statement has succeeded. If one throws, the exception is
                // printed and endTransaction rolls back the whole batch.
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.endTransaction();
            }
        }
    }
}
