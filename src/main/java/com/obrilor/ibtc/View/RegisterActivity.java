/*
 * Runs phone registration. The user picks an area code from a list loaded through
 * RegisterViewModel, requests an SMS code, fills in the account, code and two password fields, and
 * submits. The chosen area is held as the tag of phoneAreaCodeText, and both requests remove any
 * plus sign from it before sending. Area items flow from loadSmsAreas into the shared
 * smsAreaAdapter, which the picker dialog displays and whose item clicks update the tag. The terms
 * line below the form is one string with four clickable spans, each opening a policy page in
 * WebActivity.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.viewmodel.RegisterViewModel;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.ibtc.binding.RegisterLayoutBinding;
import com.obrilor.ibtc.binding.SmsAreaItemBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends IBTCBaseActivity<RegisterLayoutBinding, RegisterViewModel>
        implements View.OnClickListener{

    /**
     * The last area list received. When it is null or empty, the register button reloads it
     * instead of submitting.
     */
    private List<SMSArea> smsAreas;

    /**
     * The most recently opened picker dialog. Item clicks dismiss this one.
     */
    private LoadingDialog smsAreaDialog;
    /**
     * Built in refreshUiByState and filled by loadSmsAreas, so it must exist before the area list
     * arrives.
     */
    private SingleTypeAdapter<SMSArea> smsAreaAdapter;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The agreeTerms view just closes the screen.
            case R.id.agreeTerms: {
                finish();
                break;
            }
            case R.id.registerBtn: {
                // Taps that fall inside the click interval are dropped.
                if (!CommonUtils.isOutOfClickInterval()) {
                    return;
                }

                // Without area codes there is no tag to send, so this tap only reloads them and
                // the user has to tap again.
                if (smsAreas == null || smsAreas.size() < 1) {
                    loadSmsAreas();
                    return;
                }
                //判断是否有输入
                if (CommonUtils.isAllNotEmpty(binding.accountInput, binding.codeWordInput, binding.passwordInput, binding.password2Input)
                        ) {

                    // The recommend field may be sent empty. The other four must be filled. Any
                    // plus sign is removed from the area tag, so both tag forms set in this class
                    // send the same id.
                    viewModel.register(binding.phoneAreaCodeText.getTag().toString().replace("+",""),
                            binding.accountInput.getText().toString(),
                            binding.passwordInput.getText().toString(),
                            binding.codeWordInput.getText().toString(),
                            binding.recommendInput.getText().toString(),
                            binding.password2Input.getText().toString())
                            .observe(this, new androidx.lifecycle.Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String message) {
                            showSuccessDialog(message);
                        }

                        public void showSuccessDialog(@Nullable String message) {
                            LoadingDialog successDialog = new LoadingDialog(RegisterActivity.this, R.layout.success_layout);
                            successDialog.applySuccessStyle();
                            successDialog.show();
                            TextView successText = successDialog.findViewById(R.id.successText);
                            successText.setText(message);
                            // Login opens however the success dialog is closed. This activity is
                            // not finished here.
                            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    });

                } else {
                    showTipDialog(getResources().getString(R.string.register_tip1));
                }
                break;
            }
            case R.id.registerPhoneAreaCode: {
                showSmsAreaDialog();
                break;
            }
            case R.id.registerSend: {


                if (!CommonUtils.isOutOfClickInterval()) {
                    return;
                }

                // Nothing happens while the account field is empty.
                if (CommonUtils.isAllNotEmpty(binding.accountInput)) {

                    // A null tag means no area has been loaded or chosen yet, so a tip is shown
                    // instead of sending a request.
                    if (binding.phoneAreaCodeText.getTag() != null) {
                        // The countdown starts as soon as the request is made, before any reply,
                        // and runs whether or not the send succeeds.
                        startCountdown();
                        viewModel.sendSmsCode(binding.phoneAreaCodeText.getTag().toString().replace("+",""), binding.accountInput.getText().toString()).observe(this, new androidx.lifecycle.Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String message) {
                                showSuccessDialog(message);
                            }

                            public void showSuccessDialog(@Nullable String message) {
                                LoadingDialog successDialog = new LoadingDialog(RegisterActivity.this, R.layout.success_layout);
                                successDialog.applySuccessStyle();
                                successDialog.show();
                                TextView successText = successDialog.findViewById(R.id.successText);
                                successText.setText(message);
                            }
                        });
                    } else {
                        showTipDialog(getResources().getString(R.string.register_tip4));
                    }
                }
                break;
            }
        }
    }

    /**
     * Ticks once a second, starting at once. take(61) keeps ticks 0 to 60, and the map turns them
     * into 60 down to 0, so the button counts from 60 to 0 over about a minute. The button is
     * disabled when the subscription starts and gets its send label back on completion. Binding to
     * ON_DESTROY ends the ticks when the activity is destroyed.
     */
    private void startCountdown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        binding.sendButton.setEnabled(false);
                        binding.sendButton.setTextColor(getResources().getColor(R.color.colorYellow));
                    }
                })
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long o) {
                        showCountdown(o);
                    }

                    public void showCountdown(Long o) {
                        binding.sendButton.setText(o + getString(R.string.second));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs only after the final tick has shown 0, which restores the button
                        // for another send.
                        binding.sendButton.setEnabled(true);
                        binding.sendButton.setTextColor(getResources().getColor(R.color.blue));
                        binding.sendButton.setText(getResources().getString(R.string.send));
                    }
                });
    }

    @Override
    public void refreshUiByState() {
        applyAssertsStatusBar();
        bindClickListeners2();
        setTransparentToolbar();
        createSmsAreaAdapter();
    }

    private void bindClickListeners2() {
        binding.sendButton.setOnClickListener(this);
        binding.registerButton.setOnClickListener(this);
        binding.agreeTermsText.setOnClickListener(this);
        binding.phoneAreaCodeText.setOnClickListener(this);

        //设置隐私协议文字
        setupTermsText();
    }

    /**
     * Joins the prompt and the four policy names into one string, then places a span over each
     * name using running start and end offsets. Each span's start follows the previous span's end,
     * so the order of the names here must match the order of the setSpan calls.
     */
    private void setupTermsText() {

        //服务协议
        String termsTip = getString(R.string.register_tip);
        String termsUse = getString(R.string.TermsAndConditions);
        String amlPolicy = getString(R.string.AMLPolicy);
        String privacyPolicy = getString(R.string.PrivacyPoicy);
        String risk = getString(R.string.RiskDisclosureStatement);


        String startText = termsTip + termsUse + amlPolicy + privacyPolicy + risk;

        //设置文本内容
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(startText);





        int start = termsTip.length() + 1;
        int end = start + termsUse.length() - 1;
        spannableStringBuilder.setSpan(termsSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end + 1;
        end = start + amlPolicy.length() - 1;
        spannableStringBuilder.setSpan(amlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end + 1;
        end = start + privacyPolicy.length() - 1;
        spannableStringBuilder.setSpan(privacySpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end + 1;
        end = start + risk.length() - 1;
        spannableStringBuilder.setSpan(riskSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without this movement method the spans still draw, but taps on them do nothing.
        binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.hintText.setText(spannableStringBuilder);
    }

    /**
     * The four spans differ only in the page and title they open. Each draws its text underlined
     * in the register_Confirm color.
     */
    private ClickableSpan termsSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            WebActivity.start("https://portal.example/knowledge-base/terms-and-conditions/",getString(R.string.TermsAndConditions));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.register_Confirm));
            ds.setUnderlineText(true);
        }
    };

    private ClickableSpan amlSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            WebActivity.start("https://portal.example/knowledge-base/kyc-aml/",getString(R.string.AMLPolicy));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.register_Confirm));
            ds.setUnderlineText(true);
        }
    };

    private ClickableSpan privacySpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            WebActivity.start("https://portal.example/knowledge-base/privacypolicy/",getString(R.string.PrivacyPoicy));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.register_Confirm));
            ds.setUnderlineText(true);
        }
    };

    private ClickableSpan riskSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            WebActivity.start("https://portal.example/knowledge-base/riskdisclosurestatement/",getString(R.string.RiskDisclosureStatement));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.register_Confirm));
            ds.setUnderlineText(true);
        }
    };


    /**
     * Builds a new dialog on each tap and keeps it in smsAreaDialog so an item click can dismiss
     * it. Every such dialog shares smsAreaAdapter.
     */
    private void showSmsAreaDialog() {
        smsAreaDialog = new LoadingDialog(this, R.layout.sms_area_layout);
        smsAreaDialog.show();
        smsAreaDialog.applyListStyle();
        ((RecyclerView) smsAreaDialog.findViewById(R.id.RV)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) smsAreaDialog.findViewById(R.id.RV)).setAdapter(smsAreaAdapter);
    }

    @Override
    public void loadData() {
        loadSmsAreas();
    }

    /**
     * Stores whatever list arrives, even an empty one, so the register button can tell the areas
     * are missing. A non-empty list fills the adapter and preselects the first area.
     */
    private void loadSmsAreas() {
        viewModel.loadSmsAreas().observe(this, new androidx.lifecycle.Observer<List<SMSArea>>() {
            @Override
            public void onChanged(@Nullable List<SMSArea> smsAreas) {
                RegisterActivity.this.smsAreas = smsAreas;
                if (smsAreas == null || smsAreas.isEmpty()) {
                    return;
                }
                smsAreaAdapter.setItems(smsAreas);
                // The tag gets a leading plus here, and the requests remove it again before
                // sending.
                binding.phoneAreaCodeText.setText("+" + smsAreas.get(0).getName());
                binding.phoneAreaCodeText.setTag("+" + smsAreas.get(0).getId());
            }
        });
    }

    private void createSmsAreaAdapter() {
        // Starts with an empty list until loadSmsAreas supplies items.
        smsAreaAdapter = new SingleTypeAdapter<SMSArea>(this, R.layout.sms_area_item_layout, new ArrayList<SMSArea>()) {
            @Override
            protected void convert(BindingViewHolder holder, SMSArea smsArea, int position) {
                ((SmsAreaItemBinding)holder.getBinding()).setSmsArea(smsArea);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Item clicks set the tag to the bare id, without the plus used at
                        // preselection. Both forms send the same value because the requests remove
                        // the plus.
                        binding.phoneAreaCodeText.setText("+" + smsArea.getName());
                        binding.phoneAreaCodeText.setTag(smsArea.getId());
                        smsAreaDialog.dismiss();
                    }
                });
            }
        };
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPhoneStateGranted() {
        super.onPhoneStateGranted();
    }

    @Override
    public int findViews() {
        return R.layout.register_layout;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }
}
