/*
 * Maps UserBean objects to the USER_BEAN table, whose first column _id is an autoincrement integer
 * key, followed by twenty data columns. bindValues copies bean fields into statement parameters 1
 * to 21, both readEntity forms read cursor columns offset+0 to offset+20 back in the same order,
 * and Properties records that order as ordinals 0 to 20. The key hooks treat a null id as a new
 * row: the id stays unbound on insert, and the row id SQLite assigns is written back into the
 * bean. Beans passed through attachEntity also receive the session this DAO was built with.
 */
package com.zaldevex.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obrilor.ibtc.beam.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by the Long id stored in the _id column; getKey, readKey, hasKey and updateKeyAfterInsert
 * all work on that one value.
 */
public class UserBeanDao extends AbstractDao<UserBean, Long> {

    public static final String TABLENAME = "USER_BEAN";

    /**
     * Ordinal n is cursor column offset+n in readEntity and parameter n+1 in bindValues; each
     * column name matches createTable.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, and the only one whose column name is not the
         * upper-cased field name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed Long.TYPE or Integer.TYPE cannot be null and map to NOT NULL INTEGER
         * columns; the String properties map to nullable TEXT columns.
         */
        public static final Property User_id = new Property(1, Long.TYPE, "user_id", false, "USER_ID");
        public static final Property Area_id = new Property(2, Integer.TYPE, "area_id", false, "AREA_ID");
        public static final Property Area_name = new Property(3, Integer.TYPE, "area_name", false, "AREA_NAME");
        public static final Property User_name = new Property(4, String.class, "user_name", false, "USER_NAME");
        public static final Property Sex = new Property(5, Integer.TYPE, "sex", false, "SEX");
        public static final Property Isverify = new Property(6, Integer.TYPE, "isverify", false, "ISVERIFY");
        public static final Property Is_free = new Property(7, Integer.TYPE, "is_free", false, "IS_FREE");
        public static final Property Is_state = new Property(8, Integer.TYPE, "is_state", false, "IS_STATE");
        public static final Property Email = new Property(9, String.class, "email", false, "EMAIL");
        public static final Property Fps_reference = new Property(10, String.class, "fps_reference", false, "FPS_REFERENCE");
        public static final Property Bank_reference = new Property(11, String.class, "bank_reference", false, "BANK_REFERENCE");
        public static final Property Google_token = new Property(12, String.class, "google_token", false, "GOOGLE_TOKEN");
        public static final Property Created_at = new Property(13, String.class, "created_at", false, "CREATED_AT");
        public static final Property Updated_at = new Property(14, String.class, "updated_at", false, "UPDATED_AT");
        public static final Property Access_token = new Property(15, String.class, "access_token", false, "ACCESS_TOKEN");
        public static final Property Token_type = new Property(16, String.class, "token_type", false, "TOKEN_TYPE");
        public static final Property Recommender_code = new Property(17, String.class, "recommender_code", false, "RECOMMENDER_CODE");
        public static final Property Email_dailystatement_status = new Property(18, String.class, "email_dailystatement_status", false, "EMAIL_DAILYSTATEMENT_STATUS");
        public static final Property Expires_in = new Property(19, Integer.TYPE, "expires_in", false, "EXPIRES_IN");
        public static final Property Level = new Property(20, Integer.TYPE, "level", false, "LEVEL");
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite assigns a fresh _id when an insert leaves that column NULL; the remaining 20
        // columns follow the Properties order, 21 columns in all. With ifNotExists false, an
        // existing table makes this statement fail.
        db.execSQL("CREATE TABLE " + constraint
                + "\"USER_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"USER_ID\" INTEGER NOT NULL ,\"AREA_ID\" INTEGER NOT NULL ,\"AREA_NAME\" INTEGER NOT NULL ,\"USER_NAME\" TEXT,\"SEX\" INTEGER NOT NULL ,\"ISVERIFY\" INTEGER NOT NULL ,\"IS_FREE\" INTEGER NOT NULL ,\"IS_STATE\" INTEGER NOT NULL ,\"EMAIL\" TEXT,\"FPS_REFERENCE\" TEXT,\"BANK_REFERENCE\" TEXT,\"GOOGLE_TOKEN\" TEXT,\"CREATED_AT\" TEXT,\"UPDATED_AT\" TEXT,\"ACCESS_TOKEN\" TEXT,\"TOKEN_TYPE\" TEXT,\"RECOMMENDER_CODE\" TEXT,\"EMAIL_DAILYSTATEMENT_STATUS\" TEXT,\"EXPIRES_IN\" INTEGER NOT NULL ,\"LEVEL\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        StringBuilder sql = new StringBuilder();
        sql.append("DROP TABLE ");
        // IF EXISTS lets the drop succeed when the table is absent; without it, a missing table
        // makes execSQL fail.
        sql.append(ifExists ? "IF EXISTS " : "");
        sql.append("\"USER_BEAN\"");
        db.execSQL(sql.toString());
    }

