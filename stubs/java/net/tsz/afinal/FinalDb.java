// Stand-in for afinal's FinalDb, written from the app's calls (com.privavel.util.FinalDbUtil and
// the DAOs in com.privavel.dao): beans are kept in SQLite tables by reflection. A bean's table is
// named by @Table(name), else by its simple class name; its key is the @Id field, else a field
// named id or _id (INTEGER PRIMARY KEY AUTOINCREMENT when it is an int or long, left out on save);
// its other non-static fields of simple types (numbers, boolean, String) are its columns. A table
// is created the first time a bean class is used. Where and order-by clauses come from the callers
// as SQL text and are used as given; the values FinalDb writes go through ContentValues and bind
// arguments. create's isDebug is accepted and not used.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * Date, java.sql.Date and char fields are not columns in this stub, whereas afinal stores them
     * too.
     */
    private static final List<Class<?>> SIMPLE_TYPES = Arrays.<Class<?>>asList(String.class,
            int.class, Integer.class, long.class, Long.class, short.class, Short.class,
            float.class, Float.class, double.class, Double.class, boolean.class, Boolean.class);

    private final SQLiteDatabase db;
    private final Set<String> checkedTables = new HashSet<>();

    private FinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    /** Opens (or creates) the database dbName; a newer dbVersion is handed to the listener. */
    public static FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
                                 final DbUpdateListener dbUpdateListener) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // With no listener an upgrade leaves the tables as they are, whereas afinal's
                // FinalDb drops all its tables in that case.
                if (dbUpdateListener != null) {
                    dbUpdateListener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
        return new FinalDb(helper.getWritableDatabase());
    }

    public void save(Object entity) {
        checkTable(entity.getClass());
        db.insert(tableName(entity.getClass()), null, toValues(entity));
    }

    /** Writes all columns of the row whose key equals the bean's key. */
    public void update(Object entity) {
        Class<?> clazz = entity.getClass();
        checkTable(clazz);
        Field id = idField(clazz);
        db.update(tableName(clazz), toValues(entity), id.getName() + "=?",
                new String[]{String.valueOf(get(id, entity))});
    }

    public void deleteAll(Class<?> clazz) {
        checkTable(clazz);
        db.delete(tableName(clazz), null, null);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        checkTable(clazz);
        db.delete(tableName(clazz), strWhere, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return query(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return query(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return query(clazz, strWhere, null);
    }

    /** Runs the caller's SQL; the app uses this for statements and reads no row back. */
    public void findDbModelBySQL(String strSQL) {
        // Only the first row is read, then discarded, and nothing is returned, whereas afinal's
        // findDbModelBySQL returns that row as a DbModel.
        Cursor cursor = db.rawQuery(strSQL, null);
        try {
            cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private <T> List<T> query(Class<T> clazz, String where, String orderBy) {
        checkTable(clazz);
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(clazz);
        Cursor cursor = db.query(tableName(clazz), null, where, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                T bean = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    if (i < 0) {
                        continue;
                    } else if (cursor.isNull(i)) {
                        if (!t.isPrimitive()) f.set(bean, null);
                    } else if (t == String.class) {
                        f.set(bean, cursor.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(bean, cursor.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(bean, cursor.getLong(i));
                    } else if (t == short.class || t == Short.class) {
                        f.set(bean, cursor.getShort(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(bean, cursor.getFloat(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(bean, cursor.getDouble(i));
                    } else {
                        f.set(bean, cursor.getInt(i) != 0);
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private void checkTable(Class<?> clazz) {
        String table = tableName(clazz);
        synchronized (checkedTables) {
            if (checkedTables.contains(table)) {
                return;
            }
            Field id = idField(clazz);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            for (Field f : columns(clazz)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "TEXT"
                        : (t == float.class || t == Float.class || t == double.class || t == Double.class) ? "REAL"
                        : "INTEGER";
                sql.append(f.getName()).append(' ').append(type);
                if (f.equals(id)) {
                    sql.append(isAutoIncrement(f) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                sql.append(", ");
            }
            sql.setLength(sql.length() - 2);
            db.execSQL(sql.append(')').toString());
            checkedTables.add(table);
        }
    }

    /** The columns except an autoincrement key. */
    private static ContentValues toValues(Object entity) {
        Field id = idField(entity.getClass());
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            if (f.equals(id) && isAutoIncrement(f)) {
                continue;
            }
            Object v = get(f, entity);
            String name = f.getName();
            if (v == null) {
                values.putNull(name);
            } else if (v instanceof String) {
                values.put(name, (String) v);
            } else if (v instanceof Boolean) {
                values.put(name, (Boolean) v);
            } else if (v instanceof Float || v instanceof Double) {
                values.put(name, ((Number) v).doubleValue());
            } else {
                values.put(name, ((Number) v).longValue());
            }
        }
        return values;
    }

    private static String tableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        // Without @Table this stub uses the simple class name, whereas afinal uses the full class
        // name with its dots turned into underscores.
        return table != null && table.name().length() > 0 ? table.name() : clazz.getSimpleName();
    }

    private static Field idField(Class<?> clazz) {
        Field byName = null;
        for (Field f : columns(clazz)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
            if (byName == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
                byName = f;
            }
        }
        return byName;
    }

    private static boolean isAutoIncrement(Field id) {
        Class<?> t = id.getType();
        return t == int.class || t == Integer.class || t == long.class || t == Long.class;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()
                    && SIMPLE_TYPES.contains(f.getType())) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Object get(Field f, Object entity) {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
