// Stand-in for xUtils 2's DbUtils: entities stored in Android SQLite, one table per class, one
// column per instance field, "id" as the auto-increment key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private static DbUtils instance;
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static synchronized DbUtils create(Context context) {
        if (instance == null) {
            instance = new DbUtils(context.getApplicationContext().openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null));
        }
        return instance;
    }

    public void save(Object entity) throws DbException {
        try {
            ContentValues values = new ContentValues();
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (isId(f) || v == null) {
                    continue;
                }
                if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else {
                    // Every value other than a Boolean is stored as its toString text, and on
                    // reading only numeric and boolean fields are converted back. xUtils 2 uses a
                    // column converter per type instead, storing a Date as its time in
                    // milliseconds, for example.
                    values.put(f.getName(), v.toString());
                }
            }
            db.insertOrThrow(table(entity.getClass()), "id", values);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        WhereBuilder where = selector.getWhere();
        List<T> result = new ArrayList<>();
        Cursor c = null;
        try {
            // table() runs CREATE TABLE IF NOT EXISTS first, so querying a class that was never
            // saved gives an empty list; xUtils 2's findAll returns null when the table does not
            // exist.
            c = db.query(table(type), null, where == null ? null : where.toString(),
                    where == null ? null : where.getArgs(), null, null, null);
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T entity = ctor.newInstance();
                for (Field f : fields(type)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) {
                        f.set(entity, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(entity, c.getLong(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(entity, c.getInt(i) != 0);
                    } else if (t == double.class || t == Double.class) {
                        f.set(entity, c.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(entity, c.getFloat(i));
                    } else {
                        f.set(entity, c.getString(i));
                    }
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            db.delete(table(entityType), null, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isId(Field f) {
        return f.getName().equals("id");
    }

    // Creates the class's table on first use and returns its name.
    private String table(Class<?> type) {
        String name = type.getName().replace('.', '_');
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
        String sep = "";
        for (Field f : fields(type)) {
            Class<?> t = f.getType();
            String col = isId(f) ? "INTEGER PRIMARY KEY AUTOINCREMENT"
                    : t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL"
                    : t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class ? "INTEGER" : "TEXT";
            sql.append(sep).append('"').append(f.getName()).append("\" ").append(col);
            sep = ", ";
        }
        db.execSQL(sql.append(')').toString());
        return name;
    }
}
