/*
 * Asks for a Google authenticator code to finish a sign-in whose phone area, player id, account
 * and password arrive as intent extras, and sends them with the code through
 * GoogleCertificationViewModel. On success it records a preference flag and shows a dialog.
 * Dismissing that dialog opens either the name certification screen or the main screen, depending
 * on the current user's verify state. A link opens ForgetGoogleCertificationActivity for users who
 * cannot supply a code.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.GoogleCertificationViewModel;
import com.obrilor.ibtc.binding.GoogleCertificationBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;

public class GoogleCertificationActivity extends IBTCBaseActivity<GoogleCertificationBinding, GoogleCertificationViewModel> implements View.OnClickListener {

    @Override
    public void refreshUiByState() {
        applyAssertsStatusBar();
        setTransparentToolbar();
        initViews();
    }

    @Override
    public void loadData() {

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        binding.confirmButton.setOnClickListener(this);
        binding.forgetGoogleLink.setOnClickListener(this);
    }

    // 点击监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmBtn:
                submit();
                break;
            case R.id.forgetGoogle:
                // This screen stays open beneath the recovery screen, so backing out of recovery
                // returns here.
                startActivity(new Intent(this, ForgetGoogleCertificationActivity.class));
                break;
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    // 提交信息
    private void submit() {
        // An empty code does nothing, and no tip is shown.
        if (CommonUtils.isAllNotEmpty(binding.codeInput)) {
            CommonUtils.hideSoftInput(binding.getRoot());
            // A missing extra reaches googleCertify as null, since getStringExtra returns null for
            // an absent key.
            viewModel
                    .googleCertify(getIntent().getStringExtra("phoneAreaCode"), getIntent().getStringExtra("player_id")
                            , getIntent().getStringExtra("account"), getIntent().getStringExtra("password"), binding.codeInput.getText().toString())
                    .observe(GoogleCertificationActivity.this, new Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String msg) {
                            showSuccess(msg);
                        }

                        private void showSuccess(@Nullable String msg) {
                            // The flag is written only in this success callback, before the dialog
                            // appears.
                            CommonUtils.putPrefBoolean(CommonUtils.SP_ACCESS_SET, "google_Certification", true);

                            LoadingDialog loadingDialog = new LoadingDialog(GoogleCertificationActivity.this, R.layout.success_layout);
                            loadingDialog.initMessageStyle();
                            loadingDialog.show();
                            ((TextView) loadingDialog.findViewById(R.id.successText)).setText(msg);
                            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    Intent intent;
                                    // A verify state of -1 or 2 leads to name certification with
                                    // NO_TYPE; any other value, for example 1, leads to
                                    // MainActivity. This activity is not finished here.
                                    if (getCurrentUser().getIsverify() == -1 || getCurrentUser().getIsverify() == 2) {
                                        intent = new Intent(GoogleCertificationActivity.this, CertificationNameActivity.class);
                                        intent.putExtra(CertificationNameActivity.EXTRA_TYPE, CertificationNameActivity.NO_TYPE);
                                    } else {
                                        intent = new Intent(GoogleCertificationActivity.this, MainActivity.class);
                                    }
                                    startActivity(intent);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public int findViews() {
        return R.layout.google_certification_layout;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
