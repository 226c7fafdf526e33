/*
 * Shows a cash instruction screen for either depositing or withdrawing. start puts the int "type"
 * into the intent, and refreshUiByState reads it back to choose the tip text, alongside setting
 * the cash title and back icon.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.ActivityRechargeCashBinding;

public class RechargeCashActivity extends IBTCBaseActivity<ActivityRechargeCashBinding, ViewModel> {
    public static void start(Context context, int type) {
        //type：0 充值， 1 提取
        Intent i = new Intent(context, RechargeCashActivity.class);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    public int findViews() {
        return R.layout.activity_recharge_cash;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        showToast(getResources().getString(R.string.cash));
        setBackIcon(R.drawable.black_back);
        // A missing extra counts as 0, so any value other than 0, not only 1, shows the withdrawal
        // tip.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            binding.tipRechargeCash.setText(getString(R.string.tip_recharge_cash));
        } else {
            binding.tipRechargeCash.setText(getString(R.string.tip_withdrawal_cash));
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onBackClicked() {
        finish();
    }
}
