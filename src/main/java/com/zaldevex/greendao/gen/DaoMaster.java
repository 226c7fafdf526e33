/*
 * Sets up greenDAO access to three entity tables. The constructor registers the DAO classes
 * CacheBeanDao, MessageBeanDao and UserBeanDao against one database, and each createSession call
 * hands those registered configs to a new DaoSession. The nested helpers open the SQLite file at
 * version 5, creating every table on first open, while DevOpenHelper rebuilds all tables from
 * scratch on upgrade. newDevSession chains the steps in the order they are needed: open through
 * DevOpenHelper, take the writable database, build a master, then build a session.
 */
package com.zaldevex.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Registers the DAO classes against one database at SCHEMA_VERSION. Sessions are built from the
 * configs registered here.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Version 5 must equal SCHEMA_VERSION. Opening a database stored at a lower version
            // runs onUpgrade.
            super(context, name, 5);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 5);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 5");
            // Passes false, so a plain CREATE TABLE runs for each table and fails if a table of
            // that name already exists in the file.
            DaoMaster.createAllTables(db, false);
        }
    }
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        // Upgrades by dropping every table and creating them again, so stored data is lost.
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so a table absent from the old file does not stop the upgrade;
            // onCreate then recreates all three tables empty.
            dropAllTables(db, true);
            this.onCreate(db);
        }
    }

    public static final int SCHEMA_VERSION = 5;

    /**
     * A table left out here or in dropAllTables is neither created on first open nor rebuilt by
     * the dev upgrade, so both lists must name the same DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CacheBeanDao.createTable(db, ifNotExists);
        MessageBeanDao.createTable(db, ifNotExists);
        UserBeanDao.createTable(db, ifNotExists);
    }

    @Override
    public DaoSession newSession() {
        return this.createSession();
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return this.createSession(type);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CacheBeanDao.dropTable(db, ifExists);
        MessageBeanDao.dropTable(db, ifExists);
        UserBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name);
        // Getting the writable database is the step that runs onCreate or onUpgrade, so with
        // DevOpenHelper an older stored version loses its rows here.
        Database db = helper.getWritableDb();

        DaoMaster master = new DaoMaster(db);
        // Uses the Session identity scope, the same default that newSession() and createSession()
        // apply.
        DaoSession session = master.createSession();
        return session;
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * DaoSession fetches each config by DAO class and calls clone on it, so every DAO the session
     * builds must be registered here or its lookup yields null.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CacheBeanDao.class);
        registerDaoClass(MessageBeanDao.class);
        registerDaoClass(UserBeanDao.class);
    }

    public DaoSession createSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
