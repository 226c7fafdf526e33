/*
 * Base screen that places subclass content inside a shared layout with a toolbar, status-bar
 * colouring and swappable state views, and hands runtime-permission requests to PermissionHelper.
 * onCreate runs onPreInit, inflates the shared layout and colours the status bar white. It then
 * looks up the toolbar views, adds the subclass's default view, calls loadData and wires the
 * toolbar clicks. setCurrentState posts each state to RxBus and, once the view is unlocked, swaps
 * the error, connection and default views or reloads. Permission results return through
 * onRequestPermissionsResult to PermissionHelper, which calls the granted, denied and rationale
 * hooks declared here.
 */
package com.obrilor.mybasecommon.base;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;

import com.obrilor.mybasecommon.R;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.RxBus;
import com.obrilor.mybasecommon.notice.NoticeBar;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * Marks the class for the PermissionsDispatcher annotation processor; the hooks below carry its
 * NeedsPermission, OnPermissionDenied and OnShowRationale annotations, while the request and
 * result flow is driven by PermissionHelper.
 */
@RuntimePermissions
public abstract class BaseActivity extends AppCompatActivity implements BaseView{
    private CoordinatorLayout coordinatorLayout;
    /**
     * Parent of the default, error and connection views: they are all added here and stacked, and
     * visibility decides which one shows.
     */
    private FrameLayout contentContainer; // FrameLayout 主体容器
    private View toolbarLine;
    private Toolbar toolbar;
    protected ImageView backButton;   // ActionBar 返回图标
    protected ImageView rightButton;  // ActionBar 右侧图标
    protected TextView titleView;    // ActionBar 标题
    protected TextView rightTextButton;

    /**
     * The default view is created once in findViews. The error and connection views are created
     * the first time their state is applied, then kept and only hidden or shown.
     */
    private View defaultView, errorView, loadingView, connectionView;

    /**
     * 0 shows the default view, 1 the error view and 3 the connection view. 2 triggers loadData
     * and then falls back to 0, and any other value is handled like 0 by refreshUiByState.
     */
    private int currentState = 0;

    /**
     * Status-bar placeholder views used only on API 19 to 22, kept so that a repeated apply call
     * removes the old one before adding it again.
     */
    private View statusBarAssertsView;
    private View statusBarWhiteView;
    /**
     * 是否锁定界面
     */
    private boolean viewLocked = true;

    /**
     * Created from this activity at construction, so subclasses can tie Rx streams to its
     * lifecycle events through bindUntilEvent or bindToLifecycle.
     */
    public final LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    /**
     * Runs inside onCreate before setContentView, and so before createDefaultView and loadData are
     * called.
     */
    public void onPreInit() {
    }

    /**
     * Empty toolbar click hooks for subclasses; bindClickListeners routes the back icon, right
     * icon and right text view to them.
     */
    public void onBackClicked() {
    }

    public void onRightClicked() {
    }

    public void onRightTextClicked() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 额外初始化操作
        onPreInit();
        // 设置 XML Layout
        setContentView(R.layout.activity_base);
        // Runs after setContentView so that the first child of android.R.id.content is the
        // inflated shared layout and receives fitsSystemWindows; called earlier, that child would
        // not be there yet.
        applyWhiteStatusBar();
        // 初始化基础界面
        this.initBase();
        // 设置点击事件
        this.bindClickListeners();
        // Forces portrait orientation once the rest of the setup has run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Starts pClass with an explicit intent that carries no extras or flags.
     */
    public void openActivity(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * Queues the text on the NoticeBar instance obtained for this activity, instead of showing an
     * Android Toast.
     */
    public void showToast2(String text){

        NoticeBar.getInstance(this).enqueueMessage(text);

    }

    /**
     * Registers the activity returned by getHostActivity with AppManager, then finds views and
     * calls loadData. All of this happens inside super.onCreate, so a subclass's createDefaultView
     * and loadData run before any code the subclass places after its own super.onCreate call.
     */
    private void initBase() {
        AppManager.getInstance().push(this.getHostActivity());
        // 查询控件
        this.findViews();
        // 加载资源
        this.loadData();
    }

    /**
     * onDestroy removes this instance rather than the returned value, so push and removal only
     * pair up when a subclass returns this.
     */
    public abstract <T> Activity getHostActivity();

    /**
     * Must run after setContentView, because every lookup is an id in the shared layout.
     * bindClickListeners and the toolbar helpers then use these fields without null checks.
     */
    private void findViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.rootLayout);
        contentContainer = (FrameLayout) this.findViewById(R.id.home_common_container);
        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        backButton = (ImageView) this.findViewById(R.id.action_bar_back);
        rightButton = (ImageView) this.findViewById(R.id.action_bar_right);
        titleView = (TextView) this.findViewById(R.id.action_bar_title);
        rightTextButton = (TextView) findViewById(R.id.action_bar_right_btn);
        toolbarLine = (View) this.findViewById(R.id.action_bar_line);

