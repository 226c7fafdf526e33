/*
 * Base activity for screens that use data binding, a reflected ViewModel and a saved app language.
 * attachBaseContext wraps the context in the saved locale. createDefaultView applies it again,
 * inflates the layout from findViews, resolves the ViewModel and calls refreshUiByState. On each
 * resume the saved locale is compared with the one this activity was built with, and a change
 * recreates the activity. The class also provides login-gated navigation, a restart to
 * WelcomeActivity, and the tip dialog IBTCApplication uses.
 */
package com.obrilor.IBTCBase;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.WelcomeActivity;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.widget.TipDialog;
import com.obrilor.mybasecommon.base.BaseActivity;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.LocaleSettings;

import java.lang.reflect.ParameterizedType;
import java.util.Locale;

/**
 * IBTC 项目里的 基类  可以扩展一些公共的方法
 */
public abstract class IBTCBaseActivity<B extends ViewDataBinding, M extends ViewModel> extends BaseActivity {

    public B binding;
    public M viewModel;
    private TipDialog tipDialog;
    //app的设置语言
    protected Locale locale;

    private LoadingDialog loadingDialog;

    @Override
    public View createErrorView() {
        return null;
    }

    @Override
    public View createConnectionView() {
        return null;
    }

    /**
     * 返回数据绑定 xmlId
     *
     * @return
     */
    public abstract int findViews();

    /**
     * 刷新ui
     */
    public abstract void refreshUiByState();

    @Override
    public View createDefaultView() {
        //----------国际化----------
        //读取之前设置的语言
        locale = LocaleSettings.getLocale();
        setLocale(locale);
        //------------end-----------

        try {
            //绑定布局viewModel
            binding = DataBindingUtil.inflate(getLayoutInflater(), findViews(), null, false);
            // Needs the concrete activity to directly extend IBTCBaseActivity with concrete type
            // arguments, where index 1 is M. On failure, binding or viewModel stays null,
            // refreshUiByState still runs, and the method may return null.
            Class<M> entityClass = (Class<M>) ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[1];
            viewModel = ViewModelProviders.of(this).get(entityClass);
        } catch (Exception e) {
        }
        refreshUiByState();

        return binding != null ? binding.getRoot() : null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //---------读取之前设置的语言--------
        locale = LocaleSettings.getLocale();
        //注意要用newBase
        super.attachBaseContext(LocaleSettings.wrapContext(newBase, locale));
    }

    public UserBean getCurrentUser() {
        IBTCApplication application = (IBTCApplication) getApplication();
        return application.getCurrentUser();
    }


    /**
     * 跳转页面，needLogin 为 true 时判断用户是否登陆
     *
     * @param cls
     * @param needLogin
     */
    public void jumpTo(Class<?> cls, boolean needLogin) {
        // When needLogin is true, getCurrentUser must find a user by the stored token; otherwise
        // LoginActivity opens in place of cls.
        if (needLogin) {
            IBTCApplication application = (IBTCApplication) getApplication();
            if (application.getCurrentUser() != null) {
                super.openActivity(cls);
            } else {
                super.openActivity(LoginActivity.class);
            }
        } else {
            super.openActivity(cls);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 消息提示
     *
     * @param content 内容
     */
    public void showTip(String content) {
        showTipDialog(content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both resume and pause dismiss the loading dialog and drop it, so a spinner started by an
        // observer does not outlive the screen.
        hideLoading2();
        bindClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideLoading2();
    }

    /**
     * 设置本地语言
     *
     * @param locale
     */
    public void setLocale(Locale locale) {
        LocaleSettings.applyLocale(this, locale);
        LocaleSettings.setLocale(locale);
    }

    /**
     * 检查本地存储的语言是否与当前语言相同，不同则重启Activity
     */
    public void bindClickListeners() {
        // Example: if another screen saved French while this one was built in English, the
        // languages differ, locale becomes l, and the activity restarts.
        Locale l = LocaleSettings.getLocale();
        Log.i("Language_", "\u672c\u5730\u5b58\u50a8"+l.getLanguage());
        Log.i("Language_", "\u672c\u5730\u5b58\u50a8C"+l.getCountry());
        Log.i("Language_", "base"+locale.getLanguage());
        Log.i("Language_", "base C"+locale.getCountry());
        if (!isSameLocale(locale, l)) {
            locale = l;
            recreateActivity();
        }
    }

    /**
     * 判断两种语言是否相同
     *
     * @param locale
     * @param appLocale
     * @return
     */
    public boolean isSameLocale(Locale locale, Locale appLocale) {
        // Only language and country are compared; any other locale parts are ignored.
        return TextUtils.equals(locale.getLanguage(), appLocale.getLanguage())
                && TextUtils.equals(locale.getCountry(), appLocale.getCountry());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies this activity's locale after a configuration change so its resources keep the
        // chosen language.
        LocaleSettings.applyLocale(this, locale);
    }

    /**
     * 在改变语言时会执行这个方法重启Activity
     */
    public void recreateActivity() {
        // Reuses the current intent so the restarted activity gets the same extras. Animations are
        // suppressed on both finish and start so the language switch looks like a refresh in
        // place.
        Intent intent = getIntent();
        //取消动画
        overridePendingTransition(0, 0);
        //启动时不显示动画
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        //取消Activity的动画
        overridePendingTransition(0, 0);
        startActivity(intent);
        System.gc();
    }

    /**
     * 从结束所有Activity, 退出到WelcomeActivity 重新打开
     */
    public void restartToWelcome() {
        //结束所有Activity
        AppManager.getInstance().finishAll();
        //重新跳转到WelcomeActivity
        Intent i = new Intent(this, WelcomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // CLEAR_TASK with NEW_TASK removes the old task so WelcomeActivity becomes its root.
        // Unlike the IBTCApplication variant, the process keeps running.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    /**
     * One dialog is reused while it exists; hideLoading2 drops the reference, so the next call
     * builds a new one.
     */
    public void showLoading2(){
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(this,"");
        }
        loadingDialog.show();
    }

    public void hideLoading2(){
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * One TipDialog per activity is kept and reset before each message, so repeated calls replace
     * the text rather than stacking dialogs.
     */
    public void showTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this, R.style.tip_dialog);
        }
        tipDialog.show();
        tipDialog.reset();
        tipDialog.setMessage(msg);
    }
}
