/*
 * greenDAO entity for the user. The scalar fields are USER_BEAN columns, the all-fields
 * constructor sets them all at once, and the no-arg constructor leaves them at Java defaults.
 * messageBeanList is a to-many relation joined on user_id. It is resolved lazily through the
 * daoSession that __setDaoSession injects, so getMessageBeanList works only after the entity has
 * been attached.
 */
package com.obrilor.ibtc.beam;

import com.zaldevex.greendao.gen.DaoSession;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.JoinProperty;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * The logged-in user, as returned (decrypted) by api/login and as plain JSON by api/updateinfo, and
 * stored by UserBeanDao (table USER_BEAN). id is the local row key and is not sent by the server.
 * isverify: -1 not submitted or rejected, 0 pending, 1 verified, 2 failed; google_token "1" when
 * Google authentication is bound; level 1 basic, 2 advanced. The user's messages are loaded from
 * MESSAGE_BEAN by user_id on first use.
 */
@Entity
public class UserBean {

    /**
     * A Long rather than a long, so null can mean "not yet inserted"; greenDAO then assigns the
     * autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * The server's user id, and the key the messages relation joins on, unlike the local id.
     */
    private long user_id;
    private int area_id;
    private int area_name;
    private String user_name;
    private int sex;
    /**
     * A UserBean made with the no-arg constructor has isverify 0, which by the codes above reads
     * as pending rather than -1.
     */
    private int isverify;
    private int is_free;
    private int is_state;
    private String email;
    private String fps_reference;
    private String bank_reference;
    private String google_token;
    private String created_at;
    private String updated_at;
    private String access_token;
    private String token_type;
    private String recommender_code;
    private String email_dailystatement_status;
    private int expires_in;
    private int level;

    /**
     * Both sides join on user_id, so messages stored under a server user id match any local row
     * holding that user_id. Once loaded, the list is kept, and rows inserted into MESSAGE_BEAN
     * later are not seen through this object.
     */
    @ToMany(joinProperties = {@JoinProperty(name = "user_id", referencedName = "user_id")})
    private List<MessageBean> messageBeanList;

    /** Set by the DAO when the entity is loaded or inserted; not part of the JSON. */
    private transient DaoSession daoSession;

    /**
     * Sets every column field but neither the relation nor daoSession, so an object built here
     * stays detached until __setDaoSession is called.
     */
    public UserBean(Long id, long user_id, int area_id, int area_name, String user_name, int sex, int isverify, int is_free, int is_state, String email, String fps_reference, String bank_reference, String google_token, String created_at, String updated_at, String access_token, String token_type, String recommender_code, String email_dailystatement_status, int expires_in, int level) {
        this.id = id;
        this.user_id = user_id;
        this.area_id = area_id;
        this.area_name = area_name;
        this.user_name = user_name;
        this.sex = sex;
        this.isverify = isverify;
        this.is_free = is_free;
        this.is_state = is_state;
        this.email = email;
        this.fps_reference = fps_reference;
        this.bank_reference = bank_reference;
        this.google_token = google_token;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.access_token = access_token;
        this.token_type = token_type;
        this.recommender_code = recommender_code;
        this.email_dailystatement_status = email_dailystatement_status;
        this.expires_in = expires_in;
        this.level = level;
    }

    /**
     * Leaves numbers at 0, strings and id null, and daoSession null, so getMessageBeanList throws
     * until the entity is attached.
     */
    public UserBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getArea_name() {
        return area_name;
    }

    public void setArea_name(int area_name) {
        this.area_name = area_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIsverify() {
        return isverify;
    }

    public void setIsverify(int isverify) {
        this.isverify = isverify;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_state() {
        return is_state;
    }

    public void setIs_state(int is_state) {
        this.is_state = is_state;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFps_reference() {
        return fps_reference;
    }

    public void setFps_reference(String fps_reference) {
        this.fps_reference = fps_reference;
    }

    public String getBank_reference() {
        return bank_reference;
    }

    public void setBank_reference(String bank_reference) {
        this.bank_reference = bank_reference;
    }

    public String getGoogle_token() {
        return google_token;
    }

    public void setGoogle_token(String google_token) {
        this.google_token = google_token;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getRecommender_code() {
        return recommender_code;
    }

    public void setRecommender_code(String recommender_code) {
        this.recommender_code = recommender_code;
    }

    public String getEmail_dailystatement_status() {
        return email_dailystatement_status;
    }

    public void setEmail_dailystatement_status(String email_dailystatement_status) {
        this.email_dailystatement_status = email_dailystatement_status;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Loads the user's stored messages, newest first, on the first call and keeps the list; a
     * detached entity (never loaded or inserted by the DAO) has no session and throws.
     */
    public List<MessageBean> getMessageBeanList() {
        // Only the first call, while the list is still null, queries the database; later calls
        // return the cached list.
        if (messageBeanList == null) {
            // Read into a local once, so a concurrent __setDaoSession cannot change it between the
            // null check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query, but only the first
            // result is kept.
            List<MessageBean> messageBeanListNew = daoSession.getMessageBeanDao().findByUserId(user_id);
            synchronized (this) {
                // The second check keeps the first stored list, so every caller gets the same list
                // object.
                if (messageBeanList == null) {
                    messageBeanList = messageBeanListNew;
                }
            }
        }
        // Returns the same list object on every call; it is not copied.
        return messageBeanList;
    }

    /**
     * Passing null detaches the entity again; a list already loaded stays available, because the
     * cache check comes first.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
