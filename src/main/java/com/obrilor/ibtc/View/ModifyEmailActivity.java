/*
 * Lets the user bind an email address in two steps: request a verification code for the typed
 * address, then submit the address together with the code. When the view model replies to the
 * submit, the current user's email is replaced and the user is saved through UserDbUtil. A success
 * dialog then closes the screen when it is dismissed. The get-code button also starts a 60-second
 * countdown, and its subscription is kept in the disposable field so that a new request or
 * onDestroy can cancel it.
 */
package com.obrilor.ibtc.View;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.ModifyEmailBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.ibtc.viewmodel.VerificationViewModel;
import com.obrilor.mybasecommon.bus.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ModifyEmailActivity extends IBTCBaseActivity<ModifyEmailBinding, VerificationViewModel> implements View.OnClickListener {

    @Override
    public int findViews() {
        return R.layout.activity_modify_email;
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
        showToast(getString(R.string.email_binding));
        setBackIcon(R.drawable.black_back);
        binding.submit.setOnClickListener(this);
        binding.getCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submitEmailChange();
                break;
            case R.id.getCode:
                sendVerificationCode();
                break;
        }
    }

    /**
     * Holds the countdown subscription running on the get-code button. It is assigned in
     * onSubscribe and disposed on the next code request or in onDestroy.
     */
    private Disposable disposable;

    private void sendVerificationCode() {
        // A countdown that is still running is disposed first, so two timers never write to the
        // button label at once.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        final String email = binding.email.getText().toString().trim();
        // An empty address stops here with a hint, so no code is requested and no countdown
        // starts.
        if (TextUtils.isEmpty(email)) {
            showTipDialog(getResources().getString(R.string.hint_email_name));
            return;
        }
        // Whatever string sendCode emits is shown as a tip. The observer is bound to this
        // activity's lifecycle.
        viewModel.sendCode(email).observe(this, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(@Nullable String result) {
                showTipDialog(result);
            }
        });

        // 60 秒倒计时, 期间禁用获取验证码按钮
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("num_", "onSubscribe");
                        // The Disposable is stored before any tick arrives, so onDestroy can stop
                        // the timer even before its first emission.
                        disposable = d;
                        binding.getCode.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long value) {
                        Log.i("num_", "onNext:" + value);
                        // intervalRange(1, 60, 0, 1, SECONDS) emits 1 through 60, the first one
                        // immediately and then one per second.
                        updateCountdown(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a timer error the button gets the same reset as on completion: label
                        // back to the get text, and enabled again.
                        Log.i("num_", "onError:");
                        binding.getCode.setText(getString(R.string.get));
                        binding.getCode.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("num_", "onComplete:");
                        // Runs after the 60th tick. It re-enables the button and restores its
                        // label.
                        binding.getCode.setEnabled(true);
                        binding.getCode.setText(getString(R.string.get));
                    }

                    @SuppressLint("SetTextI18n")
                    private void updateCountdown(Long value) {
                        // Turns a tick into seconds left: tick 1 shows 59, tick 60 shows 0. The
                        // largest tick is 60, so the t >= 0 guard passes for every emitted value.
                        long t = 60 - value;
                        if (t >= 0) {
                            binding.getCode.setText(t + getString(R.string.second_symbol));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that it no longer updates the binding after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void submitEmailChange() {
        final String email = binding.email.getText().toString().trim();
        final String code = binding.emailCode.getText().toString().trim();
        // The keyboard is hidden before validation, whichever branch follows.
        CommonUtils.hideSoftInput(binding.getRoot());
        // The email is checked before the code, and only the first missing field gets a tip.
        if (TextUtils.isEmpty(email)) {
            showTipDialog(getResources().getString(R.string.hint_email_name));
        } else if (TextUtils.isEmpty(code)) {
            showTipDialog(getResources().getString(R.string.hint_email_code));
        } else {
            viewModel.verifyCode(email, code).observe(this, new androidx.lifecycle.Observer<String>() {
                @Override
                public void onChanged(@Nullable String message) {
                    // Runs on any emission from verifyCode; the message is not inspected. The
                    // user's email is set to the submitted address and the record is written with
                    // UserDbUtil.insertUser.
                    UserBean bean = getCurrentUser();
                    bean.setEmail(email);
                    UserDbUtil.insertUser(bean);

                    showSuccessDialog(message);
                }
            });
        }
    }

    /**
     * The dismiss listener finishes the activity. This applies whether the dialog closes through
     * dismissAfter(1000) or by any other route.
     */
    private void showSuccessDialog(String message) {
        final LoadingDialog dialog = new LoadingDialog(this, R.layout.success_layout);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.successText)).setText(message);
        dialog.dismissAfter(1000);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }
}
