/*
 * Holds one DAO per entity table for a single database. The constructor takes each config
 * registered by the master and clones it, gives the clone an identity scope of the chosen type,
 * builds the DAO from that clone and registers the DAO under its entity class. clearCaches empties
 * those per-session scopes, and the getters return the DAOs built once in the constructor.
 */
package com.zaldevex.greendao.gen;

import com.obrilor.ibtc.beam.CacheBean;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.ibtc.beam.UserBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheBeanDaoConfig;
    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final CacheBeanDao cacheBeanDao;
    private final MessageBeanDao messageBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // initIdentityScope is called on the clone, not on the map entry that other sessions from
        // the same master also read.
        cacheBeanDaoConfig = daoConfigMap.get(CacheBeanDao.class).clone();
        cacheBeanDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig = daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        cacheBeanDao = new CacheBeanDao(cacheBeanDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        userBeanDao = new UserBeanDao(userBeanDaoConfig, this);

        // Registration is keyed by entity class, while the config map passed in is keyed by DAO
        // class.
        registerDao(CacheBean.class, cacheBeanDao);
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    /**
     * Only the identity scopes of this session are emptied; rows in the database stay as they are.
     */
    public void clearCaches() {
        cacheBeanDaoConfig.clearIdentityScope();
        messageBeanDaoConfig.clearIdentityScope();
        userBeanDaoConfig.clearIdentityScope();
    }

    public CacheBeanDao getCacheDao() {
        return cacheBeanDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }

}