        // The default view is added once and shown. If createDefaultView returns null, the
        // container stays empty and the state switches skip it.
        if (defaultView == null) {
            defaultView = createDefaultView();
            if (defaultView != null) {
                contentContainer.addView(defaultView);
                defaultView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called once during onCreate; a null result is allowed.
     */
    public abstract View createDefaultView();

    /**
     * Called lazily the first time state 1 (or, for createConnectionView, state 3) is applied
     * while unlocked; a null result leaves that state with no visible view.
     */
    public abstract View createErrorView();

    public abstract View createConnectionView();

    /**
     * Does nothing while viewLocked is true. Otherwise it shows at most one state view, creating
     * the error or connection view on first use; for state 2 it reloads and resets to 0.
     */
    private void refreshUiByState() {
        Log.i("test", "refreshUiByState ViewLock:" + viewLocked);
        if (!viewLocked) {
            switch (currentState) {
                case 1:// 加载失败
                    if (errorView == null) {
                        errorView = createErrorView();
                        if (errorView != null)
                            contentContainer.addView(errorView);
                    }
                    if (defaultView != null) {
                        defaultView.setVisibility(View.GONE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                    if (connectionView != null) {
                        connectionView.setVisibility(View.GONE);
                    }
                    break;
                case 3:// 网络错误
                    if (connectionView == null) {
                        connectionView = createConnectionView();
                        if (connectionView != null)
                            contentContainer.addView(connectionView);
                    }
                    if (defaultView != null) {
                        defaultView.setVisibility(View.GONE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    if (connectionView != null) {
                        connectionView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Example: unlocked at state 0, setCurrentState(2) posts 2, stores 2 and lands
                // here. loadData runs, then setCurrentState(0) posts 0 and, since 0 differs from
                // 2, refreshes into the default branch. While locked, 2 is only stored, and a
                // second setCurrentState(2) refreshes nothing because the state is unchanged.
                case 2:  // 重新加载数据
                    Log.i("test", "base STATE_CONNECTION_NET");
                    loadData();
                    setCurrentState(0);
                    break;
                default:
                    if (defaultView != null) {
                        defaultView.setVisibility(View.VISIBLE);
                    }
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    if (connectionView != null) {
                        connectionView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the state to RxBus on every call, even when it is unchanged, and refreshes the views
     * only when it differs from currentState. Returns this for chaining, as onDestroy does with
     * setViewLocked.
     */
    public BaseActivity setCurrentState(int state) {
        Log.i("test", "baseActivity setCurrentState state:" + state);
        Log.i("test", "baseActivity mCurrentState state:" + currentState);
        RxBus.getDefault().post(Integer.valueOf(state));
        if (currentState != state) {
            currentState = state;
            refreshUiByState();
        }
        return this;
    }

    /**
     * 获取当前状态
     */
    public int getCurrentState() {
        return currentState;
    }

    /**
     * Only stores the flag. Unlocking does not refresh the views, so the next setCurrentState call
     * with a different state is what applies them.
     */
    public BaseActivity setViewLocked(boolean viewLocked) {
        this.viewLocked = viewLocked;
        return this;
    }

    /**
     * Called from initBase during onCreate, and again each time state 2 is applied while unlocked.
     */
    public abstract void loadData();


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManager, then unlocks and resets to 0. The value 0 is
        // always posted on RxBus, and the default branch runs only if the state was something
        // else.
        AppManager.getInstance().removeActivity(this);
        setViewLocked(false).setCurrentState(0);
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // Needs findViews to have run first; each listener only forwards to its overridable hook.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClicked();
            }
        });

        rightTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextClicked();
            }
        });
    }

    @Override
    public void showLoading() {
        // Shows the toolbar and keeps content from sitting under it: the container top is padded
        // by dp_43 and the root layout fits system windows. hideLoading undoes all three steps.
        contentContainer.setPadding(0, (int) getResources()
                .getDimension(R.dimen.dp_43), 0, 0);
        coordinatorLayout.setFitsSystemWindows(true);
        toolbar.setVisibility(View.VISIBLE);
    }
    /**
     * 透明bar
     * */
    public void setTransparentToolbar()
    {
        // Called first only to make the toolbar visible. The next two lines undo its padding and
        // window fitting, so the content starts at the top of the screen under the toolbar.
        showLoading();
        coordinatorLayout.setFitsSystemWindows(false);
        contentContainer.setPadding(0, 0, 0, 0);
        hideToolbarLine();
        // 修改界面上的覆盖参数
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams);
        toolbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void hideLoading() {
        coordinatorLayout.setFitsSystemWindows(false);
        contentContainer.setPadding(0, 0, 0, 0);
        toolbar.setVisibility(View.GONE);
    }

    /**
     * 隐藏后退按钮.
     */
    public void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    /**
     * 显示右侧图标.
     */
    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏分隔线.
     */
    public void hideToolbarLine() {
        toolbarLine.setVisibility(View.GONE);
    }

    /**
     * 显示分隔线.
     */
    public void showToolbarLine() {
        toolbarLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String text) {
        // Uses the toolbar title rather than a popup: it shows the toolbar, then sets the text and
        // the configured title and background colours.
        showLoading();
        titleView.setText(text);
        titleView.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        toolbar.setBackgroundColor(getResources().getColor(R.color.actionBarBackgroundColor));
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * backIcon is a drawable resource id; the method also shows the toolbar and the title.
     */
    public void setBackIcon(int backIcon) {
        showLoading();
        backButton.setImageResource(backIcon);
        titleView.setVisibility(View.VISIBLE);
    }

    /**
     * color is a color resource id, not an ARGB value; getColor throws Resources.NotFoundException
     * for a value that is not a resource.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(getResources().getColor(color));
    }

    /**
     * 显示ActionBar中图标右侧.
     */
    public TextView setRightText(int string){
        // string is a string resource id. The view is returned so callers can adjust it further.
        showLoading();
        rightTextButton.setText(getResources().getString(string));
        rightTextButton.setVisibility(View.VISIBLE);
        return rightTextButton;
    }

    /**
     * 显示ActionBar中图标右侧.
     */
    public TextView setRightTextColor(int color){
        // color is a color resource id. The method also shows the toolbar and the right text view
        // and returns that view.
        showLoading();
        rightTextButton.setVisibility(View.VISIBLE);
        rightTextButton.setTextColor(getResources().getColor(color));
        return rightTextButton;
    }


    /**
     * Each request method hands the check to PermissionHelper, which calls back the Granted,
     * Rationale or Denied hook below. Subclasses override those empty hooks to act on the outcome.
     */
    public void requestPhoneStatePermission() {
        PermissionHelper.requestPhoneStatePermission(this);
    }

    @OnPermissionDenied("android.permission.READ_PHONE_STATE")
    public void onPhoneStateDenied() {}

    @NeedsPermission("android.permission.READ_PHONE_STATE")
    public void onPhoneStateGranted() {
    }

    /**
     * Every rationale hook here calls proceed at once, so no explanation is shown and the same
     * request is repeated. An override can show one first and then call proceed or cancel.
     */
    @OnShowRationale("android.permission.READ_PHONE_STATE")
    public void showPhoneStateRationale(PermissionRequest request) {
        request.proceed();
    }

    public void requestCameraPermission() {
        PermissionHelper.requestCameraPermission(this);
    }

    @OnPermissionDenied("android.permission.CAMERA")
    public void onCameraDenied() {}

    @NeedsPermission("android.permission.CAMERA")
    public void onCameraGranted() {
    }

    @OnShowRationale("android.permission.CAMERA")
    public void showCameraRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Overlay access goes through the system settings screen with startActivityForResult, not the
     * permission dialog. PermissionHelper.handleOverlayResult reads the outcome for
     * OVERLAY_REQUEST_CODE.
     */
    public void requestOverlayPermission() {
        PermissionHelper.requestOverlayPermission(this);
    }

    @OnPermissionDenied("android.permission.SYSTEM_ALERT_WINDOW")
    public void onOverlayDenied() {}

    @NeedsPermission("android.permission.SYSTEM_ALERT_WINDOW")
    public void onOverlayGranted() {}

    @OnShowRationale("android.permission.SYSTEM_ALERT_WINDOW")
    public void showOverlayRationale(PermissionRequest request) {
        request.proceed();
    }

    public void requestRecordAudioPermission() {
        PermissionHelper.requestRecordAudioPermission(this);
    }

    @OnPermissionDenied("android.permission.RECORD_AUDIO")
    public void onRecordAudioDenied() {}

    @NeedsPermission("android.permission.RECORD_AUDIO")
    public void onRecordAudioGranted() {
    }

    @OnShowRationale("android.permission.RECORD_AUDIO")
    public void showRecordAudioRationale(PermissionRequest request) {
        request.proceed();
    }

    public void requestStoragePermission() {
        PermissionHelper.requestStoragePermission(this);
    }

    @OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void onStorageDenied() {}

    @NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void onStorageGranted() {
    }

    @OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void showStorageRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * PermissionHelper sends location straight to the system dialog with no rationale step and
     * reports only a grant back.
     */
    public void requestLocationPermission() {
        PermissionHelper.requestLocationPermission(this);
    }

    @OnPermissionDenied({
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onLocationDenied() {}

    @NeedsPermission({
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_NETWORK_STATE"})
    public void onLocationGranted() {
    }

    @OnShowRationale({
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void showLocationRationale(PermissionRequest request) {
        request.proceed();
    }

    /**
     * Dispatch goes by request code alone; the helper reads grantResults, not the permission
     * names.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * 将状态栏以沉浸式方式显示
     */
    public void applyAssertsStatusBar() {
        // On API 23 and up this colours the real status bar with asserts_bg. On API 19 to 22 it
        // makes the bars translucent and adds a status-bar-high placeholder view in that colour.
        // Below 19 nothing changes.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT > 22) {
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            // Lets the layout extend under the status and navigation bars. Setting
            // fitsSystemWindows on the content's first child, below, pads that child back out of
            // them.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // 以下两个属性是设置状态栏的颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.asserts_bg));

            ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
            View childView = contentRoot.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }

        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
            View childView = contentRoot.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }

            // A View can have only one parent, so the placeholder from an earlier call is removed
            // before it is added again; without this, addView would throw IllegalStateException.
            if (statusBarAssertsView != null) {
                contentRoot.removeView(statusBarAssertsView);
            }
            if (statusBarAssertsView == null) {
                statusBarAssertsView = new View(this);
            }
            statusBarAssertsView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(this)));
            statusBarAssertsView.setBackgroundColor(Color.TRANSPARENT);

            statusBarAssertsView.setBackgroundColor(getResources().getColor(R.color.asserts_bg));
            contentRoot.addView(statusBarAssertsView);
        }
    }

    /**
     * Same steps as applyAssertsStatusBar but with white. On API 23 and up it also adds
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the status icons are drawn dark on the white bar.
     */
    public void applyWhiteStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT > 22) {
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // 以下两个属性是设置状态栏的颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);

            // ORs the light-status flag into the flags set just above; a plain set here would drop
            // the layout flags.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
            View childView = contentRoot.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }

        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
            View childView = contentRoot.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }

            if (statusBarWhiteView != null) {
                contentRoot.removeView(statusBarWhiteView);
            }
            if (statusBarWhiteView == null) {
                statusBarWhiteView = new View(this);
            }
            statusBarWhiteView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    getStatusBarHeight(this)));

            statusBarWhiteView.setBackgroundColor(Color.WHITE);

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            contentRoot.addView(statusBarWhiteView);
        }
    }

    /**
     * Reads the framework dimen status_bar_height by name; if the lookup returns 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    private static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

}
