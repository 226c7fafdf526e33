/*
 * Sets the pricing-method screen's title and back icon. No data is loaded, and no click on any
 * view is handled by this class.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.view.View;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.PricingWayBinding;
import com.obrilor.ibtc.viewmodel.ModifyPasswordViewModel;

public class PricingWayActivity extends IBTCBaseActivity<PricingWayBinding, ModifyPasswordViewModel> implements View.OnClickListener {

    @Override
    public int findViews() {
        return R.layout.activity_pricing_way;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void refreshUiByState() {
        // The title string is the only screen-specific setup here; the back icon is shared with
        // the other settings screens.
        showToast(getString(R.string.pricing_method));
        setBackIcon(R.drawable.black_back);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void loadData() {

    }
}
