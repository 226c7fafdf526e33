/*
 * Drives a two-step Google Authenticator change. The current step is kept in bindStep and pushed
 * to the layout through setBuyPrice, and the type extra goes through setSellPrice.
 * refreshUiByState fetches the Google key from the view model and shows it as a QR code and as a
 * secret text that can be copied or opened in the authenticator app. In step 1 the user enters a
 * code: for type "1" an SMS code checked by fetchCode, and for type "2" a code sent to bindGoogle
 * with 2. Either success moves bindStep to "2", and submitBind then calls bindGoogle with 1 and
 * the fetched secret, marks the cached user and closes the screen a second later.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.zxing.WriterException;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.GoogleAuthViewModel;
import com.obrilor.ibtc.beam.GoogleKey;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.ChangeGoogleBinding;
import com.obrilor.ibtc.tool.QrCodeGenerator;
import com.obrilor.mybasecommon.bus.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ChangeGoogleActivity extends IBTCBaseActivity<ChangeGoogleBinding, GoogleAuthViewModel>
        implements View.OnClickListener {

    public static final String EXTRA_TYPE = "type";
    /**
     * type comes from the intent extra and chooses the code check in submitCode. bindStep is "1"
     * until a step-1 code is accepted and "2" after that.
     */
    private String type,bindStep;
    /**
     * The user comes from the application and supplies the user id, the SMS name and area id, and
     * the stored google_token flag.
     */
    private UserBean user;
    private GoogleKey googleKey;
    /**
     * The handler delays finish after a successful bind, and its pending callbacks are removed in
     * onDestroy.
     */
    private Handler handler =new Handler();
    /**
     * Holds the running countdown subscription so that onDestroy can dispose it.
     */
    private Disposable countdownDisposable;

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.change_google_title));
        setBackIcon(R.drawable.black_back);
        bindStep = "1";
        type = getIntent().getStringExtra(EXTRA_TYPE);
        binding.setBuyPrice(bindStep);
        binding.setSellPrice(type);
        user = ((IBTCApplication)getApplication()).getCurrentUser();
        bindClickListeners2();
        observeGoogleKey();
    }

    private void observeGoogleKey() {
        // googleKey stays null until this delivers. submitBind and openAuthenticator do nothing
        // before it has arrived.
        viewModel.fetchGoogleKey().observe(this, new Observer<GoogleKey>() {
            @Override
            public void onChanged(@Nullable GoogleKey key) {
                googleKey = key;
                showQrCode();
            }
        });
    }

    /**
     * Renders the key URL as a QR bitmap 170 dp square. If encoding throws, the image is left
     * unset but the secret text is still filled in.
     */
    private void showQrCode() {
        Bitmap bitmap = null;
        try {
            String QRcontent = googleKey.getUrl();
            bitmap = QrCodeGenerator
                    .createQrBitmap(QRcontent, CommonUtils.getInstance().dp2px(170), CommonUtils.getInstance().dp2px(170),null);
            binding.qrImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        binding.hintText1.setText(googleKey.getScrekey());
    }

    /**
     * intervalRange(1, 60, 0, 1 s) emits 1 through 60, one per second and starting at once. The
     * button shows 60 minus each value, so it reads 59 first and 0 last. The button stays disabled
     * for the whole run, and onComplete or onError re-enables it and restores the get label.
     */
    private void startCountdown(){
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("num_", "onSubscribe");
                        countdownDisposable = d;
                        binding.nextButton.setEnabled(false);
                    }
                    @Override
                    public void onNext(Long aLong) {
                        Log.i("num_", "onNext:"+aLong);
                        long i = (60 - aLong);
                        if (i >= 0) binding.nextButton.setText(i + getString(R.string.second_symbol));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("num_", "onError:");
                        binding.nextButton.setText(getString(R.string.get));
                        binding.nextButton.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("num_", "onComplete:");
                        binding.nextButton.setEnabled(true);
                        binding.nextButton.setText(getString(R.string.get));
                    }
                });
    }

    private void bindClickListeners2() {
        binding.submitButton.setOnClickListener(this);
        binding.copyButton.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        binding.nextButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        binding.resendButton.setOnClickListener(this);

    }

    @Override
    public void onBackClicked() {
        finish();
    }

    /**
     * Routes clicks by view id to the paste, copy, bind, SMS, authenticator and step-1 submit
     * actions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.paste:
                pasteKey();
                break;
            case R.id.copy:
                copyKey();
                break;
            case R.id.submitBind:
                submitBind();
                break;

            case R.id.send:
                sendSms();
                break;
            case R.id.showCode:
                openAuthenticator();
                break;

            case R.id.submit:
                submitCode();
                break;

        }
    }

    /**
     * Opens the key URL with ACTION_VIEW only when the authenticator package is installed.
     * Otherwise it shows a tip.
     */
    private void openAuthenticator() {
        if (googleKey == null) return;
        if (CommonUtils.isAppInstalled(this, "com.google.android.apps.authenticator2")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(googleKey.getUrl()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            showTip(getString(R.string.googleTip));
        }
    }

    /**
     * A null clipboard value leaves the account field empty.
     */
    private void pasteKey() {
        String text = CommonUtils.getClipboardText(this) != null ? CommonUtils.getClipboardText(this) : "";
        binding.accountInput.setText(text);
    }

    /**
     * Copies the secret as shown in hintText1 rather than reading googleKey directly. Nothing is
     * copied while that text is empty.
     */
    private void copyKey() {
        String key_text = binding.hintText1.getText().toString().trim();
        if(!TextUtils.isEmpty(key_text)) {
            CommonUtils.copyToClipboard(key_text);
            showTipDialog(getResources().getString(R.string.copy_success));
        }
    }

    /**
     * Hides the keyboard, then sends the trimmed account text, 1 and the fetched secret to
     * bindGoogle. On success it shows the message, sets google_token to "1", saves the user and
     * finishes after 1000 ms through handler.
     */
    private void submitBind() {
        CommonUtils.hideSoftInput(binding.getRoot());
        final String account = binding.accountInput.getText().toString().trim();
        if (googleKey == null) return;
        viewModel.bindGoogle(user.getUser_id(), account, 1, googleKey.getScrekey())
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        showTipDialog(s);
                        user.setGoogle_token("1");
                        UserDbUtil.insertUser(user);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1000);
                    }
                });
    }

    /**
     * The countdown starts right away, before the view model replies. The area id is sent as a
     * string.
     */
    private void sendSms() {
        startCountdown();
        viewModel.sendSms(user.getUser_name(),""+user.getArea_id())
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        showTip(getString(R.string.sms_success));
                    }
                });
    }

    /**
     * An empty code shows the hint for the current type and stops. A type other than "1" or "2"
     * gets no hint and sends nothing.
     */
    private void submitCode() {
        CommonUtils.hideSoftInput(binding.getRoot());
        final String code = binding.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            if ("1".equals(type)) showTipDialog(getResources().getString(R.string.hint_sms_code));
            else if ("2".equals(type)) showTipDialog(getResources().getString(R.string.hint_ga_code));
            return;
        }
        if ("1".equals(type)){
            viewModel.fetchCode(code).observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    // For type "1", delivery from fetchCode only advances to step 2 and does not
                    // change the stored user.
                    bindStep = "2";
                    binding.setBuyPrice(bindStep);
                }
            });

        }else if ("2".equals(type)){
            viewModel.bindGoogle(user.getUser_id(), code, 2, "")
                    .observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String s) {
                            // For type "2", the user is also saved with google_token "0" once step
                            // 2 is reached.
                            bindStep = "2";
                            binding.setBuyPrice(bindStep);
                            user.setGoogle_token("0");
                            UserDbUtil.insertUser(user);
                        }
                    });
        }
    }

    /**
     * Stops the countdown and drops any pending delayed finish before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) countdownDisposable.dispose();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public int findViews() {
        return R.layout.activity_change_google;
    }

    @Override
    public void loadData() {

    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

}
