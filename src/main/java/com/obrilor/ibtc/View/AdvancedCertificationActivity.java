/*
 * Shows the deposit and withdrawal limits for two verification levels and keeps the signed-in
 * user's verification status current. refreshUiByState sets the back icon, wires the views and the
 * user-change subscription in initViews, then observes the view model's level amounts. Each
 * emitted LevelAmount is stored, bound to the layout and drawn by showLimits as bold, underlined
 * spans. The user is read again in onResume and on every UserMsg event from RxBus, and the RxBus
 * subscription held in userMsgDisposable is ended in onDestroy.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.LevelAmount;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.UserMsg;
import com.obrilor.ibtc.binding.AdvancedCertBinding;
import com.obrilor.ibtc.viewmodel.LevelAmountViewModel;
import com.obrilor.mybasecommon.bus.LocaleSettings;
import com.obrilor.mybasecommon.bus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AdvancedCertificationActivity extends IBTCBaseActivity<AdvancedCertBinding, LevelAmountViewModel> implements View.OnClickListener {
    private UserBean user;
    /**
     * Copied from the user's isverify value whenever a user is available, and left unchanged when
     * the user is null.
     */
    private int verifyStatus;
    private LevelAmount levelAmount;
    private Disposable userMsgDisposable;

    @Override
    public int findViews() {
        return R.layout.activity_advanced_cert;
    }

    @Override
    public void loadData() {

    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void refreshUiByState() {
        setBackIcon(R.drawable.black_back);
        initViews();
        observeAmount();
    }

    private void observeAmount() {
       // The observer is tied to this activity's lifecycle, so updates stop once the activity is
       // destroyed.
       viewModel.loadLevelAmount().observe(this, amount -> updateLevelAmount(amount));
    }

    private void updateLevelAmount(LevelAmount amount) {
        levelAmount = amount;
        binding.setLevelAmount(levelAmount);
        showLimits();
    }

    private void showLimits() {
        // Nothing is drawn until the first amount arrives; each later call redraws all four texts
        // from the stored value.
        if (levelAmount == null)
            return;
        // Only an exact "en" tag takes the English branch; any other value, null included, gets
        // the plain rendering.
        String languageTag = LocaleSettings.getLanguageWithRegion();
        SpannableStringBuilder spanJb = new SpannableStringBuilder();
        spanJb.append(levelAmount.getDeposit_limit_level_one());
        spanJb.setSpan(new UnderlineSpan(), 0, levelAmount.getDeposit_limit_level_one().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        // One bold span object is reused for every limit text below.
        StyleSpan  bs=new StyleSpan(Typeface.BOLD);
        spanJb.setSpan(bs, 0, levelAmount.getDeposit_limit_level_one().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置data
        binding.hintText.setText(spanJb);
        SpannableStringBuilder spanJbs = new SpannableStringBuilder();
        spanJbs.append(levelAmount.getDeposit_limit_level_two());
        spanJbs.setSpan(new UnderlineSpan(), 0, levelAmount.getDeposit_limit_level_two().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        spanJbs.setSpan(bs, 0, levelAmount.getDeposit_limit_level_two().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置data
        binding.statusText.setText(spanJbs);
        if ("en".equals(languageTag)){
            SpannableStringBuilder spanJa = new SpannableStringBuilder();
            String two = levelAmount.getWithdraw_limit_level_two();
            spanJa.append(two);
            spanJa.append(" in HKD equivalent");
            // The suffix is appended before the spans are set, and the spans end at the limit's
            // length, so only the amount is underlined, bold and coloured. An amount of length 6
            // is styled from 0 to 6, and the suffix stays plain.
            spanJa.setSpan(new UnderlineSpan(), 0, two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanJa.setSpan(bs, 0, two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.cert_limit));
            spanJa.setSpan(colorSpan, 0, two.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The English rendering also drops the padding and sets a white base colour on these
            // texts; the else branch leaves both texts styled as the layout defines them.
            binding.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.descriptionText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.descriptionText.setPadding(0,0 ,0 ,0);
            binding.descriptionText.setText(spanJa);
            SpannableStringBuilder spanJas = new SpannableStringBuilder();
            String two2 = levelAmount.getWithdraw_limit_level_one();
            spanJas.append(two2);
            spanJas.append(" in HKD equivalent");
            spanJas.setSpan(new UnderlineSpan(), 0, two2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanJas.setSpan(bs, 0, two2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanJas.setSpan(colorSpan, 0, two2.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.levelText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.levelText.setTextColor(Color.parseColor("#FFFFFF"));
            binding.levelText.setPadding(0,0 ,0 ,0);
            binding.levelText.setText(spanJas);
        }else {
            SpannableStringBuilder spanJa = new SpannableStringBuilder();
            String two = levelAmount.getWithdraw_limit_level_two();
            spanJa.append(two);
            spanJa.setSpan(new UnderlineSpan(), 0, two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanJa.setSpan(bs, 0, two.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.descriptionText.setText(spanJa);

            SpannableStringBuilder spanJas = new SpannableStringBuilder();
            String two2 = levelAmount.getWithdraw_limit_level_one();
            spanJas.append(two2);
            spanJas.setSpan(new UnderlineSpan(), 0, two2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanJas.setSpan(bs, 0, two2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.levelText.setText(spanJas);
        }

    }

    private void initViews() {
        String languageTag = LocaleSettings.getLanguageWithRegion();
        if ("en".equals(languageTag)){
            // In English only, the title is replaced with a two-line text.
            binding.titleText.setText("①\n②");
        }
        binding.levelTwoLayout.setOnClickListener(this);
        //监听用户就修改广播
        RxBus.getDefault().observe(UserMsg.class).subscribe(new Observer<UserMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that onDestroy can end the subscription; without it, events would still
                // reach a finished activity.
                userMsgDisposable = d;
            }

            @Override
            public void onNext(UserMsg userMsg) {
                handleUserMsg(userMsg);
            }

            // Errors are swallowed, and the stream then delivers no further user updates.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void handleUserMsg(UserMsg userMsg) {
        // The event's content is not read; the current user is taken from the application instead.
        IBTCApplication app = (IBTCApplication) getApplication();
        user = app.getCurrentUser();
        updateVerifyStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so a user changed while the screen was paused is picked up.
        user = getCurrentUser();
        updateVerifyStatus();
    }

    private void updateVerifyStatus() {
        if (user != null) {
            verifyStatus = user.getIsverify();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the goMore id is handled; clicks from any other view do nothing.
            case R.id.goMore:
                WebActivity.start("https://exchange.example/knowledge-base/platformfees2021/","");
                break;
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (userMsgDisposable != null) {
            userMsgDisposable.dispose();
        }
        super.onDestroy();
    }
}
