/*
 * Shows the detail of one deposit record. start stores the record's oid as an extra; loadData
 * reads it and observes AssetsRecordViewModel2.loadAssetsRecord, binding each emitted record to
 * the layout. refreshUiByState only sets the title and back icon.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.binding.ActivityRechargeRecordBinding;
import com.obrilor.ibtc.viewmodel.AssetsRecordViewModel2;

import androidx.annotation.Nullable;

public class RechargeRecordActivity extends IBTCBaseActivity<ActivityRechargeRecordBinding, AssetsRecordViewModel2> {
    /**
     * Key under which start stores the oid and loadData reads it back.
     */
    public static String OID_EXTRA = "oid";

    @Override
    public int findViews() {
        return R.layout.activity_recharge_record;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    public static void start(Context context, String oid) {
        Intent i = new Intent(context, RechargeRecordActivity.class);
        i.putExtra(OID_EXTRA, oid);
        context.startActivity(i);
    }

    @Override
    public void loadData() {
        String oid = getIntent().getStringExtra(OID_EXTRA);
        // A missing or empty oid skips loading, which leaves the layout without a record.
        if (TextUtils.isEmpty(oid)) return;

        viewModel.loadAssetsRecord(oid).observe(this, new Observer<AssetsRecord>() {
            @Override
            public void onChanged(@Nullable AssetsRecord record) {
                // Every emission replaces the bound record, including a null one.
                binding.setRecord(record);
            }
        });

    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.recharge_detail));
        setBackIcon(R.drawable.black_back);
    }

    @Override
    public void onBackClicked() {
        // Runs the base back-click handling, then closes the screen.
        super.onBackClicked();
        finish();
    }
}
