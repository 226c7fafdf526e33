/*
 * Resets a forgotten password: the user picks a phone area from a dialog list, requests an SMS
 * code, and submits account, code, new password and its confirmation through ForgetPwdViewModel.
 * refreshUiByState wires the click listeners and builds the area adapter that loadData later fills
 * from the view model. The chosen area is kept on phoneAreaCode as both its text and its tag. The
 * send-code path reads the tag and the submit path reads the text, each with "+" removed. A
 * successful reset shows a dialog whose dismissal finishes the activity.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.ForgetPwdViewModel;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.ibtc.binding.ForgetPwdBinding;
import com.obrilor.ibtc.binding.SmsAreaItemBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForgetPwdActivity extends IBTCBaseActivity<ForgetPwdBinding, ForgetPwdViewModel> implements View.OnClickListener {

    /**
     * Created empty in initAreaAdapter and filled by loadData; every area dialog shows this same
     * adapter.
     */
    private SingleTypeAdapter<SMSArea> smsAreaAdapter;
    /**
     * The most recently built area dialog, kept so a row click can dismiss it; null until
     * showAreaDialog first runs.
     */
    private LoadingDialog smsAreaDialog;

    @Override
    public void refreshUiByState() {
        initViews();
        applyAssertsStatusBar();
        setTransparentToolbar();
        // The adapter built here is the one loadData's observer calls setItems on, so it has to
        // exist before area data arrives.
        initAreaAdapter();
    }

    @Override
    public void loadData() {
        viewModel.getSmsAreas().observe(ForgetPwdActivity.this, new Observer<List<SMSArea>>() {
            @Override
            public void onChanged(@Nullable List<SMSArea> smsAreas) {
                // The first area becomes the default. Its tag is "+" plus the id, while a list
                // pick stores the bare id. sendSmsCode sends the tag without "+".
                smsAreaAdapter.setItems(smsAreas);
                binding.phoneAreaCode.setText("+" + smsAreas.get(0).getName());
                binding.phoneAreaCode.setTag("+" + smsAreas.get(0).getId());
            }
        });
    }

    // 点击
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.PhoneAreaCode:
                //显示区号
                showAreaDialog();
                break;
            case R.id.sendCode:
                // A click that falls inside CommonUtils's click interval is ignored before any
                // other check.
                if (!CommonUtils.isOutOfClickInterval()) {
                    return;
                }
                if (CommonUtils.isAllNotEmpty(binding.accountInput)) {
                    // The tag is null until loadData or a list pick sets it; without it only a tip
                    // is shown and no code is sent.
                    if (binding.phoneAreaCode.getTag()!=null) {
                        // 发送验证码
                        startCountdown();

                          // The countdown starts before this request. Either tag form reaches
                          // sendSms as the bare id: a default tag "+5" and a picked tag "5" both
                          // send "5". The success dialog here leaves the activity open.
                          viewModel.sendSms(binding.phoneAreaCode.getTag().toString().replace("+",""),binding.accountInput.getText().toString())
                                  .observe(ForgetPwdActivity.this, new Observer<String>() {
                                      @Override
                                      public void onChanged(@Nullable String msg) {
                                          showSuccess(msg);

                                      }

                                      private void showSuccess(@Nullable String msg) {
                                          LoadingDialog loadingDialog = new LoadingDialog(ForgetPwdActivity.this, R.layout.success_layout);
                                          loadingDialog.initMessageStyle();
                                          loadingDialog.show();
                                          ((TextView) loadingDialog.findViewById(R.id.successText)).setText(msg);
                                      }
                                  });

                    } else {
                        showTipDialog(getResources().getString(R.string.register_tip4));
                    }
                }
                break;
            case R.id.submitBtn:
                if (!CommonUtils.isOutOfClickInterval()) {
                    return;
                }
                // All four inputs must be non-empty, otherwise a tip is shown. This method does
                // not compare the two password fields; both are passed on as entered.
                if (CommonUtils.isAllNotEmpty(binding.accountInput, binding.codeInput, binding.passwordInput, binding.passwordConfirmInput)) {
                    // The area argument comes from the visible label, not the tag, so "+" plus the
                    // area name becomes the bare name. Arguments go in the order area, account,
                    // password, code, confirmation.
                    viewModel.resetPassword(binding.phoneAreaCode.getText().toString().replace("+", ""),
                            binding.accountInput.getText().toString(), binding.passwordInput.getText().toString(), binding.codeInput.getText().toString()
                            , binding.passwordConfirmInput.getText().toString()).observe(ForgetPwdActivity.this, new Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String msg) {
                            showSuccess(msg);
                        }

                        private void showSuccess(@Nullable String msg) {
                            LoadingDialog loadingDialog = new LoadingDialog(ForgetPwdActivity.this, R.layout.success_layout);
                            loadingDialog.initMessageStyle();
                            loadingDialog.show();
                            ((TextView) loadingDialog.findViewById(R.id.successText)).setText(msg);
                            loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                        }
                    });
                } else {
                    showTipDialog(getResources().getString(R.string.register_tip1));
                }
                break;
        }
    }

    /**
     * Only these three views get this listener, so onClick acts on just their ids.
     */
    private void initViews() {
        showToast(getString(R.string.ForgetPWD));
        setTitleColor(R.color.white);
        binding.sendCodeButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.phoneAreaCode.setOnClickListener(this);
    }

    // 显示国家列表dialog
    private void showAreaDialog() {
        // A new dialog is built on each call and the shared adapter is attached to its
        // RecyclerView, so the list keeps the items loadData set.
        smsAreaDialog = new LoadingDialog(this, R.layout.sms_area_layout);
        smsAreaDialog.show();
        smsAreaDialog.initListStyle();
        ((RecyclerView) smsAreaDialog.findViewById(R.id.RV)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) smsAreaDialog.findViewById(R.id.RV)).setAdapter(smsAreaAdapter);
    }

    private void initAreaAdapter() {
        // Each bound row gets a listener that writes the area's name with "+" as the label and the
        // bare id as the tag, then closes the dialog in smsAreaDialog.
        smsAreaAdapter = new SingleTypeAdapter<SMSArea>(this, R.layout.sms_area_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final SMSArea area, int position) {
                ((SmsAreaItemBinding) holder.getBinding()).setSmsArea(area);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.phoneAreaCode.setText("+" + area.getName());
                        binding.phoneAreaCode.setTag(area.getId());
                        smsAreaDialog.dismiss();
                    }
                });
            }
        };
    }

    // 倒计时
    private void startCountdown() {
        // interval fires at once and take(61) keeps ticks 0 to 60, which map to 60 down to 0. The
        // button is disabled at subscribe time and shows each value followed by the seconds label.
        // Once 0 has been shown, onComplete re-enables it with the send label. The stream ends on
        // ON_DESTROY.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(61L)
                .map(new Function<Long,Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60L-aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        binding.sendCodeButton.setEnabled(false);
                        binding.sendCodeButton.setTextColor(getResources().getColor(R.color.colorYellow));
                    }
                })
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long value) {
                        showCountdown(value);
                    }

                    private void showCountdown(Long value) {
                        binding.sendCodeButton.setText(value + getString(R.string.second));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        binding.sendCodeButton.setEnabled(true);
                        binding.sendCodeButton.setTextColor(getResources().getColor(R.color.blue));
                        binding.sendCodeButton.setText(getResources().getString(R.string.send));
                    }
                });
    }

    @Override
    public void onBackClicked() {
        // Back closes the activity without calling super.onBackClicked, unlike the other screens
        // in this package.
        finish();
    }

    @Override
    public int findViews() {
        return R.layout.forget_pwd_layout;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
