/*
 * Shows the details of one asset record. start puts the record's oid into the intent, and loadData
 * reads it back, returning early when it is empty. Otherwise loadData observes the record from the
 * view model and binds each emitted value into the layout. refreshUiByState sets the title and
 * back icon.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.binding.AssetsRecordDetailsBinding;
import com.obrilor.ibtc.viewmodel.AssetsRecordViewModel;

public class WithdrawalRecordActivity extends IBTCBaseActivity<AssetsRecordDetailsBinding, AssetsRecordViewModel> {

    public static String EXTRA_OID = "oid";

    @Override
    public int findViews() {
        return R.layout.activity_assets_record_details;
    }

    @Override
    public void loadData() {
        // With a null or empty oid nothing is requested and the layout stays unbound.
        String oId = getIntent().getStringExtra(EXTRA_OID);
        if (TextUtils.isEmpty(oId)) {
            return;
        }

        viewModel.loadAssetsRecord(oId).observe(this, new Observer<AssetsRecord>() {
            @Override
            public void onChanged(@Nullable AssetsRecord ret) {
                onRecordLoaded(ret);
            }

            public void onRecordLoaded(@Nullable AssetsRecord record) {
                binding.setAssetsRecord(record);
            }
        });
    }

    /**
     * Opens this screen for the given oid, which loadData reads back under EXTRA_OID.
     */
    public static void start(Context context, String oid) {
        Intent intent = new Intent(context, WithdrawalRecordActivity.class);
        intent.putExtra(EXTRA_OID, oid);
        context.startActivity(intent);
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.withdrawal_detail));
        setBackIcon(R.drawable.black_back);
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }
}
