/*
 * Shows the detail of one asset record, either passed in whole as a serializable extra or fetched
 * by its oid through AssetRecordViewModel. loadData reads the extras, turns the numeric type code
 * into a label for a toast, binds whatever record it has and then applies two visibility rules
 * from the record's coin, type, tag and payment state. The two start methods decide which loading
 * path runs. Clicks copy the transaction id, open the voucher image or hide the info panel.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.AssetRecordViewModel;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.binding.AssetsRecordDetailBinding;

public class AssetsRecordDetailActivity extends IBTCBaseActivity<AssetsRecordDetailBinding, AssetRecordViewModel> implements View.OnClickListener {

    /**
     * Intent extra keys shared by both start overloads and loadData: one overload sets
     * RECORD_EXTRA, the other OID_EXTRA, and both set TYPE_EXTRA.
     */
    public static String RECORD_EXTRA = "record";
    public static String OID_EXTRA = "oid";
    public static String TYPE_EXTRA = "type";
    private String type;
    private AssetsRecord record;

    /**
     * Starts the screen with only an oid, so loadData fetches the record from the view model.
     */
    public static void start(Context context, String oid, String type) {
        Intent intent = new Intent(context, AssetsRecordDetailActivity.class);
        intent.putExtra(OID_EXTRA, oid);
        intent.putExtra(TYPE_EXTRA, type);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a ready record, which loadData binds at once without a fetch.
     */
    public static void start(Context context, AssetsRecord record, String type) {
        Intent intent = new Intent(context, AssetsRecordDetailActivity.class);
        intent.putExtra(RECORD_EXTRA, record);
        intent.putExtra(TYPE_EXTRA, type);
        context.startActivity(intent);
    }

    @Override
    public int findViews() {
        return R.layout.activity_assets_record_detail;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void loadData() {
        // Either extra may be absent: a start by oid leaves record null here, and a start by
        // record leaves oid null.
        record = (AssetsRecord) getIntent().getSerializableExtra(RECORD_EXTRA);
        String oid = getIntent().getStringExtra(OID_EXTRA);
        Log.e("oid","oid:"+oid);
        type = getIntent().getStringExtra(TYPE_EXTRA);

        // Codes "1", "2" and "3" become the recharge, withdrawal and reward labels; any other
        // code, or null, is left as it came and shown raw in the toast.
        if ("1".equals(type)) {
            type = getString(R.string.recharge);

        } else if ("2".equals(type)) {
            type = getString(R.string.withdrawal);

        } else if ("3".equals(type)) {
            type = getString(R.string.reward);

        }

        showToast(type + " " + getString(R.string.detail));

        // With an oid, the fetched record replaces the field each time the LiveData emits; if a
        // record extra was also given, it is bound first below and later overwritten here.
        if (!TextUtils.isEmpty(oid)) {
            viewModel.loadRecord(oid).observe(this, new Observer<AssetsRecord>() {
                @Override
                public void onChanged(@Nullable AssetsRecord assetsRecord) {
                    record = assetsRecord;
                    binding.setAssetsRecord(record);
                    updateVoucherVisibility();
                    updateTagVisibility();
                }
            });
        }

        if (record != null) {
            binding.setAssetsRecord(record);
            updateVoucherVisibility();
            updateTagVisibility();
        }
    }

    /**
     * The address and status texts are shown together only when v_coin and type are both "2" and
     * dest_tag is non-empty, so a record with type "1" hides both.
     */
    private void updateTagVisibility() {
        if (record == null)
            return;
        boolean isVisible = "2".equals(record.getV_coin())
                && "2".equals(record.getType())
                && !TextUtils.isEmpty(record.getDest_tag());
        binding.addressText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.statusText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void updateVoucherVisibility() {
        // The copy button is shown only for v_coin "1" and type "1" with a pay_type_state other
        // than "3": "1","1","2" shows it, and "1","1","3" hides it.
        if("1".equals(record.getV_coin()) && "1".equals(record.getType())){
            if ("3".equals(record.getPay_type_state())){
                binding.copyButton.setVisibility(View.GONE);
            }else {
                binding.copyButton.setVisibility(View.VISIBLE);
            }

        } else {
            binding.copyButton.setVisibility(View.GONE);

        }
    }


    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        binding.copyButton.setOnClickListener(this);
        binding.infoLayout.setOnClickListener(this);
        binding.typeText.setOnClickListener(this);
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The transition overrides before and after startActivity open the photo viewer with
            // no animation.
            case R.id.viewPay:
                overridePendingTransition(0, 0);
                Intent i = new Intent(this, ViewPhotoActivity.class);
                i.putExtra("img", record.getVoucher_img());
                startActivity(i);
                overridePendingTransition(0, 0);
                break;
            case R.id.referenceNum:
                // A txn_id of "-" is skipped so that placeholder never reaches the clipboard.
                if(record!=null&&!"-".equals(record.getTxn_id())){
                    Log.e("referenceNum",""+record.getTxn_id());
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("Label", record.getTxn_id()));
                    showTip(getResources().getString(R.string.copy_success));
                }
                break;
            case R.id.imgLayout:
                binding.infoLayout.setVisibility(View.GONE);
                break;
        }

    }
}
