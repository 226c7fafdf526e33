/*
 * Shows the signed-in user's verification status and level on a security screen and opens the
 * matching sub-screens on tap. The user is read again in onResume, whenever an RxBus UserMsg event
 * arrives, and whenever the view model's login LiveData emits. Each of those paths ends in
 * refreshUser, which fills the binding and then calls updateVerifyStatus to set the label text and
 * its right margin. verifyStatus and userLevel are cached in fields so onClick can branch on them.
 * The bus subscription is held in userMsgDisposable and disposed in onDestroy.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.UserMsg;
import com.obrilor.ibtc.binding.SafetyCenterBinding;
import com.obrilor.ibtc.tool.ViewBindingAdapters;
import com.obrilor.ibtc.viewmodel.LoginViewModel;
import com.obrilor.mybasecommon.bus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SafetyCenterActivity extends IBTCBaseActivity<SafetyCenterBinding, LoginViewModel> implements View.OnClickListener {

    private UserBean user;
    /**
     * Copied from the user in refreshUser and 0 until a non-null user has been seen; in onClick's
     * realName branch, 0 leads to no screen at all.
     */
    private int userLevel;
    private int verifyStatus;
    /**
     * Captured in onSubscribe and disposed in onDestroy, so bus events stop reaching this activity
     * once it is destroyed.
     */
    private Disposable userMsgDisposable;

    @Override
    public int findViews() {
        return R.layout.activity_safety_center;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.safety_center));
        setBackIcon(R.drawable.black_back);
        binding.mobileLabel.setOnClickListener(this);
        binding.googleLabel.setOnClickListener(this);
        binding.emailLabel.setOnClickListener(this);
        binding.changeEmailText.setOnClickListener(this);
        binding.title.setOnClickListener(this);
        observeUserMsg();
    }

    /**
     * Subscribes to UserMsg events on the default RxBus. The event's content is not read: any
     * event simply reloads the current user from the application object and calls refreshUser.
     */
    private void observeUserMsg() {
        RxBus.getDefault().observe(UserMsg.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                userMsgDisposable = d;
            }

            @Override
            public void onNext(Object o) {
                // The raw Observer hands over a plain Object, so the value is cast back to UserMsg
                // before it is passed on.
                updateUser((UserMsg) o);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            public void updateUser(UserMsg userMsg) {
                IBTCApplication app = (IBTCApplication) getApplication();
                user = app.getCurrentUser();
                refreshUser();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so changes made while another screen was on top are shown on
        // return.
        user = getCurrentUser();
        refreshUser();
        // The login LiveData is observed only when a user is present; with no user the screen
        // keeps whatever the layout shows.
        if (null != user)
            observeUser();
    }

    private void observeUser() {
        SafetyCenterActivity that = this;
        // Lifecycle-bound to this activity, so no emissions arrive after destroy; onUserChanged
        // ignores the emitted string and only reloads the user.
        viewModel.login().observe(that, value -> that.onUserChanged(value));
    }

    private void onUserChanged(String s) {
        user = getCurrentUser();
        refreshUser();
    }

    /**
     * Does nothing for a null user, so the fields and binding keep their previous values. The
     * binding receives status and level as strings (status 1 and level 2 become "1" and "2"), and
     * the email goes to the googleCode field.
     */
    private void refreshUser() {
        if (null != user) {
            verifyStatus = user.getIsverify();
            userLevel = user.getLevel();
            binding.setMobile("" + verifyStatus);
            binding.setEmail("" + userLevel);
            binding.setGoogleCode(user.getEmail());
            updateVerifyStatus();
        }
    }

    /**
     * Picks the label text from status, then level. Status 1 with level 1 gives the common
     * certificate string and with level 2 the advanced one; status 0 gives pending, 2 under review
     * and -1 failed. Any other combination, such as status 1 with level 3, leaves the text
     * unchanged.
     */
    private void updateVerifyStatus() {
        if (1 == user.getIsverify()) {     //已验证
            if (user.getLevel() == 1) {
                binding.changeGoogleText.setText(getResources().getString(R.string.common_cert));
            } else if (user.getLevel() == 2) {
                binding.changeGoogleText.setText(getResources().getString(R.string.advanced_cert));
            }
        } else if (user.getIsverify() == 0) {
            //待认证
            binding.changeGoogleText.setText(R.string.verified0);
        } else if (2 == user.getIsverify()) {
            //审核中
            binding.changeGoogleText.setText(R.string.verified2);
        } else if (-1 == user.getIsverify()) {
            //认证失败
            binding.changeGoogleText.setText(R.string.verified_1);
        }

        // When ViewBindingAdapters.isStatusPair rejects the status/level pair (passed as strings),
        // the label gets a right margin of dp_12 in pixels; otherwise the right margin goes back
        // to 0. Both branches write the margin, so the view never keeps the other state's value.
        if(!ViewBindingAdapters.isStatusPair("" + user.getIsverify(), "" + user.getLevel())){
            // overwrite margin
            ConstraintLayout.LayoutParams lp= (ConstraintLayout.LayoutParams) binding.changeGoogleText.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin,
                    (int) binding.changeGoogleText.getContext().getResources().getDimension(R.dimen.dp_12),
                    lp.bottomMargin);
            // Setting the params again is what makes the view apply the changed margin.
            binding.changeGoogleText.setLayoutParams(lp);
        }else{
            // restore margin
            ConstraintLayout.LayoutParams lp= (ConstraintLayout.LayoutParams) binding.changeGoogleText.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin, 0, lp.bottomMargin);
            binding.changeGoogleText.setLayoutParams(lp);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modifyPassword:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.modifyFactor:
                UserBean userBean = getCurrentUser();
                Intent intent = new Intent(this, ChangeGoogleActivity.class);
                // Extra "type" is "2" when google_token equals "1" and "1" otherwise; userBean is
                // used without a null check, so this branch needs a signed-in user.
                intent.putExtra("type", "1".equals(userBean.getGoogle_token()) ? "2" : "1");
                startActivity(intent);
                break;
            case R.id.realName:
                // Branches on the cached fields. Status 1 at level 1 opens advanced certification,
                // and status 2, -1 or any value other than 0 and 1 opens name certification.
                // Status 0, or status 1 at any other level, opens nothing.
                if (verifyStatus == 1 && userLevel == 1){
                    startActivity(new Intent(this, AdvancedCertificationActivity.class));
                } else if(verifyStatus != 1 && verifyStatus != 0) {
                    startActivity(new Intent(this, CertificationNameActivity.class));
                }
                break;
            case R.id.email:
                startActivity(new Intent(this, ModifyEmailActivity.class));
                break;
            case R.id.loginHistory:
                startActivity(new Intent(this, LoginHistoryActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no bus event can call refreshUser while the views
        // are being torn down.
        if (userMsgDisposable != null) {
            userMsgDisposable.dispose();
        }
        super.onDestroy();
    }
}
