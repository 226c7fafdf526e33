/*
 * Shows the account page: the user's masked phone number, their verification status, and entries
 * that open other screens. The user is read from the application on every onResume, and again when
 * a UserMsg event arrives on RxBus, and each time both views are redrawn. The RxBus subscription's
 * Disposable is kept, so re-subscribing and onDestroy can end the old subscription. Clicks go to
 * the activity that ActivityLifecycleManager reports as current, which opens the target screen.
 */
package com.obrilor.ibtc.View.Fragment;

import android.arch.lifecycle.t;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.IBTCBase.IBTCBaseFragment;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.BusinessRecordActivity;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.RecommendCodeActivity;
import com.obrilor.ibtc.View.SafetyCenterActivity;
import com.obrilor.ibtc.View.SettingActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.databinding.SetLayoutBinding;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.UserMsg;
import com.obrilor.mybasecommon.utils.ActivityLifecycleManager;
import com.obrilor.mybasecommon.utils.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FragmentSetting extends IBTCBaseFragment<SetLayoutBinding, t> implements View.OnClickListener {
    private static FragmentSetting instance;
    /**
     * Null when nobody is logged in; both view updaters check for this before reading any field.
     */
    private UserBean userBean;
    /**
     * Saved from onSubscribe so the subscription can be ended on re-subscribe or on destroy.
     */
    private Disposable userMsgDisposable;

    @Override
    public void onResume() {
        super.onResume();
        // Read fresh on every resume, so a login or logout made on another screen shows up when
        // the user returns.
        userBean = ((IBTCApplication)getActivity().getApplication()).getUserBean();
        updateUserViews();
    }

    @Override
    public void initView() {
        bindClickListeners();
        subscribeUserMsg();
    }

    private void subscribeUserMsg() {
        if (userMsgDisposable != null) {
            userMsgDisposable.dispose();
        }
        // The handler ignores the message content and uses the event only as a signal to re-read
        // the user from the application.
        RxBus.getInstance().toObservable(UserMsg.class).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored here because subscribe is given an Observer and returns nothing to keep.
                userMsgDisposable = d;
            }

            @Override
            public void onNext(Object o) {
                refreshUser((UserMsg) o);
            }

            public void refreshUser(UserMsg userMsg) {
                IBTCApplication application = (IBTCApplication) getActivity().getApplication();
                userBean = application.getUserBean();
                updateUserViews();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void bindClickListeners() {
        binding.buyHistory.setOnClickListener(this);
        binding.safetyCenter.setOnClickListener(this);
        binding.news.setOnClickListener(this);
        binding.customerService.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.phone.setOnClickListener(this);
        // If onResume has not run yet, userBean is still null here, so this shows the login prompt
        // and hides the status until onResume fills them in.
        updateUserViews();
    }

    private void updateUserViews() {

        updateMaskedPhone();
        updateVerifyStatus();
    }

    private void updateVerifyStatus() {
        // With no user the status view is hidden; a logged-in user makes it visible again before
        // the text is chosen.
        if (userBean == null) {
            binding.verifyStatus.setVisibility(View.GONE);
            return;
        } else {
            binding.verifyStatus.setVisibility(View.VISIBLE);
        }
        // Only the values 1, 0, 2 and -1 have strings; any other value leaves the view visible
        // with whatever text it already had.
        if (1 == userBean.getIsverify()) {
            binding.verifyStatus.setText(R.string.verified);

        } else if (0 == userBean.getIsverify()) {
            binding.verifyStatus.setText(R.string.verified0);

        } else if (2 == userBean.getIsverify()) {
            binding.verifyStatus.setText(R.string.verified2);
        } else if (-1 == userBean.getIsverify()) {
            binding.verifyStatus.setText(R.string.verified_1);
        }
    }

    /**
     * Masks four characters of the user name and shows it after the area code, or shows the login
     * prompt when there is no user.
     */
    private void updateMaskedPhone() {
        if (userBean == null) {
            binding.phone.setText(getString(R.string.go_login));
            return;
        }
        String userName = userBean.getUser_name();

        StringBuffer buffer = new StringBuffer();
        // Names shorter than 11 characters have their first four characters masked: "abcdefgh"
        // becomes "****efgh", and a name of 4 or fewer characters becomes all stars.
        if (userName.length() < 11) {
            for (int i = 0; i < userName.length(); i++) {
                if (i != 0 && i != 1 && i != 2 && i != 3) {
                    buffer.append(userName.charAt(i));
                } else {
                    buffer.append("*");
                }
            }
        } else {
            // Names of 11 or more characters have indices 3 to 6 masked: "12345678901" becomes
            // "123****8901".
            for (int i = 0; i < userName.length(); i++) {
                if (i != 3 && i != 4 && i != 5 && i != 6) {
                    buffer.append(userName.charAt(i));
                } else {
                    buffer.append("*");
                }
            }
        }

        // The result reads "(+" then area_name then ")" then the masked name, for example
        // "(+<area_name>)123****8901".
        binding.phone.setText("(+" + userBean.getArea_name() + ")" + buffer.toString());
    }

    @Override
    public int refreshUiByState() {
        return R.layout.set_layout;
    }

    public static FragmentSetting newInstance(String agrs1) {

        if (instance == null) {
            instance = new FragmentSetting();
            Bundle args = new Bundle();
            args.putString("agrs1", agrs1);
            instance.setArguments(args);
        }
        return instance;
    }

    public static FragmentSetting getInstance() {

        if (instance == null) {
            instance = new FragmentSetting();
        }
        return instance;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Screens are opened from the activity that is current right now, cast to
        // IBTCBaseActivity, not from this fragment's own host.
        IBTCBaseActivity ibtcBaseActivity = (IBTCBaseActivity) ActivityLifecycleManager.getInstance().currentActivity();
        Intent intent;
        switch (view.getId()) {
            case R.id.setting:
                intent = new Intent(getContext(), SettingActivity.class);
                ibtcBaseActivity.startActivity(intent);
                break;

            case R.id.customerService:
                WebActivity.start("https://help.example/knowledge-base/", getString(R.string.common_problem));
                break;

            case R.id.phone:
                // When a user is logged in, tapping the phone row does nothing.
                if (userBean == null) {
                    ibtcBaseActivity.openActivity(LoginActivity.class);
                }
                break;
            case R.id.safetyCenter:
                ibtcBaseActivity.openActivityChecked(SafetyCenterActivity.class, true);
                break;
            case R.id.buyHistory:
                ibtcBaseActivity.openActivityChecked(BusinessRecordActivity.class, true);
                break;
            case R.id.news:
                ibtcBaseActivity.openActivityChecked(RecommendCodeActivity.class, true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The subscription is disposed and cleared before super.onDestroy, so later UserMsg events
        // no longer reach this fragment.
        if (userMsgDisposable != null) {
            userMsgDisposable.dispose();
            userMsgDisposable = null;
        }
        super.onDestroy();
    }
}
