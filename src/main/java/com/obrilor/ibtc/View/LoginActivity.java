/*
 * Runs the login screen: the user picks a phone area code from a list loaded through the view
 * model, enters an account and password, and submits them with the OneSignal subscription user id.
 * The login result opens either the certification screen or the main screen. Area codes load in
 * loadData, and load again when login is tapped before any have arrived. One adapter feeds every
 * area dialog. The chosen area's id is kept as the area-code view's tag, which both login and
 * goToGoogleCertification read.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onesignal.OneSignal;
import com.onesignal.OSPermissionSubscriptionState;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.LoginViewModel2;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.LoginLayoutBinding;
import com.obrilor.ibtc.binding.SmsAreaItemBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends IBTCBaseActivity<LoginLayoutBinding, LoginViewModel2> implements View.OnClickListener {

    /**
     * Created once in initAreaAdapter and attached to every dialog that showAreaDialog builds;
     * loadAreaCodes replaces its items.
     */
    private SingleTypeAdapter<SMSArea> areaAdapter;
    /**
     * Holds the most recent area dialog only; a row click dismisses whichever instance is stored
     * here.
     */
    private LoadingDialog areaDialog;
    /**
     * Snapshot taken on each login attempt; goToGoogleCertification reads it, so it is null until
     * login has been tapped with a filled form.
     */
    private OSPermissionSubscriptionState oneSignalStatus;
    /**
     * Null until the first area-code delivery; login is refused while it is null or empty.
     */
    private List<SMSArea> areaList;


    @Override
    public void onClick(View view) {
        // Each id handled here is wired to this listener in bindClickListeners2.
        switch (view.getId()) {
            case R.id.agreeTerms:
                // When the click-interval check returns false the tap is dropped, so rapid taps
                // don't open the screen twice.
                if (!CommonUtils.isOutOfClickInterval()) {
                    return;
                }
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.loginBtn:
                // The list and the area tag are set in the same callback, so a non-empty list also
                // means the tag exists. Without codes the tap only triggers another load, and the
                // user has to tap again.
                if (areaList == null || areaList.size() < 1) {
                    loadAreaCodes();
                    return;
                }
                String loginAccountStr = binding.loginAccount.getText().toString();
                String loginPassWordStr = binding.loginPassWord.getText().toString();
                // Account is checked before password, so only the first missing field is reported.
                if (TextUtils.isEmpty(loginAccountStr)) {
                    showTipDialog(getResources().getString(R.string.please_enter_username));
                } else if (TextUtils.isEmpty(loginPassWordStr)) {
                    showTipDialog(getResources().getString(R.string.please_enter_password));
                } else if (CommonUtils.isAllNotEmpty(binding.loginAccount, binding.loginPassWord)) {
                    oneSignalStatus = OneSignal.getPermissionSubscriptionState();
                    CommonUtils.hideSoftInput(binding.getRoot());
                    // Arguments go in this order: area tag (area id 5 gives "+5"), OneSignal user
                    // id, account, password. Each tap attaches a new observer to the LiveData that
                    // login returns.
                    viewModel.login(
                            binding.phoneAreaCode.getTag().toString(),
                            oneSignalStatus.getSubscriptionStatus().getUserId(),
                            binding.loginAccount.getText().toString(),
                            binding.loginPassWord.getText().toString()
                    ).observe(this, new Observer<UserBean>() {
                        @Override
                        public void onChanged(@Nullable UserBean userBean) {
                            // An isverify value of -1 or 2 opens certification with NO_TYPE; every
                            // other value opens the main screen.
                            if (userBean.getIsverify() == -1 || userBean.getIsverify() == 2) {
                                Intent intent = new Intent(LoginActivity.this, CertificationNameActivity.class);
                                intent.putExtra(CertificationNameActivity.EXTRA_TYPE, CertificationNameActivity.NO_TYPE);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else {
                    showTipDialog(getString(R.string.register_tip1));
                }
                break;
            case R.id.ForgetPWD:
                if (!CommonUtils.isOutOfClickInterval()) {
                    return;
                }
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.phoneAreaCode:
                showAreaDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUiByState() {
        // initAreaAdapter must have run before loadAreaCodes delivers, because that callback
        // writes into areaAdapter.
        applyAssertsStatusBar();
        bindClickListeners2();
        setTransparentToolbar();
        initAreaAdapter();
    }

    private void bindClickListeners2() {
        binding.agreeTerms.setOnClickListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.ForgetPWD.setOnClickListener(this);
        binding.phoneAreaCode.setOnClickListener(this);
    }

    /**
     * 返回按钮点击
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    @Override
    public void loadData() {
        loadAreaCodes();
    }


    /**
     * Each call adds an observer. The delivered list fills areaList and the adapter, then
     * preselects the first entry: the view shows "+" plus its name and is tagged "+" plus its id.
     */
    private void loadAreaCodes() {
        viewModel.getSmsAreas().observe(this, new Observer<List<SMSArea>>() {
            @Override
            public void onChanged(@Nullable List<SMSArea> smsAreas) {
                areaList = smsAreas;
                areaAdapter.setItems(smsAreas);
                binding.phoneAreaCode.setText("+" + smsAreas.get(0).getName());
                binding.phoneAreaCode.setTag("+" + smsAreas.get(0).getId());
            }
        });
    }

    private void initAreaAdapter() {
        // Each row click writes the same "+name" text and "+id" tag format as the default set in
        // loadAreaCodes, then closes the current dialog.
        areaAdapter = new SingleTypeAdapter<SMSArea>(this, R.layout.sms_area_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final SMSArea area, int position) {
                SmsAreaItemBinding binding1 = (SmsAreaItemBinding) holder.getBinding();
                binding1.setSmsArea(area);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.phoneAreaCode.setText("+" + area.getName());
                        binding.phoneAreaCode.setTag("+" + area.getId());
                        areaDialog.dismiss();
                    }
                });
            }
        };
    }


    private void showAreaDialog() {
        // A fresh dialog is built on every tap. Its RecyclerView is looked up after show() and
        // given the shared adapter, so it lists whatever loadAreaCodes last delivered.
        areaDialog = new LoadingDialog(LoginActivity.this, R.layout.sms_area_layout);
        areaDialog.show();
        areaDialog.setupWindow();
        ((RecyclerView) areaDialog.findViewById(R.id.RV)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) areaDialog.findViewById(R.id.RV)).setAdapter(areaAdapter);
    }


    /**
     * Sends the same four values login uses, under string keys. It depends on oneSignalStatus from
     * an earlier login tap and on the area tag being set.
     */
    public void goToGoogleCertification() {
        Intent intent = new Intent(this, GoogleCertificationActivity.class);
        intent.putExtra("phoneAreaCode", binding.phoneAreaCode.getTag().toString());
        intent.putExtra("player_id", oneSignalStatus.getSubscriptionStatus().getUserId());
        intent.putExtra("account", binding.loginAccount.getText().toString());
        intent.putExtra("password", binding.loginPassWord.getText().toString());
        this.startActivity(intent);
    }

    @Override
    public int findViews() {
        return R.layout.login_layout;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }
}
