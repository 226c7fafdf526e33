/*
 * Shows the signed-in user's masked name and verification status, and turns taps on its rows into
 * navigation. The user is kept in one field that three paths reload from the application object:
 * onResume, a change in the view model's user info, and a UserMsg posted on RxBus; each path then
 * calls refreshUI. initView works on the binding: it sets the click listeners, draws the first
 * state and opens the bus subscription, whose handle is kept so a repeat call or onDestroy can
 * dispose it. With no user, the name row reads as a login prompt and opens the login screen.
 */
package com.obrilor.ibtc.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obrilor.IBTCBase.BaseBindingFragment;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.BusinessRecordActivity;
import com.obrilor.ibtc.View.LoginActivity;
import com.obrilor.ibtc.View.RecommendCodeActivity;
import com.obrilor.ibtc.View.SafetyCenterActivity;
import com.obrilor.ibtc.View.SettingActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.viewmodel.UserInfoViewModel;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.UserMsg;
import com.obrilor.ibtc.binding.SetLayoutBinding;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MineFragment extends BaseBindingFragment<SetLayoutBinding, UserInfoViewModel>  implements View.OnClickListener {
    /**
     * Current user copied from the application; null means nobody is signed in, which both
     * refreshUI and the phone row's click test.
     */
    private UserBean user;
    /**
     * Single shared instance handed out by newInstance and getInstance.
     */
    private static MineFragment instance;
    /**
     * Handle of the RxBus subscription, set in onSubscribe; kept so it can be disposed before
     * resubscribing and in onDestroy.
     */
    private Disposable userEventDisposable;

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the screen shows whatever user the application holds when it
        // returns to the foreground, including null.
        user = ((IBTCApplication) getActivity().getApplication()).getCurrentUser();
        refreshUI();
        // The view model is observed only while a user is present; with none, the screen stays on
        // the login prompt.
        if (user != null) {
            observeUser();
        }
    }

    /**
     * Observes with the fragment as lifecycle owner, so callbacks stop once it is destroyed; the
     * emitted string itself is not used.
     */
    private void observeUser() {
        ((UserInfoViewModel) viewModel).getUserInfo().observe(this, s -> onUserChanged(s));
    }

    /**
     * Ignores msg and takes the user from the application again, so the display follows the
     * application's copy rather than the event's content.
     */
    private void onUserChanged(String msg) {
        user = ((IBTCApplication) getActivity().getApplication()).getCurrentUser();
        refreshUI();
    }

    public void initView() {
        // Listeners come first because setClickListeners also draws the initial state before any
        // bus event can arrive.
        setClickListeners();
        subscribeUserEvent();
    }

    private void subscribeUserEvent() {
        // Drops any earlier subscription so calling initView again leaves exactly one live
        // listener.
        if (userEventDisposable != null) {
            userEventDisposable.dispose();
        }
        // Receives every UserMsg posted to the default bus until disposed.
        RxBus.getDefault().observe(UserMsg.class).subscribe(new Observer<UserMsg>() {
            public void onSubscribe(Disposable d) {
                userEventDisposable = d;
            }

            public void onNext(UserMsg userMessage) {
                refreshUser(userMessage);
            }

            // The message content is not read; as in onUserChanged, the user is re-read from the
            // application.
            private void refreshUser(UserMsg userMsg) {
                IBTCApplication app = (IBTCApplication) getActivity().getApplication();
                user = app.getCurrentUser();
                refreshUI();
            }

            // Errors are swallowed; under RxJava rules an error ends the stream, so later UserMsg
            // posts no longer refresh this screen.
            public void onError(Throwable e) {
            }

            public void onComplete() {
            }
        });
    }

    /**
     * All seven rows share this fragment as their listener, and onClick tells them apart by view
     * id.
     */
    private void setClickListeners() {
        ((SetLayoutBinding) binding).buyHistory.setOnClickListener(this);
        ((SetLayoutBinding) binding).safetyCenter.setOnClickListener(this);
        ((SetLayoutBinding) binding).news.setOnClickListener(this);
        ((SetLayoutBinding) binding).customerService.setOnClickListener(this);
        ((SetLayoutBinding) binding).setting.setOnClickListener(this);
        ((SetLayoutBinding) binding).phone.setOnClickListener(this);
        ((SetLayoutBinding) binding).bulletinCenter.setOnClickListener(this);
        refreshUI();
    }

    /**
     * Both helpers read the user field, so callers must update it first.
     */
    private void refreshUI() {
        showMaskedUserName();
        showVerifyStatus();
    }

    private void showVerifyStatus() {
        // With no user the verification label is hidden entirely.
        if (user == null) {
            ((SetLayoutBinding) binding).tipRealName.setVisibility(View.GONE);
            return;
        }
        ((SetLayoutBinding) binding).tipRealName.setVisibility(View.VISIBLE);
        // Example: isverify 1 with level 2 shows the advanced_cert text. isverify 1 with a level
        // other than 1 or 2, or an isverify outside -1 to 2, leaves the label visible with its
        // previous text.
        if (1 == user.getIsverify()) {
            if (user.getLevel() == 1) {
                ((SetLayoutBinding) binding).tipRealName.setText(getResources().getString(R.string.common_cert));
            } else if (user.getLevel() == 2) {
                ((SetLayoutBinding) binding).tipRealName.setText(getResources().getString(R.string.advanced_cert));
            }
        } else if (user.getIsverify() == 0) {
            ((SetLayoutBinding) binding).tipRealName.setText(R.string.verified0);
        } else if (2 == user.getIsverify()) {
            ((SetLayoutBinding) binding).tipRealName.setText(R.string.verified2);
        } else if (-1 == user.getIsverify()) {
            ((SetLayoutBinding) binding).tipRealName.setText(R.string.verified_1);
        }
    }

    private void showMaskedUserName() {
        if (user == null) {
            ((SetLayoutBinding) binding).phone.setText(getString(R.string.go_login));
            return;
        }
        // The name is assumed non-null. Example: "12345678" (8 chars) becomes "****5678" and
        // "123456789012" (12 chars) becomes "123****89012"; a name of four or fewer characters
        // becomes all stars.
        String zoneUser = user.getUser_name();
        StringBuffer sb = new StringBuffer();
        int i;
        // Short names hide their first four characters, longer ones the characters at positions 3 to 6
        if (zoneUser.length() < 11) {
            for (i = 0; i < zoneUser.length(); i++) {
                if (i == 0 || i == 1 || i == 2 || i == 3) {
                    sb.append("*");
                } else {
                    sb.append(zoneUser.charAt(i));
                }
            }
        } else {
            for (i = 0; i < zoneUser.length(); i++) {
                if (i == 3 || i == 4 || i == 5 || i == 6) {
                    sb.append("*");
                } else {
                    sb.append(zoneUser.charAt(i));
                }
            }
        }
        ((SetLayoutBinding) binding).phone.setText("(+" + user.getArea_name() + ")" + sb.toString());
    }

    public void initData() {
    }

    /**
     * Returns one shared static instance; the argument is stored only on the first call, and later
     * calls ignore it. If getInstance runs first, no argument Bundle is ever attached. An instance
     * still added to another activity is replaced by a fresh one.
     */
    public static MineFragment newInstance(String agrs) {
        // Example: newInstance("a") then newInstance("b") while the first is not yet added returns
        // the same fragment, still holding "a"; once it is added, the next call builds a new one
        // with the new argument.
        if (instance == null || instance.isAdded()) {
            instance = new MineFragment();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", agrs);
            instance.setArguments(bundle);
        }
        return instance;
    }

    /**
     * Unlike newInstance, returns the stored fragment even when it is already added.
     */
    public static MineFragment getInstance() {
        if (instance == null) {
            instance = new MineFragment();
        }
        return instance;
    }

    public void onClick(View v) {
        // Navigation runs through the topmost activity tracked by AppManager, which must be an
        // IBTCBaseActivity or the cast throws.
        IBTCBaseActivity currentActivtiy = (IBTCBaseActivity) AppManager.getInstance().currentActivity();
        switch (v.getId()) {
            case R.id.safetyCenter:
                currentActivtiy.jumpTo(SafetyCenterActivity.class, true);

                break;
            case R.id.buyHistory:
                currentActivtiy.jumpTo(BusinessRecordActivity.class, true);
                break;
            case R.id.phone:
                // The phone row acts only as a login link; with a user signed in, a tap does
                // nothing.
                if (user == null) {
                    currentActivtiy.openActivity(LoginActivity.class);
                }
                break;
            case R.id.news:
                currentActivtiy.jumpTo(RecommendCodeActivity.class, true);
                break;
            case R.id.customerService:
                // The help and bulletin rows open fixed web pages in WebActivity, titled with a
                // localized string.
                WebActivity.start("https://exchange.example/knowledge-base/", getString(R.string.common_problem));

                break;
            case R.id.bulletinCenter:
                WebActivity.start("https://exchange.example/knowledge-base/category/news/", getString(R.string.bulletin_center));
                break;
            case R.id.setting:
                // Settings opens with a plain Intent built from this fragment's context instead of
                // jumpTo.
                currentActivtiy.startActivity(new Intent(getContext(), SettingActivity.class));
                break;
        }
    }

    public int refreshUiByState() {
        return R.layout.set_layout;
    }

    public void onDestroy() {
        // Disposed before the superclass teardown so no UserMsg handler runs against a destroyed
        // fragment; nulling makes a second call do nothing.
        if (userEventDisposable != null) {
            userEventDisposable.dispose();
            userEventDisposable = null;
        }
        super.onDestroy();
    }

}