    /**
     * Session handed to each attached bean; only the two-argument constructor sets it.
     */
    private DaoSession daoSession;

    /**
     * With this constructor daoSession stays null, and attachEntity then passes null to each bean.
     */
    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is kept here as well as passed to the base class, so that attachEntity can give
     * it to beans.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Parameters left unbound after the clear are NULL, which is how a null id or a null
        // string reaches the table.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound so _id receives NULL and SQLite chooses the key; a set id is
        // written as given, so its value is what the row's _id becomes.
        if(id != null) {
            stmt.bindLong(1, id);
        }

        // Fields of primitive type are bound with no null check because their columns are NOT
        // NULL; the int fields are widened to long for bindLong.
        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, ((long)entity.getArea_id()));
        stmt.bindLong(4, ((long)entity.getArea_name()));
        // Every TEXT field follows one pattern: bind when non-null, otherwise leave the slot NULL.
        String userName = entity.getUser_name();
        if(userName != null) {
            stmt.bindString(5, userName);
        }

        stmt.bindLong(6, ((long)entity.getSex()));
        stmt.bindLong(7, ((long)entity.getIsverify()));
        stmt.bindLong(8, ((long)entity.getIs_free()));
        stmt.bindLong(9, ((long)entity.getIs_state()));
        String email = entity.getEmail();
        if(email != null) {
            stmt.bindString(10, email);
        }

        String fpsReference = entity.getFps_reference();
        if(fpsReference != null) {
            stmt.bindString(11, fpsReference);
        }

        String bankReference = entity.getBank_reference();
        if(bankReference != null) {
            stmt.bindString(12, bankReference);
        }

        String googleToken = entity.getGoogle_token();
        if(googleToken != null) {
            stmt.bindString(13, googleToken);
        }

        String createdAt = entity.getCreated_at();
        if(createdAt != null) {
            stmt.bindString(14, createdAt);
        }

        String updatedAt = entity.getUpdated_at();
        if(updatedAt != null) {
            stmt.bindString(15, updatedAt);
        }

        String accessToken = entity.getAccess_token();
        if(accessToken != null) {
            stmt.bindString(16, accessToken);
        }

        String tokenType = entity.getToken_type();
        if(tokenType != null) {
            stmt.bindString(17, tokenType);
        }

        String recommenderCode = entity.getRecommender_code();
        if(recommenderCode != null) {
            stmt.bindString(18, recommenderCode);
        }

        String dailyStatementStatus = entity.getEmail_dailystatement_status();
        if(dailyStatementStatus != null) {
            stmt.bindString(19, dailyStatementStatus);
        }

        // The last two parameters, 20 and 21, are EXPIRES_IN and LEVEL, matching Properties
        // ordinals 19 and 20.
        stmt.bindLong(20, ((long)entity.getExpires_in()));
        stmt.bindLong(21, ((long)entity.getLevel()));
    }

    /**
     * Same bindings as the DatabaseStatement overload, on Android's SQLiteStatement; any column
     * change must be made in both bodies.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if(id != null) {
            stmt.bindLong(1, ((long)id.longValue()));
        }

        stmt.bindLong(2, entity.getUser_id());
        stmt.bindLong(3, ((long)entity.getArea_id()));
        stmt.bindLong(4, ((long)entity.getArea_name()));
        String userName = entity.getUser_name();
        if(userName != null) {
            stmt.bindString(5, userName);
        }

        stmt.bindLong(6, ((long)entity.getSex()));
        stmt.bindLong(7, ((long)entity.getIsverify()));
        stmt.bindLong(8, ((long)entity.getIs_free()));
        stmt.bindLong(9, ((long)entity.getIs_state()));
        String email = entity.getEmail();
        if(email != null) {
            stmt.bindString(10, email);
        }

        String fpsReference = entity.getFps_reference();
        if(fpsReference != null) {
            stmt.bindString(11, fpsReference);
        }

        String bankReference = entity.getBank_reference();
        if(bankReference != null) {
            stmt.bindString(12, bankReference);
        }

        String googleToken = entity.getGoogle_token();
        if(googleToken != null) {
            stmt.bindString(13, googleToken);
        }

        String createdAt = entity.getCreated_at();
        if(createdAt != null) {
            stmt.bindString(14, createdAt);
        }

        String updatedAt = entity.getUpdated_at();
        if(updatedAt != null) {
            stmt.bindString(15, updatedAt);
        }

        String accessToken = entity.getAccess_token();
        if(accessToken != null) {
            stmt.bindString(16, accessToken);
        }

        String tokenType = entity.getToken_type();
        if(tokenType != null) {
            stmt.bindString(17, tokenType);
        }

        String recommenderCode = entity.getRecommender_code();
        if(recommenderCode != null) {
            stmt.bindString(18, recommenderCode);
        }

        String dailyStatementStatus = entity.getEmail_dailystatement_status();
        if(dailyStatementStatus != null) {
            stmt.bindString(19, dailyStatementStatus);
        }

        stmt.bindLong(20, ((long)entity.getExpires_in()));
        stmt.bindLong(21, ((long)entity.getLevel()));
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Because _id is declared INTEGER PRIMARY KEY, the new row's id is its _id, so storing rowId
     * makes the bean hold its own key. For example, an insert reported as rowId 7 leaves
     * entity.getId() at 7 and returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        entity.setId(Long.valueOf(rowId));
        return Long.valueOf(rowId);
    }

    @Override
    public Long getKey(UserBean entity) {
        // A null entity yields a null key instead of throwing.
        Long key = entity != null ? entity.getId() : null;
        return key;
    }

    /**
     * Builds a bean through its all-fields constructor in column order. With offset 0, _id is
     * column 0, USER_ID column 1 and LEVEL column 20; with offset 3, as when three other columns
     * come first in the cursor, LEVEL is column 23.
     */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        // Only _id and the TEXT columns are checked with isNull; the NOT NULL integer columns are
        // read directly, with getLong for USER_ID and getInt for the int fields.
        UserBean entity = new UserBean((cursor.isNull((offset + 0)) ? null : Long.valueOf(cursor.getLong((offset + 0)))), cursor.getLong((offset + 1)), cursor.getInt((offset + 2)), cursor.getInt((offset + 3)), (cursor.isNull((offset + 4)) ? null : cursor.getString((offset + 4))), cursor.getInt((offset + 5)), cursor.getInt((offset + 6)), cursor.getInt((offset + 7)), cursor.getInt((offset + 8)), (cursor.isNull((offset + 9)) ? null : cursor.getString((offset + 9))), (cursor.isNull((offset + 10)) ? null : cursor.getString((offset + 10))), (cursor.isNull((offset + 11)) ? null : cursor.getString((offset + 11))), (cursor.isNull((offset + 12)) ? null : cursor.getString((offset + 12))), (cursor.isNull((offset + 13)) ? null : cursor.getString((offset + 13))), (cursor.isNull((offset + 14)) ? null : cursor.getString((offset + 14))), (cursor.isNull((offset + 15)) ? null : cursor.getString((offset + 15))), (cursor.isNull((offset + 16)) ? null : cursor.getString((offset + 16))), (cursor.isNull((offset + 17)) ? null : cursor.getString((offset + 17))), (cursor.isNull((offset + 18)) ? null : cursor.getString((offset + 18))), cursor.getInt((offset + 19)), cursor.getInt((offset + 20)));
        return entity;
    }

    /**
     * Overwrites every field of an existing bean, the id included, from the same column positions
     * the constructor form uses.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setId((cursor.isNull((offset + 0)) ? null : Long.valueOf(cursor.getLong((offset + 0)))));
        entity.setUser_id(cursor.getLong((offset + 1)));
        entity.setArea_id(cursor.getInt((offset + 2)));
        entity.setArea_name(cursor.getInt((offset + 3)));
        entity.setUser_name((cursor.isNull((offset + 4)) ? null : cursor.getString((offset + 4))));
        entity.setSex(cursor.getInt((offset + 5)));
        entity.setIsverify(cursor.getInt((offset + 6)));
        entity.setIs_free(cursor.getInt((offset + 7)));
        entity.setIs_state(cursor.getInt((offset + 8)));
        entity.setEmail((cursor.isNull((offset + 9)) ? null : cursor.getString((offset + 9))));
        entity.setFps_reference((cursor.isNull((offset + 10)) ? null : cursor.getString((offset + 10))));
        entity.setBank_reference((cursor.isNull((offset + 11)) ? null : cursor.getString((offset + 11))));
        entity.setGoogle_token((cursor.isNull((offset + 12)) ? null : cursor.getString((offset + 12))));
        entity.setCreated_at((cursor.isNull((offset + 13)) ? null : cursor.getString((offset + 13))));
        entity.setUpdated_at((cursor.isNull((offset + 14)) ? null : cursor.getString((offset + 14))));
        entity.setAccess_token((cursor.isNull((offset + 15)) ? null : cursor.getString((offset + 15))));
        entity.setToken_type((cursor.isNull((offset + 16)) ? null : cursor.getString((offset + 16))));
        entity.setRecommender_code((cursor.isNull((offset + 17)) ? null : cursor.getString((offset + 17))));
        entity.setEmail_dailystatement_status((cursor.isNull((offset + 18)) ? null : cursor.getString((offset + 18))));
        entity.setExpires_in(cursor.getInt((offset + 19)));
        entity.setLevel(cursor.getInt((offset + 20)));
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, returning null when it holds SQL NULL.
        Long key = cursor.isNull((offset + 0)) ? null : Long.valueOf(cursor.getLong((offset + 0)));
        return key;
    }

    /**
     * True whenever the bean carries an id; the value is not checked against the table.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return (entity.getId() != null ? true : false);
    }

    /**
     * Runs the base attach first, then gives the bean the session stored in this DAO.
     */
    @Override
    protected final void attachEntity(UserBean entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(this.daoSession);
    }

}
