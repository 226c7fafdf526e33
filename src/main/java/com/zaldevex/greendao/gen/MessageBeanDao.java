/*
 * Maps MessageBean objects to the MESSAGE_BEAN table: five nullable TEXT columns followed by a NOT
 * NULL integer USER_ID. bindValues writes bean fields into statement parameters 1 to 6, and both
 * readEntity forms read them back from cursor columns offset+0 to offset+5 in the same order,
 * which Properties records as ordinals 0 to 5. The table declares no primary key, so every key
 * hook returns null or false. findByUserId builds one query filtered on USER_ID and sorted on
 * TIME, caches it, and runs a thread-local copy on each call.
 */
package com.zaldevex.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrilor.ibtc.beam.MessageBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The Void key type matches the schema, which declares no primary key column.
 */
public class MessageBeanDao extends AbstractDao<MessageBean, Void> {

    public static final String TABLENAME = "MESSAGE_BEAN";

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here fixes the parameter indices in bindValues and the cursor offsets
        // in readEntity; changing one means changing both bindValues overloads, both readEntity
        // forms and Properties.
        db.execSQL("CREATE TABLE " + constraint
                + "\"MESSAGE_BEAN\" (\"TIME\" TEXT,\"BODY\" TEXT,\"TITLE\" TEXT,\"TYPE\" TEXT,\"ADD_TIME\" TEXT,\"USER_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE ");
        sql.append(ifExists ? "IF EXISTS " : "");
        sql.append("\"MESSAGE_BEAN\"");
        db.execSQL(sql.toString());
    }

    public MessageBeanDao(DaoConfig config) {
        super(config);
    }

    public MessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageBean entity) {
        // A null field skips its bind, so without the clear a reused statement would keep the
        // previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
        String time = entity.getTime();
        if(time != null) {
            stmt.bindString(1, time);
        }

        String body = entity.getBody();
        if(body != null) {
            stmt.bindString(2, body);
        }

        String title = entity.getTitle();
        if(title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if(type != null) {
            stmt.bindString(4, type);
        }

        String add = entity.getAdd_time();
        if(add != null) {
            stmt.bindString(5, add);
        }

        // Bound with no null check because Properties types USER_ID as a primitive long and the
        // column is NOT NULL.
        stmt.bindLong(6, entity.getUser_id());
    }

    /**
     * Same bindings as the DatabaseStatement overload, on Android's statement type; the two bodies
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageBean entity) {
        stmt.clearBindings();
        String time = entity.getTime();
        if(time != null) {
            stmt.bindString(1, time);
        }

        String body = entity.getBody();
        if(body != null) {
            stmt.bindString(2, body);
        }

        String title = entity.getTitle();
        if(title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if(type != null) {
            stmt.bindString(4, type);
        }

        String add = entity.getAdd_time();
        if(add != null) {
            stmt.bindString(5, add);
        }

        stmt.bindLong(6, entity.getUser_id());
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * With no key column, getKey, readKey and updateKeyAfterInsert return null and hasKey returns
     * false, so an insert writes nothing back into the bean.
     */
    @Override
    public Void getKey(MessageBean entity) {
        return null;
    }

    @Override
    public MessageBean readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column: with offset 0, TIME is column
        // 0 and USER_ID column 5. Each TEXT column is checked with isNull so SQL NULL becomes a
        // Java null, while USER_ID is read directly since it cannot be NULL.
        MessageBean entity = new MessageBean((cursor.isNull((offset + 0)) ? null : cursor.getString((offset + 0))), (cursor.isNull((offset + 1)) ? null : cursor.getString((offset + 1))), (cursor.isNull((offset + 2)) ? null : cursor.getString((offset + 2))), (cursor.isNull((offset + 3)) ? null : cursor.getString((offset + 3))), (cursor.isNull((offset + 4)) ? null : cursor.getString((offset + 4))), cursor.getLong((offset + 5)));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageBean entity, int offset) {
        // Fills an existing bean from the same column positions the constructor form uses.
        entity.setTime((cursor.isNull((offset + 0)) ? null : cursor.getString((offset + 0))));
        entity.setBody((cursor.isNull((offset + 1)) ? null : cursor.getString((offset + 1))));
        entity.setTitle((cursor.isNull((offset + 2)) ? null : cursor.getString((offset + 2))));
        entity.setType((cursor.isNull((offset + 3)) ? null : cursor.getString((offset + 3))));
        entity.setAdd_time((cursor.isNull((offset + 4)) ? null : cursor.getString((offset + 4))));
        entity.setUser_id(cursor.getLong((offset + 5)));
    }

    @Override
    protected final Void updateKeyAfterInsert(MessageBean entity, long rowId) {
        return null;
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /**
     * Built on the first findByUserId call and reused by every later call.
     */
    private Query<MessageBean> userIdQuery;

    @Override
    public boolean hasKey(MessageBean entity) {
        return false;
    }

    // Messages of one user, newest first; the query is built once and reused.
    public List<MessageBean> findByUserId(long id) {
        // The lock lets only one thread build and store the query when it is still null.
        synchronized (this) {
            if (this.userIdQuery == null) {
                QueryBuilder<MessageBean> queryBuilder = this.queryBuilder();
                // eq(null) leaves a placeholder parameter at index 0, which setParameter fills
                // with the user id on each call.
                queryBuilder.where(Properties.User_id.eq(null));

                // TIME is a TEXT column, so the descending sort compares strings; T is the table
                // alias the raw clause refers to.
                queryBuilder.orderRaw("T.'TIME' DESC");
                this.userIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter here does not disturb a call on another thread.
        Query<MessageBean> query = this.userIdQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(id));
        return query.list();
    }

    /**
     * Ordinals 0 to 5 equal the readEntity offsets and the bind indices minus one; each column
     * name must match the CREATE TABLE statement.
     */
    public static class Properties {
        public static final Property Time = new Property(0, String.class, "time", false, "TIME");
        public static final Property Body = new Property(1, String.class, "body", false, "BODY");
        public static final Property Title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property Type = new Property(3, String.class, "type", false, "TYPE");
        public static final Property Add_time = new Property(4, String.class, "add_time", false, "ADD_TIME");
        public static final Property User_id = new Property(5, Long.TYPE, "user_id", false, "USER_ID");
    }
}
