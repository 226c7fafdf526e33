/*
 * Application class that sets up process-wide services and reacts to app-wide events. initialize
 * registers the RxBus MSG listener and opens the greenDAO session using a stored uuid. It then
 * starts Fresco, Firebase and OneSignal and finally installs a crash handler that relaunches
 * MainActivity. Pushed notifications are stored as MessageBean rows for the current user. MSG
 * events either clear the login and return to WelcomeActivity, or show a tip on the current
 * activity.
 */
package com.obrilor.IBTCBase;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaldevex.greendao.gen.DaoSession;
import com.zaldevex.greendao.gen.UserBeanDao;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.FirebaseApp;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.obrilor.IBTCBase.db.IBTCDbHelper;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.MessageActivity;
import com.obrilor.ibtc.View.WelcomeActivity;
import com.obrilor.ibtc.beam.MessageBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.tool.ImagePipelineHelper;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.tool.MyClassicsFooter;
import com.obrilor.ibtc.tool.MyClassicsHeader;
import com.obrilor.mybasecommon.base.BaseApplication;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mynetwork.http.bean.Code;
import com.obrilor.mynetwork.http.bean.MSG;
import com.obrilor.mynetwork.log.Logger;
import com.obrilor.mynetwork.crypto.JsonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public class IBTCApplication extends BaseApplication {

    /**
     * Last user matched by getCurrentUser or set by setCurrentUser. It is kept when a later lookup
     * finds no match.
     */
    private UserBean currentUser;
    private Handler handler;
    /**
     * Static so getDaoSession works without the Application instance; it is null until
     * initDatabase runs.
     */
    private static DaoSession daoSession;
    private String uuid;


    //啟用自定義異常處理
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            restartApp();
        }
    };

    /**
     * 重启App
     */
    public void restartApp() {
        // The start request is sent before the process is killed, so MainActivity comes up in a
        // new process rather than this one.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * 从结束所有Activity, 退出到WelcomeActivity 重新打开
     * @param activity
     */
    public void restartToWelcome(Activity activity){
        //结束所有Activity
        AppManager.getInstance().finishAll();
        //重新跳转到WelcomeActivity
        Intent i = new Intent(activity, WelcomeActivity.class);
        // NEW_TASK is needed because startActivity is called on the Application, not on the
        // activity. NO_ANIMATION together with overridePendingTransition(0,0) hides the switch.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        activity.overridePendingTransition(0,0);

        // Killing the process drops all in-memory state, including currentUser and the static
        // daoSession, so WelcomeActivity starts in a fresh process.
        Process.killProcess(Process.myPid());
        //退出程序
        System.exit(0);
    }

    static {
        // Registers the default header and footer for every SmartRefreshLayout before any layout
        // exists. The header creator also sets each layout's primary colours.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {

                layout.setPrimaryColorsId(R.color.white, R.color.about_tv_c);//全局设置主题颜色
                return new MyClassicsHeader(context);
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MyClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    protected void initialize() {
        // The MSG listener and database are set up before OneSignal starts, because its
        // notification handler writes to the database through getDaoSession.
        initRxErrorHandler();
        initDatabase();
        //初始化Fresco
        Fresco.initialize(this, ImagePipelineHelper.getImagePipelineConfig(getApplicationContext()));
        FirebaseApp.initializeApp(this);
        initNotifications();
        //application初始化异常监听
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    private void initNotifications() {

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .setNotificationReceivedHandler(new OneSignal.NotificationReceivedHandler() {
                    @Override
                    public void notificationReceived(OSNotification notification) {
                        // Get custom datas from notification
                        try {
                            JSONObject payload = notification.payload.additionalData;
                            if (payload != null) {
                                String type = payload.optString("type");
                                // Payloads of type 1 also carry isverify, which updates the stored
                                // verification state before the message is saved.
                                if ("1".equals(type)){
                                    //账号审核状态
                                    String isAuth = payload.getString("isverify");
                                    if (!TextUtils.isEmpty(isAuth)) {
                                        UserDbUtil.updateVerify(isAuth);
                                    }
                                }
                                // Any payload, whatever its type, is saved as a MessageBean tagged
                                // with the current user's id. It is inserted into the database and
                                // put first in the user's in-memory list, and an open
                                // MessageActivity then reloads. An exception at any step ends the
                                // handler silently and skips the rest.
                                MessageBean bean = JsonUtil.fromJson2(payload.toString(), MessageBean.class);
                                bean.setUser_id(getCurrentUser().getUser_id());
                                IBTCApplication.getDaoSession().getMessageBeanDao().insert(bean);
                                // Uses the field that getCurrentUser refreshed two lines above.
                                currentUser.getMessageBeanList().add(0, bean);

                                if (AppManager.getInstance().findActivity(MessageActivity.class) != null) {
                                    AppManager.getInstance().findActivity(MessageActivity.class).loadData();
                                }
                            }
                            Logger.logInfoTagged("Notification_", "\u6536\u5230\u6d88\u606f:" + payload.toString());
                        } catch (Exception e) {
                        }
                    }
                })
                // 收到推送点击处理
                .setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {
                    @Override
                    public void notificationOpened(OSNotificationOpenResult result) {
                        try {
                            // Opening a notification starts MessageActivity only when the payload
                            // parses into a MessageBean. NEW_TASK is required because the
                            // application context starts it.
                            JSONObject payload = result.notification.payload.additionalData;
                            if (payload != null) {
                                MessageBean bean = JsonUtil.fromJson2(payload.toString(), MessageBean.class);
                                if (bean != null) {
                                    Intent intent = new Intent(getBaseContext(), MessageActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                })
                .init();
    }

    /**
     * Reads the access token from the SP_ACCESS_SET preferences and queries users holding that
     * token, ordered by user_id. It caches the match with the lowest id. With no token or no
     * match, the previously cached user is returned unchanged.
     */
    public UserBean getCurrentUser() {
        SharedPreferences sp = getSharedPreferences(CommonUtils.SP_ACCESS_SET, Activity.MODE_PRIVATE);
        String accessToken = sp.getString("access_token", null);
        if (accessToken != null) {
            QueryBuilder<UserBean> qb = getDaoSession().getUserBeanDao().queryBuilder();
            qb.where(UserBeanDao.Properties.Access_token.eq((Object) accessToken));
            qb.orderAsc(UserBeanDao.Properties.User_id);
            List<UserBean> users = qb.list();
            if (users != null && users.size() > 0) {
                currentUser = users.get(0);
            }
        }
        return currentUser;
    }

    public void setCurrentUser(UserBean user) {
        this.currentUser = user;
    }

    private void initDatabase() {
        // The uuid is passed to IBTCDbHelper when opening the session, so it is generated once,
        // stored, and reused on later launches.
        uuid = CommonUtils.getPrefString("uuid", "uuid");
        if (uuid == null){
            uuid = CommonUtils.getInstance().generateUuid();
            CommonUtils.putPrefString("uuid","uuid",uuid);
        }
        daoSession = IBTCDbHelper.getDaoSession(getApplicationContext(),uuid);
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private void initRxErrorHandler() {
        // Receives MSG events posted from anywhere, such as BaseObserver.onError. It handles them
        // on the main thread because the handling touches activities and dialogs.
        RxBus.getDefault().observe(MSG.class)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onNext(Object o) {
                        handleError((MSG) o);
                    }

                    public void handleError(final MSG msg) {
                        Logger.logDebugTagged("RXMSG", "IBTCApplication error" + msg.getMsg() + "ErrCode" + msg.getCode());
                        // The four token codes (invalid, missing, expired, logged in elsewhere)
                        // clear stored users, the token and the Google certification flag, and
                        // null the current user. With a current activity, an expiry tip follows
                        // that ends in restartToWelcome. The return skips the general tip below.
                        if (msg.getCode() == Code.TOKEN_ERROR || msg.getCode() == Code.NOT_TOKEN
                                || msg.getCode() == Code.TOKEN_EXPIRED || msg.getCode() == Code.ANOTHER_DEVICE_LOGIN) {
                            final Activity activity = AppManager.getInstance().currentActivity();
                            //登录状态已过期,清除本地缓存
                            UserDbUtil.clearUsers();
                            CommonUtils.putPrefString("AccessSet", "access_token", "");
                            CommonUtils.putPrefBoolean(CommonUtils.SP_ACCESS_SET,"google_Certification",false);
                            setCurrentUser(null);

                            if (activity != null) showLoginExpiredTip(msg.getMsg(), activity);
                            return;
                        }else if (msg.getCode() == Code.INPUT_GOOGLE){
                            new Handler().postDelayed(() -> {
                                openLoginForGoogle();
                            },800);

                        }
                        // After 500 ms the tip goes to whichever activity is current at that
                        // moment. Empty messages and those flagged noShowDialog are skipped. The
                        // cast requires that activity to extend IBTCBaseActivity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Activity current = AppManager.getInstance().currentActivity();
                                if (TextUtils.isEmpty(msg.getMsg())) return;
                                if (current!=null){
                                    if(!msg.isNoShowDialog()) {
                                        ((IBTCBaseActivity)AppManager.getInstance().currentActivity()).showTipDialog(msg.getMsg());
                                    }
                                }
                            }
                        },500);

                    }

                    private void openLoginForGoogle() {
                        LoginActivity loginActivity = AppManager.getInstance().findActivity(LoginActivity.class);
                        if  (loginActivity != null){
                            loginActivity.goToGoogleCertification();
                        }
                    }
                });
    }

    /**
     * token已过期，显示提示信息，关闭后重新打开WelcomeActivity，需要重新输入登录信息
     * @param msg
     */
    private void showLoginExpiredTip(String msg, final Activity activity) {
        // Shows the message and auto-dismisses after 1500 ms. Any dismissal, timed or not,
        // restarts the whole app at WelcomeActivity.
        LoadingDialog tipDialog = new LoadingDialog(activity, R.layout.dialog_text);
        tipDialog.show();
        TextView textView = tipDialog.findViewById(R.id.successText);
        textView.setText(msg);
        tipDialog.autoDismiss(1500);
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                restartToWelcome(activity);
            }
        });
    }
}
