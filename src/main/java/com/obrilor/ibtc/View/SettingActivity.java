/*
 * Settings screen that shows the current language, app version and cache size, and offers cache
 * clearing and sign-out through one shared ConfirmDialog. refreshUiByState wires the click
 * listeners, fills the three info rows, and hides the sign-out row when the application has no
 * current user. Each dialog request reuses the same instance and replaces its message and confirm
 * listener, so confirming runs whichever action was shown last. Sign-out waits for the view
 * model's loadSecurityInfo result before wiping the stored token, the flags and the users, then
 * finishes.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.SettingBinding;
import com.obrilor.ibtc.viewmodel.SecurityViewModel;
import com.obrilor.ibtc.widget.ConfirmDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.obrilor.mybasecommon.bus.LocaleSettings;

import java.util.Locale;

public class SettingActivity extends IBTCBaseActivity<SettingBinding, SecurityViewModel> implements View.OnClickListener {
    /**
     * Created by the first dialog request and shared by both the cache and the sign-out prompts.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public int findViews() {
        return R.layout.activity_setting;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.set_title));
        setBackIcon(R.drawable.black_back);
        binding.language.setOnClickListener(this);
        binding.pricingMethod.setOnClickListener(this);
        binding.version.setOnClickListener(this);
        binding.clearCache.setOnClickListener(this);
        binding.exitLogin.setOnClickListener(this);
        binding.notice.setOnClickListener(this);

        showLanguage();
        showVersion();
        showCacheSize();
        updateExitVisibility();
    }

    private void updateExitVisibility() {
        IBTCApplication app = (IBTCApplication) getApplication();
        // Sign-out only applies to a signed-in user, so the row is hidden whenever getCurrentUser
        // returns null.
        if (app.getCurrentUser()==null) {
            binding.exitLogin.setVisibility(View.GONE);
        } else {
            binding.exitLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any exception while reading the cache size is only printed, and the row keeps the text the
     * layout gave it.
     */
    private void showCacheSize() {
        try {
            CommonUtils cu = new CommonUtils();
            String cacheSize = cu.getCacheSize(this);
            binding.tipCacheSize.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As with the cache size, a failure is printed and leaves the version row untouched.
     */
    private void showVersion() {
        try {
            CommonUtils cu = new CommonUtils();
            String versionName = cu.getVersionName();
            binding.tipVersion.setText(versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the label from the locale's country code in lower case: "tw" gives traditional
     * Chinese, "cn" simplified Chinese, and any other country, including an empty one, English.
     */
    private void showLanguage() {
        Locale locale = LocaleSettings.getLocale();
        String lang = locale.getCountry().toLowerCase();
        String language = locale.getLanguage().toLowerCase();

        if ("tw".equals(lang)) {
            binding.tipLanguage.setText(R.string.language_traditional);
        } else if ("cn".equals(lang)) {
            binding.tipLanguage.setText(R.string.language_simplified);
        } else {
            binding.tipLanguage.setText(R.string.language_english);
        }
    }

    @Override
    public void onClick(View v) {
        // language and notice open other screens, and pricingMethod only shows a not-yet-open tip.
        // clearCache and exitLogin go through the confirm dialog. Any other id, such as the
        // version row, has no effect.
        switch (v.getId()) {
            case R.id.language:
                startActivity(new Intent(this, LanguageActivity.class));
                break;
            case R.id.notice:
                jumpTo(NewNotificationSettingActivity.class,true);
                break;

            case R.id.pricingMethod:
                showTipDialog(getResources().getString(R.string.no_open));
                break;
            case R.id.clearCache:
                showClearCacheDialog();
                break;
            case R.id.exitLogin:
                showExitDialog();
                break;
        }
    }

    /**
     * Shows the dialog first, then sets its message and listener. On confirm it deletes the cache
     * files and every row of the cache table, re-reads the size so the row shows the result,
     * dismisses the dialog and shows a done tip.
     */
    private void showClearCacheDialog() {
        if (confirmDialog == null)
            confirmDialog = new ConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setMessage(getString(R.string.ensure_clear));
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                CommonUtils cu = new CommonUtils();
                cu.clearCache(SettingActivity.this);
                IBTCApplication.getDaoSession().getCacheDao().deleteAll();
                showCacheSize();
                // 点确认之后，这个方法会被调用，其中CommonUtils.clearCache(this);就是清除缓存的eg.
                confirmDialog.dismiss();
                showTipDialog(getResources().getString(R.string.cleared));
            }
        });
    }

    private void showExitDialog() {
        if (confirmDialog == null)
            confirmDialog = new ConfirmDialog(this);
        confirmDialog.show();
        confirmDialog.setMessage(getString(R.string.confirm_exit));
        confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The sign-out row is hidden at once on confirm, before the server result arrives.
                binding.exitLogin.setVisibility(View.GONE);

                // Bound to this activity's lifecycle; any emitted value triggers logout after it
                // is cast to String.
                viewModel.loadSecurityInfo().observe(SettingActivity.this, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        logout((String) o);
                    }

                    public void logout(@Nullable String s) {
                        // Clears the access token, resets the Google certification flag, deletes
                        // the stored users and drops the in-memory user, so later getCurrentUser
                        // calls return null; finish then leaves this screen.
                        CommonUtils.putPrefString("AccessSet", "access_token", "");
                        CommonUtils.putPrefBoolean(CommonUtils.SP_ACCESS_SET, "google_Certification", false);
                        UserDbUtil.clearUsers();
                        IBTCApplication app = (IBTCApplication) getApplication();
                        app.setCurrentUser((UserBean) null);
                        finish();
                    }
                });
                // Dismissed right away, without waiting for loadSecurityInfo to emit.
                confirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackClicked() {
        finish();
    }
}
