/*
 * Collects the old password, the new password and its confirmation, checks them locally, and sends
 * them through ModifyPasswordViewModel.modifyPassword. Whatever string the view model emits is
 * shown in a success dialog, and dismissing that dialog finishes the activity. Only the submit
 * button is wired to onClick.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.ModifyPasswordBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.viewmodel.ModifyPasswordViewModel;
import com.obrilor.mybasecommon.bus.CommonUtils;

public class ModifyPasswordActivity extends IBTCBaseActivity<ModifyPasswordBinding, ModifyPasswordViewModel> implements View.OnClickListener {

    @Override
    public int findViews() {
        return R.layout.activity_modify_password;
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
        showToast(getString(R.string.change_pwd));
        setBackIcon(R.drawable.black_back);
        binding.submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitPasswordChange();
                break;
        }
    }

    /**
     * The checks run in this order: old password non-empty, new password non-empty, new password
     * length 6 to 18, confirmation non-empty, confirmation length 6 to 18, then equality. The
     * first failure shows its tip and nothing is sent. For example, a new password "abc12" (5
     * characters) fails the length check before the confirmation is read.
     */
    private void submitPasswordChange() {
        final String oldPass = binding.oldPass.getText().toString().trim();
        final String newPass = binding.newPass.getText().toString().trim();
        final String confirmNewPass = binding.newPass2.getText().toString().trim();
        // The keyboard is hidden before any tip dialog appears.
        CommonUtils.hideSoftInput(binding.getRoot());
        if (TextUtils.isEmpty(oldPass)) {
            showTipDialog(getResources().getString(R.string.hint_old_pass));
        } else if (TextUtils.isEmpty(newPass)) {
            showTipDialog(getResources().getString(R.string.hint_new_pass));
        } else {
            // Lengths are counted after trim, so "  abcdef " counts as 6 characters and passes.
            if (newPass.length() < 6 || newPass.length() > 18) {
                showTipDialog(getResources().getString(R.string.tip_pass_error));
                return;
            }
            if (TextUtils.isEmpty(confirmNewPass)) {
                showTipDialog(getResources().getString(R.string.hint_confirm_pass));
            } else {
                if (confirmNewPass.length() < 6 || confirmNewPass.length() > 18) {
                    showTipDialog(getResources().getString(R.string.tip_pass_error));
                    return;
                }
                // equals is case-sensitive, so "Abcdef" and "abcdef" are rejected as different.
                if (!newPass.equals(confirmNewPass)) {
                    showTipDialog(getResources().getString(R.string.tip_two_pass_error));
                    return;
                }

                // All three values go to the view model, even though the two new values are equal
                // by this point.
                viewModel.modifyPassword(oldPass, newPass, confirmNewPass).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String result) {
                        // Any emitted string is treated as success and shown in the dialog.
                        showSuccessDialog(result);
                    }
                });
            }
        }
    }

    /**
     * dismissAfter(1000) closes the dialog, and the listener then finishes this screen.
     */
    private void showSuccessDialog(String message) {
        final LoadingDialog dialog = new LoadingDialog(this, R.layout.success_layout);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.successText)).setText(message);
        dialog.dismissAfter(1000);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }
}
