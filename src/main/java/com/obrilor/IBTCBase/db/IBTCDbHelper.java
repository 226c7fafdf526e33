/*
 * Opens the app's greenDAO database file and shares one DaoMaster and one DaoSession across
 * callers. Both are built lazily on the first request, from an encrypted writable database.
 * Because both are cached in static fields, the context and password from the first call decide
 * how the database is opened, and later calls return the same instances. When the schema version
 * rises, onUpgrade passes the user and cache tables to MigrationHelper.
 */
package com.obrilor.IBTCBase.db;

import android.content.Context;
import android.util.Log;

import com.zaldevex.greendao.gen.CacheBeanDao;
import com.zaldevex.greendao.gen.DaoMaster;
import com.zaldevex.greendao.gen.DaoSession;
import com.zaldevex.greendao.gen.UserBeanDao;

import org.greenrobot.greendao.database.Database;

public class IBTCDbHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "iBTC-db.db";

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    public IBTCDbHelper(Context context) {
        super(context, DB_NAME, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        // Migrates only on a version increase, after the superclass handler has run; UserBeanDao
        // keeps its rows and CacheBeanDao gets its table when it is new.
        if(oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
            MigrationHelper.getInstance().migrate(db,
                    UserBeanDao.class, CacheBeanDao.class

            );
        }
    }

    public static DaoMaster getDaoMaster(Context context,String pw) {
        if (daoMaster == null) {
            IBTCDbHelper helper = new IBTCDbHelper(context);
            // The helper itself is dropped after this line; only the DaoMaster wrapping the
            // database opened with pw as its key is kept.
            daoMaster = new DaoMaster(helper.getEncryptedWritableDb(pw));
        }
        return daoMaster;
    }

    public static DaoSession getDaoSession(Context context,String pw) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context, pw);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

}
