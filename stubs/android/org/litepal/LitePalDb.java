// Stand-in for LitePal's storage engine: one SQLite table per model class, columns from its fields.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LitePalDb {
    private static Context owner;
    private static SQLiteDatabase db;
    private static final Map<Class<?>, List<Field>> columns = new HashMap<>();
    private static final Map<Class<?>, Field> idFields = new HashMap<>();
    private static final Set<Class<?>> tables = new HashSet<>();

    private LitePalDb() {
    }

    /** The database of the running application (a new one when the application changes, as between tests). */
    private static synchronized SQLiteDatabase open() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (db == null || app != owner) {
            if (db != null) db.close();
            owner = app;
            tables.clear();
            // Opens a file named litepal.db of the running application at version 1 and does
            // nothing on create or upgrade. LitePal instead takes the database name, version and
            // mapped classes from its litepal.xml configuration, once it has been initialized.
            db = new SQLiteOpenHelper(app, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase d) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return db;
    }

    private static String table(Class<?> c) {
        return "\"" + c.getSimpleName().toLowerCase() + "\"";
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id");
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class
                || t == Boolean.class || t == Date.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == byte[].class) return "blob";
        return null;
    }

    private static synchronized List<Field> fields(Class<?> c) {
        List<Field> list = columns.get(c);
        if (list != null) return list;
        list = new ArrayList<>();
        for (Class<?> k = c; k != null && k != LitePalSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // Fields of a type with no SQL mapping, such as another model or a list, are
                // skipped, so this stub stores no associations between models. LitePal keeps those
                // as foreign keys or join tables.
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                if (isId(f)) {
                    if (f.getType() != String.class && !idFields.containsKey(c)) idFields.put(c, f);
                    continue;
                }
                list.add(f);
            }
        }
        columns.put(c, list);
        return list;
    }

    private static synchronized SQLiteDatabase db(Class<?> c) {
        SQLiteDatabase d = open();
        if (tables.contains(c)) return d;
        List<Field> list = fields(c);
        // A class's table is made the first time that class is used, and later runs only add
        // columns that are missing. None is ever dropped or retyped here. LitePal instead rebuilds
        // the schema from the mapped classes when the version in its configuration goes up.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(c))
                .append(" (id integer primary key autoincrement");
        for (Field f : list) sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        d.execSQL(sql.append(")").toString());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = d.rawQuery("PRAGMA table_info(" + table(c) + ")", null)) {
            while (cursor.moveToNext()) existing.add(cursor.getString(1).toLowerCase());
        }
        for (Field f : list) {
            if (!existing.contains(f.getName().toLowerCase())) {
                d.execSQL("ALTER TABLE " + table(c) + " ADD COLUMN \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        tables.add(c);
        return d;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null || conditions[0].trim().isEmpty()
                ? "" : " WHERE " + conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    public static synchronized <T> List<T> query(Class<T> c, String[] conditions, String order, String limit) {
        String sql = "SELECT * FROM " + table(c) + where(conditions)
                + (order == null ? "" : " ORDER BY " + order) + (limit == null ? "" : " LIMIT " + limit);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db(c).rawQuery(sql, args(conditions))) {
            while (cursor.moveToNext()) result.add(read(c, cursor));
        }
        return result;
    }

    public static synchronized long[] ids(Class<?> c, String[] conditions) {
        try (Cursor cursor = db(c).rawQuery("SELECT id FROM " + table(c) + where(conditions), args(conditions))) {
            long[] ids = new long[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) ids[i] = cursor.getLong(0);
            return ids;
        }
    }

    public static synchronized int delete(Class<?> c, String[] conditions) {
        SQLiteStatement st = db(c).compileStatement("DELETE FROM " + table(c) + where(conditions));
        String[] a = args(conditions);
        if (a != null) for (int i = 0; i < a.length; i++) st.bindString(i + 1, a[i]);
        return st.executeUpdateDelete();
    }

    /** Inserts the model (id 0) or rewrites row id with its fields; returns the row id. */
    public static synchronized long save(LitePalSupport model, long id) {
        Class<?> c = model.getClass();
        List<Field> list = fields(c);
        StringBuilder sql = new StringBuilder();
        if (id > 0) {
            sql.append("UPDATE ").append(table(c)).append(" SET id = id");
            for (Field f : list) sql.append(", \"").append(f.getName()).append("\" = ?");
            sql.append(" WHERE id = ").append(id);
        } else {
            sql.append("INSERT INTO ").append(table(c)).append(" (id");
            for (Field f : list) sql.append(", \"").append(f.getName()).append("\"");
            sql.append(") VALUES (null");
            for (int i = 0; i < list.size(); i++) sql.append(", ?");
            sql.append(")");
        }
        SQLiteStatement st = db(c).compileStatement(sql.toString());
        try {
            for (int i = 0; i < list.size(); i++) bind(st, i + 1, list.get(i).get(model));
            if (id > 0) {
                st.executeUpdateDelete();
            } else {
                id = st.executeInsert();
            }
            setId(model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return id;
    }

    private static void bind(SQLiteStatement st, int index, Object value) {
        if (value == null) st.bindNull(index);
        else if (value instanceof String || value instanceof Character) st.bindString(index, value.toString());
        else if (value instanceof Boolean) st.bindLong(index, (Boolean) value ? 1 : 0);
        else if (value instanceof Date) st.bindLong(index, ((Date) value).getTime());
        else if (value instanceof Float || value instanceof Double) st.bindDouble(index, ((Number) value).doubleValue());
        else if (value instanceof Number) st.bindLong(index, ((Number) value).longValue());
        else st.bindBlob(index, (byte[]) value);
    }

    private static void setId(LitePalSupport model, long id) throws IllegalAccessException {
        Field base;
        try {
            base = LitePalSupport.class.getDeclaredField("baseObjId");
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
        base.setAccessible(true);
        base.setLong(model, id);
        Field f = idFields.get(model.getClass());
        if (f != null) f.set(model, convert(f.getType(), id));
    }

    private static Object convert(Class<?> t, long v) {
        if (t == int.class || t == Integer.class) return (int) v;
        if (t == short.class || t == Short.class) return (short) v;
        if (t == byte.class || t == Byte.class) return (byte) v;
        return v;
    }

    private static <T> T read(Class<T> c, Cursor cursor) {
        try {
            T model = create(c);
            for (Field f : fields(c)) {
                int i = cursor.getColumnIndex(f.getName());
                if (i < 0 || cursor.isNull(i)) continue;
                Class<?> t = f.getType();
                Object v;
                if (t == String.class) v = cursor.getString(i);
                else if (t == char.class || t == Character.class) v = cursor.getString(i).isEmpty() ? null : cursor.getString(i).charAt(0);
                else if (t == boolean.class || t == Boolean.class) v = cursor.getLong(i) != 0;
                else if (t == Date.class) v = new Date(cursor.getLong(i));
                else if (t == float.class || t == Float.class) v = cursor.getFloat(i);
                else if (t == double.class || t == Double.class) v = cursor.getDouble(i);
                else if (t == byte[].class) v = cursor.getBlob(i);
                else v = convert(t, cursor.getLong(i));
                if (v != null) f.set(model, v);
            }
            if (model instanceof LitePalSupport) setId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndex("id")));
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(Class<T> c) throws ReflectiveOperationException {
        Constructor<?>[] all = c.getDeclaredConstructors();
        Arrays.sort(all, Comparator.comparingInt(Constructor::getParameterCount));
        ReflectiveOperationException last = new NoSuchMethodException(c.getName());
        for (Constructor<?> k : all) {
            Class<?>[] types = k.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) values[i] = defaultValue(types[i]);
            try {
                k.setAccessible(true);
                return (T) k.newInstance(values);
            } catch (ReflectiveOperationException | RuntimeException e) {
                last = e instanceof ReflectiveOperationException ? (ReflectiveOperationException) e : new InstantiationException(e.toString());
            }
        }
        throw last;
    }

    private static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) return t == String.class ? "" : null;
        if (t == boolean.class) return false;
        if (t == char.class) return '\0';
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        return convert(t, 0L);
    }
}
