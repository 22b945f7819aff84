package cn.zalretro.adsuyi.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.internal.database.callback.QueryCallback;
import cn.zalretro.adsuyi.http.HttpManager;

import java.io.Closeable;
import java.util.List;

public class DbManager {

    private static DbManager instance;
    private DatabaseHelper helper;

    private DbManager() {

    }

    public static DbManager getInstance() {
        if(instance == null) {
            synchronized (DbManager.class) {
                if(instance == null) {
                    instance = new DbManager();
                }
            }
        }
        return instance;
    }

    public synchronized DatabaseHelper getHelper() {
        if(helper == null && ADSuyiSdk.getInstance().getContext() != null) {
            try {
                helper = new DatabaseHelper(ADSuyiSdk.getInstance().getContext(), 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return helper;
    }

    /**
     * 插入数据
     */
    public void insertRecords(String tableName, List<ContentValues> contentValues) {
        if(TextUtils.isEmpty(tableName) || contentValues == null || contentValues.size() <= 0) {
            return;
        }
        HttpManager.getInstance().getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sqLiteDatabase = null;
                try {
                    sqLiteDatabase = getHelper().getWritableDatabase();
                    sqLiteDatabase.beginTransaction();
                    boolean success = true;
                    for(int i=0 ; i < contentValues.size(); i++) {
                        ContentValues values = contentValues.get(i);
                        long row = sqLiteDatabase.replace(tableName, null, values);
                        if(row <= 0) {
                            success = false;
                            break;
                        }
                    }
                    if(success) {
                        sqLiteDatabase.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    contentValues.clear();
                    closeResources(true, sqLiteDatabase);
                }
            }
        });
    }

    /**
     * 查询
     */
    public void query(final String tableName, final String selection, final String[] selectionArgs, final String orderBy, final QueryCallback callback) {
        HttpManager.getInstance().getCallbackExecutor().execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sqLiteDatabase = null;
                Cursor cursor = null;
                try {
                    sqLiteDatabase = getHelper().getReadableDatabase();
                    cursor = sqLiteDatabase.query(tableName,null, selection, selectionArgs,null,null,orderBy);
                    if(cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            callback.onRow(cursor);
                        }
                    }
                    callback.onComplete();
                }catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onComplete();
                } finally{
                    closeResources(false, cursor, sqLiteDatabase);
                }
            }
        });
    }

    /**
     * 关闭资源
     * @param commit 是否提交事物
     */
    private void closeResources(boolean commit, Closeable... sources) {
        try{
            if(sources != null && sources.length > 0) {
                for (Closeable source : sources) {
                    if(commit && source instanceof SQLiteDatabase) {
                        ((SQLiteDatabase) source).endTransaction();
                    }
                    source.close();
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

}
