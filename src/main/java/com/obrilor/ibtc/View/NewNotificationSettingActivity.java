/*
 * Entry screen for notification settings. It sets the title and back icon, and opens
 * NotificationSettingActivity when the newNotificationSetting row is tapped. The UpdateViewModel
 * type argument is not used by this class's own code.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.view.View;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.NewNotificationSettingBinding;
import com.obrilor.ibtc.viewmodel.UpdateViewModel;

public class NewNotificationSettingActivity extends IBTCBaseActivity<NewNotificationSettingBinding, UpdateViewModel> implements View.OnClickListener {
    @Override
    public int findViews() {
        return R.layout.activity_new_notification_setting;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.notice_title));
        setBackIcon(R.drawable.black_back);
        binding.newNotificationSetting.setOnClickListener(this);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the newNotificationSetting id is handled; clicks with any other id do nothing.
        switch (v.getId()){
            case R.id.newNotificationSetting:
                openActivity(NotificationSettingActivity.class);
                break;
        }
    }

    @Override
    public void loadData() {

    }
}
