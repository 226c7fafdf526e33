/*
 * Upgrades the given greenDAO tables one by one, in the order the DAO classes are passed. For each
 * table, migrate reads the name from a DaoConfig. It creates the table if it is missing. Otherwise
 * it renames the table to NAME_TEMP, lets the DAO's static createTable build the new schema,
 * copies the columns found in both tables, then drops the temp table. Columns found only in the
 * new schema are left NULL or default, and columns found only in the old one are lost.
 */
package com.obrilor.IBTCBase.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade that keeps the rows: each table is copied to a temporary table, dropped and
 * created again by its DAO, and the columns the old and new tables share are copied back.
 */
public class MigrationHelper {

    private static final String TEMP_SUFFIX = "_TEMP";
    /**
     * Created lazily by getInstance, without a lock.
     */
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            if (!tableExists(db, table)) {
                createTable(db, daoClass);
                continue;
            }
            String temp = table + TEMP_SUFFIX;
            // Removes a leftover temp table so the rename below cannot fail on the name.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            // The rename freed the original name, so a plain create (ifNotExists false) succeeds
            // here.
            createTable(db, daoClass);
            List<String> oldColumns = columns(db, temp);
            List<String> shared = new ArrayList<>();
            // Old (_id, NAME, AGE) and new (_id, NAME, EMAIL) share _id and NAME; EMAIL gets its
            // default and AGE is dropped.
            for (String column : columns(db, table)) {
                if (oldColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            // With no shared columns no rows are copied and the new table stays empty.
            if (!shared.isEmpty()) {
                String list = TextUtils.join(",", shared);
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        // The name is bound as a parameter; a cursor with a first row means the table exists.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still carries the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            Method create = daoClass.getMethod("createTable", Database.class, boolean.class);
            // The generated createTable is static, hence the null receiver; false asks for CREATE
            // TABLE without IF NOT EXISTS.
            create.invoke(null, db, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // InvocationTargetException also carries SQL errors raised inside createTable.
            throw new IllegalStateException("Cannot create the table of " + daoClass.getName(), e);
        }
    }
}
