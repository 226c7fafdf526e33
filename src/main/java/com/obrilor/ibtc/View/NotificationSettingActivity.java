/*
 * Shows one switch for the daily email statement. The switch starts from the current user's stored
 * status, where "1" means on, and each toggle is sent through UpdateViewModel.update with type
 * "2". While a request is pending the switch is disabled. On a non-200 reply the switch is set
 * back to the last confirmed state, and ignoreNextChange is set so that a listener call caused by
 * that revert sends no request. Status 104 also opens the email binding screen.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.NotificationSettingBinding;
import com.obrilor.ibtc.viewmodel.UpdateViewModel;
import com.obrilor.ibtc.widget.SwitchButton;
import com.obrilor.mynetwork.http.bean.BaseResponse;

public class NotificationSettingActivity extends IBTCBaseActivity<NotificationSettingBinding, UpdateViewModel> {

    /**
     * Last state confirmed by the server, or loaded from the user. A failed update restores the
     * switch to this value.
     */
    private boolean emailDailyStatementOn = false;
    /**
     * Set next change to true is the change of state is fixed that you don't want to listen to it.
     * This is because after onChange method be called, something failed and you choose to set the switch button status to before.
     * Set it to false if change of state is required.
     */
    private boolean ignoreNextChange = false;

    @Override
    public int findViews() {
        return R.layout.activity_notification_setting;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.sms_email_notifications));
        setBackIcon(R.drawable.black_back);
        // The status is applied before the listener is attached, so the initial setChecked sends
        // no update.
        loadNotificationStatus();
        binding.dailyStatementButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                Log.e("setting_","onCheckedChanged"+isChecked);
                // The switch stays disabled until a reply arrives, or until a revert is swallowed
                // in updateNotification.
                binding.dailyStatementButton.setEnabled(false);
                updateNotification("2", isChecked ? 1 : 0);
            }
        });
    }

    private void loadNotificationStatus() {
        String emailDailyStatus = getCurrentUser().getEmail_dailystatement_status();
        binding.dailyStatementButton.setChecked("1".equals(emailDailyStatus));
        emailDailyStatementOn = "1".equals(emailDailyStatus);
    }

    private void updateNotification(String which, int status) {
        // If the revert in onChanged fires the listener, this branch consumes the flag and sends
        // nothing. It re-enables the switch because the listener disabled it.
        if (ignoreNextChange) {
            ignoreNextChange = false;
            binding.dailyStatementButton.setEnabled(true);
            return;
        }
        viewModel.update(which, status).observe(this, new Observer<BaseResponse<String>>() {
            @Override
            public void onChanged(BaseResponse<String> result) {
                Log.e("changeNotification", "onChanged" + result);
                binding.dailyStatementButton.setEnabled(true);
                // Example: the stored status is "1", the user turns the switch off, and the server
                // returns 104. The switch is set back on, ignoreNextChange is set, and
                // ModifyEmailActivity opens.
                if (result.status != 200) {
                    ignoreNextChange = true;
                    binding.dailyStatementButton.setChecked(emailDailyStatementOn);
                    if (result.status == 104) {
                        openActivity(ModifyEmailActivity.class);
                    }
                } else {
                    // On 200 the switch's current state is stored on the user as "1" or "0" and
                    // becomes the new confirmed state.
                    getCurrentUser().setEmail_dailystatement_status(binding.dailyStatementButton.isChecked() ? "1" : "0");
                    emailDailyStatementOn = binding.dailyStatementButton.isChecked();
                    showTipDialog(result.msg);
                }
            }
        });
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void loadData() {

    }

}
