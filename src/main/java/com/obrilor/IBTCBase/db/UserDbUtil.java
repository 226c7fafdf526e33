/*
 * Stores a single current user in the UserBean table through the application's DaoSession and
 * announces verification changes on RxBus.
 */
package com.obrilor.IBTCBase.db;

import android.util.Log;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.UserMsg;
import com.obrilor.mybasecommon.bus.RxBus;

public class UserDbUtil {

    public static void insertUser(UserBean entity) {
        if (entity == null) {
            Log.e("DBUtil_", "insert userBean is null");
            return;
        }
        // Clearing before the insert keeps at most one row, which queryUser's unique() relies on.
        IBTCApplication.getDaoSession().getUserBeanDao().deleteAll();
        IBTCApplication.getDaoSession().getUserBeanDao().insert(entity);
    }

    public static UserBean queryUser() {
        try {
            // unique() returns null on an empty table and throws when more than one row matches;
            // in both cases the caller gets null.
            UserBean userBean = (UserBean) IBTCApplication.getDaoSession().getUserBeanDao().queryBuilder().unique();
            return userBean;
        }catch (Exception e){
            return null;
        }

    }

    public static void clearUsers() {
        IBTCApplication.getDaoSession().getUserBeanDao().deleteAll();
    }

    public static void updateVerify(String verify) {
        UserBean entity = queryUser();
        if(entity != null) {
            // Integer.parseInt is not caught here, so a non-numeric verify throws and no message
            // is posted.
            entity.setIsverify(Integer.parseInt(verify));
            IBTCApplication.getDaoSession().getUserBeanDao().update(entity);
        }
        // The message is posted even when no user is stored, and it carries the raw verify string.
        UserMsg userMsg = new UserMsg();
        userMsg.type = 1;
        userMsg.value = verify;

        RxBus.getDefault().post(userMsg);

    }
}
