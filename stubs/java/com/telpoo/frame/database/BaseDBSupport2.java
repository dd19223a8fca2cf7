// Replacement of the frame library's BaseDBSupport2, written for this app from its callers.
package com.telpoo.frame.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.telpoo.frame.object.BaseObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Static helpers over the one SQLite database opened by init. Rows are BaseObjects of Strings;
 * every helper is synchronized, as they are called from the UI thread and from task threads.
 */
public class BaseDBSupport2 {

    private static SQLiteDatabase db;
    private static final HashMap<String, String[]> tableColumns = new HashMap<String, String[]>();

    /** Only here so subclasses can declare a constructor; the helpers are static. */
    protected BaseDBSupport2(Context context) {
    }

    /**
     * Opens context.getDatabasePath(dbName), creating the file and any missing table (keys[i] are
     * the TEXT columns of tables[i]). version is stored as the database's user version.
     */
    public static synchronized void init(String[] tables, String[][] keys, Context context,
            String dbName, int version) {
        if (db == null || !db.isOpen()) {
            File file = context.getDatabasePath(dbName);
            file.getParentFile().mkdirs();
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
        }
        for (int i = 0; i < tables.length; i++) {
            tableColumns.put(tables[i], keys[i]);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
            sql.append(quote(tables[i])).append(" (");
            for (int j = 0; j < keys[i].length; j++) {
                sql.append(j == 0 ? "" : ", ").append(quote(keys[i][j])).append(" TEXT");
            }
            db.execSQL(sql.append(")").toString());
        }
        db.setVersion(version);
    }

    /** Inserts one row per object into the table's columns; absent keys stay NULL. */
    public static synchronized void addToTable(ArrayList<BaseObject> rows, String table) {
        String[] columns = tableColumns.get(table);
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(quote(table)).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int j = 0; j < columns.length; j++) {
            sql.append(j == 0 ? "" : ", ").append(quote(columns[j]));
            marks.append(j == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(marks).append(")");
        db.beginTransaction();
        try {
            for (BaseObject row : rows) {
                Object[] args = new Object[columns.length];
                for (int j = 0; j < columns.length; j++) {
                    args[j] = row.get(columns[j]);
                }
                db.execSQL(sql.toString(), args);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** All rows in rowid order, each with the given columns and its "rowid". Never null. */
    public static synchronized ArrayList<BaseObject> getAllOfTable(String table, String[] columns) {
        // The alias keeps the name "rowid" even when the table has an INTEGER PRIMARY KEY.
        StringBuilder sql = new StringBuilder("SELECT rowid AS rowid");
        for (String column : columns) {
            sql.append(", ").append(quote(column));
        }
        sql.append(" FROM ").append(quote(table)).append(" ORDER BY rowid");
        return query(sql.toString());
    }

    public static synchronized void deleteRowInTable(String table, String keyColumn, String value) {
        db.execSQL("DELETE FROM " + quote(table) + " WHERE " + quote(keyColumn) + " = ?",
                new Object[] { value });
    }

    /**
     * Sets every table column the row holds a value for, on the rows whose keyColumn equals the
     * row's own keyColumn value. True when a row was changed.
     */
    public static synchronized boolean update(BaseObject row, String table, String keyColumn) {
        ArrayList<String> args = new ArrayList<String>();
        StringBuilder sql = new StringBuilder("UPDATE ").append(quote(table)).append(" SET ");
        for (String column : tableColumns.get(table)) {
            String value = row.get(column);
            if (value != null) {
                sql.append(args.isEmpty() ? "" : ", ").append(quote(column)).append(" = ?");
                args.add(value);
            }
        }
        sql.append(" WHERE ").append(quote(keyColumn)).append(" = ?");
        args.add(row.get(keyColumn));
        SQLiteStatement statement = db.compileStatement(sql.toString());
        try {
            statement.bindAllArgsAsStrings(args.toArray(new String[args.size()]));
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /** Every result row with all its columns as Strings. Never null. */
    public static synchronized ArrayList<BaseObject> rawQuery(String sql) {
        return query(sql);
    }

    private static ArrayList<BaseObject> query(String sql) {
        ArrayList<BaseObject> rows = new ArrayList<BaseObject>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            String[] names = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                BaseObject row = new BaseObject();
                for (int i = 0; i < names.length; i++) {
                    row.set(names[i], cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
