/*
 * Hosts the four bottom-navigation tabs as fragments, switched by show and hide inside one
 * container. It also runs an in-app update: version check, dialog, storage permission, download
 * with progress, package-signature check, install. loadData checks for an update, requests banners
 * and restores a locally stored user into the application. onResume restarts currency polling and
 * fetches assets. The assets tab needs a logged-in user: selecting it without one opens login and
 * posts a handler message that restores the previous tab. Back press moves the task to the
 * background instead of finishing.
 */
package com.obrilor.ibtc.View;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrilor.IBTCBase.DownloadHelper;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.fragment.AssetsFragment;
import com.obrilor.ibtc.View.fragment.HomeFragment;
import com.obrilor.ibtc.View.fragment.MineFragment;
import com.obrilor.ibtc.View.fragment.QuotationsFragment;
import com.obrilor.ibtc.viewmodel.HomeViewModel;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.beam.VersionBean;
import com.obrilor.ibtc.binding.ActivityMainBinding;
import com.obrilor.ibtc.tool.ApkInstaller;
import com.obrilor.ibtc.tool.VersionViewModel;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.CommonUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import io.reactivex.disposables.Disposable;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class MainActivity extends IBTCBaseActivity<ActivityMainBinding, HomeViewModel> {


    // UI Object
    private BottomNavigationView bottomNav;
    /**
     * Index order must match both the tab cases in setupNavigationListener (0 to 3) and the menu
     * item positions, because the handler and onResume select menu items by these indices.
     */
    private ArrayList<Fragment> fragments;

    /**
     * 升级
     */
    private VersionViewModel versionViewModel;
    /**
     * Its value 1 is what the case 1 branch in onRequestPermissionsResult matches.
     */
    private int storagePermissionRequestCode = 1;
    /**
     * Index of the last fragment shown; the handler uses it as a menu position to restore the
     * selection.
     */
    private int selectedTab;
    /**
     * Built by showUpdateDialog; the permission and download callbacks change its button text and
     * progress.
     */
    private MaterialDialog updateDialog;
    private VersionBean versionBean;
    /**
     * Kept so onDestroy can cancel a download that is still running.
     */
    private Disposable downloadDisposable;
    /**
     * Any message re-selects the menu item at selectedTab. Because the message is posted, this
     * runs after the navigation listener returns and overrides the selection it just accepted.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (bottomNav != null) {
                bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(selectedTab).getItemId());
            }
        }
    };

    @Override
    public void loadData() {
        // loadData calls, in order, the update check, the banner request and the stored-user
        // restore.
        checkVersion();
        viewModel.getBanners();
        // A stored user is placed in the application so later getCurrentUser checks see it;
        // viewModel.getUser is also called.
        UserBean tempUser = UserDbUtil.queryUser();
        if (tempUser != null) {
            viewModel.getUser();
            ((IBTCApplication) getApplication()).setCurrentUser(tempUser);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are static fields, so the localized labels apply to every classic refresh header
        // and footer created afterwards in the process.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.refresh_header_pulling);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refresh_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.refresh_header_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.refresh_header_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_header_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_header_failed);
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.refresh_header_update);
        //multi language load
        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.refresh_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.refresh_footer_release);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.refresh_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.refresh_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.refresh_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.refresh_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.refresh_footer_nothing);
    }

    @Override
    public void refreshUiByState() {
        // Fields and listener must be set before the final selection, because selecting item 0
        // fires the listener, which reads fragments.
        initBottomNav();
        initFragments();
        setupNavigationListener();
        // Finishes a login screen still in the activity stack, so it is not returned to.
        if (AppManager.getInstance().findActivity(LoginActivity.class) != null) {
            AppManager.getInstance().findActivity(LoginActivity.class).finish();
        }
        bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(0).getItemId());
    }


    private void initBottomNav() {
        bottomNav = binding.bottomBar;
    }


    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance(""));
        fragments.add(QuotationsFragment.newInstance(""));
        fragments.add(AssetsFragment.newInstance(""));
        fragments.add(MineFragment.newInstance(""));
    }

    private void setupNavigationListener() {
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tab sets the white status bar and shows the fragment at its index.
                switch (item.getItemId()) {
                    case R.id.tab_home:
                        applyWhiteStatusBar();
                        selectFragment(0);
                        break;
                    case R.id.tab_jiaoyi:
                        applyWhiteStatusBar();
                        selectFragment(1);
                        break;
                    case R.id.tab_zichan:
                        // selectFragment is skipped, so selectedTab still holds the previous tab;
                        // the handler message re-selects that tab after the assets item has been
                        // highlighted.
                        if (getCurrentUser() == null) {
                            handler.sendEmptyMessage(0);
                            openActivity(LoginActivity.class);
                            return true;
                        }
                        applyWhiteStatusBar();
                        selectFragment(2);
                        break;
                    case R.id.tab_set:
                        applyWhiteStatusBar();
                        selectFragment(3);
                        break;
                    default:
                        break;
                }

                return true;
            }
        });
    }

    private void selectFragment(int position) {
        // Recorded before the transaction so the handler always restores the most recently shown
        // tab.
        selectedTab = position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Commits run asynchronously; flushing earlier ones makes isAdded accurate, so a quick
        // second tap cannot add the same fragment twice.
        fm.executePendingTransactions();
        Fragment targetFragment = fragments.get(position);
        // First visit to tab 2: the fragment is added to layFrame and shown, and tabs 0, 1 and 3
        // are hidden; later visits only show it.
        for (Fragment fragment : fragments) {
            if (fragment == targetFragment) {
                if (targetFragment.isAdded()) {
                    transaction.show(targetFragment);
                } else {
                    transaction.add(R.id.layFrame, targetFragment).show(targetFragment);
                }
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        // ViewModelProviders scopes the instance to this activity.
        versionViewModel = ViewModelProviders.of(this).get(VersionViewModel.class);
        versionViewModel.checkUpdate(this).observe(this, new Observer<VersionBean>() {
            @Override
            public void onChanged(@Nullable VersionBean versionBean1) {
                // A null value means there is no update and no dialog.
                if (versionBean1 != null) {
                    Log.i("sdj", "版本 checkVersion");
                    versionBean = versionBean1;
                    showUpdateDialog();
                }
            }
        });
    }


    /**
     * 显示更新对话框
     */
    private void showUpdateDialog() {

        // Serves both buttons. The positive action runs only while its text still equals the
        // update string. Once changed, further taps do nothing until a denial, an error or
        // completion restores the text.
        MaterialDialog.SingleButtonCallback onButtonClickListener = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (which == DialogAction.POSITIVE) {
                    if (updateDialog.getActionButton(DialogAction.POSITIVE).getText().equals(getResources().getString(R.string.update))) {
                        //开始更新
                        updateDialog.setActionButton(DialogAction.POSITIVE, "更新中");
                        //检查权限
                        checkStoragePermission();
                    }

                } else if (which == DialogAction.NEGATIVE) {
                    // autoDismiss is off, so the dialog closes only through this explicit dismiss.
                    dismissUpdateDialog();
                }
            }
        };

        // Only update_is equal to 1 adds a cancel button; any other value leaves the dialog with
        // no way to close it, because keys are consumed and outside touches are ignored.
        int update_is = Integer.parseInt(versionBean.getUpdate_is());
        String negativeText = update_is == 1 ? getResources().getString(R.string.cancel) : null;
        updateDialog = createUpdateDialog(versionBean.getName(), getUpdateContent(), getResources().getString(R.string.update), negativeText, R.color.main_white, onButtonClickListener);
        updateDialog.show();
    }


    /**
     * 检查用户是否给予应用对应 权限
     */
    private void checkStoragePermission() {
        // Download starts at once only if both read and write access are granted; otherwise both
        // are requested and the flow continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.d("sdj", "权限已授予");
            //读写sd权限已授权
            downloadUpdate();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, storagePermissionRequestCode);
            Log.d("sdj", "权限申请");
        }
    }

    private String getUpdateContent() {
        // The update_content text, then a newline, then the server's release note.
        return getResources().getString(R.string.update_content) + "\n" + versionBean.getUpdate_note();
    }


    private void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    /**
     * A null title, content, button text or listener leaves that part out of the dialog.
     */
    public MaterialDialog createUpdateDialog(String title, String content, String positiveText, String negativeText, int positiveTextColor, MaterialDialog.SingleButtonCallback onButtonClickListener) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.titleColor(getResources().getColor(R.color.lianjie_tex_text));
        builder.contentColor(getResources().getColor(R.color.back));
        builder.negativeColor(getResources().getColor(R.color.back));
        builder.positiveColor(getResources().getColor(R.color.back));
        if (title != null) {
            builder.title(title);
        }
        if (content != null) {
            builder.content(content);
        }
        // The positiveTextColor argument sets the dialog background, not the button text; 0 falls
        // back to main_white.
        if (positiveTextColor != 0) {
            builder.backgroundColor(getResources().getColor(positiveTextColor));
        } else {
            builder.backgroundColor(getResources().getColor(R.color.main_white));
        }
        if (positiveText != null) {
            builder.positiveText(positiveText);
        }
        if (negativeText != null) {
            builder.negativeText(negativeText);
        }
        if (onButtonClickListener != null) {
            builder.onAny(onButtonClickListener);
        }
        // The key listener returns true, so every key, including back, is consumed.
        // progress(false, 100, true) gives a determinate bar from 0 to 100 that shows its min and
        // max. With autoDismiss false, buttons never close the dialog on their own.
        MaterialDialog materialDialog = builder.canceledOnTouchOutside(false)
                .progress(false, 100, true)
                .keyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                })
                .onAny(onButtonClickListener)
                .autoDismiss(false)
                .build();

        // The progress bar exists only because progress was configured just above.
        materialDialog.getProgressBar().setProgressDrawable(getResources().getDrawable(R.drawable.app_up_progress_bg));
        return materialDialog;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Case 1 is storagePermissionRequestCode.
        switch (requestCode) {
            case 1:
                // Only the first result is read; both permissions are then checked again, and the
                // download starts only when both are granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    //读写sd权限已授权
                    downloadUpdate();
                } else {
                    //权限已被拒绝
                    Toast.makeText(this, getString(R.string.tip_read_storage), Toast.LENGTH_SHORT).show();
                    Log.d("sdj", "用户拒绝该权限");
                    //还原更新按钮状态
                    updateDialog.setActionButton(DialogAction.POSITIVE, getResources().getString(R.string.update));
                }
                break;
        }
    }


    /**
     * 下载更新包
     */
    private void downloadUpdate() {
        if (versionBean == null) {
            return;
        }
        String url = versionBean.getApp_link();

        String saveFileName;
        try {
            saveFileName = url.substring(url.lastIndexOf("/"));
        } catch (Exception e) {
            showTip("下载链接出错");
            return;
        }
        DownloadHelper.getInstance().download(this, url, saveFileName, null, new io.reactivex.Observer<DownloadStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stored for onDestroy to dispose.
                downloadDisposable = d;
            }

            @Override
            public void onNext(DownloadStatus downloadStatus) {
                updateProgress(downloadStatus);
            }


            private void updateProgress(DownloadStatus downloadStatus) {
                //显示进度
                Log.i("sdj", "downloadStatus" + ((int) (((float) (downloadStatus.getDownloadSize())) / downloadStatus.getTotalSize() * 100)));
                // Scales the ratio downloaded/total to 0–100; 512 and 2048 give 25. Float division keeps
                // the fraction until the final int cast truncates it.
                updateDialog.setProgress((int) (((float) (downloadStatus.getDownloadSize())) / downloadStatus.getTotalSize() * 100));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.i("sdj", "download onError");
                //下载出错
                showTip("下载出错");
                // Restoring the button text lets the user retry the download.
                updateDialog.setActionButton(DialogAction.POSITIVE, getResources().getString(R.string.update));
            }

            @Override
            public void onComplete() {
                Log.i("sdj", "onCompleted");
                //下载完成
                updateDialog.setProgress(100);
                updateDialog.setActionButton(DialogAction.POSITIVE, getResources().getString(R.string.update));
                //安装apk
                String url = versionBean.getApp_link();
                String saveFileName = url.substring(url.lastIndexOf("/"));
                installApk(saveFileName);
            }
        });
    }


    private String downloadFileName;

    /**
     * 安装apk
     *
     * @param fileName apk文件名
     */
    private void installApk(String fileName) {
        // Kept for onActivityResult, which rebuilds the file path from it.
        downloadFileName = fileName;
        // File joins the download directory and the name that starts with a slash, folding the
        // doubled separator into one.
        File apk = new File(getDownloadDir(), fileName);
        // Installation goes ahead only when the archive's package name and signatures match this
        // app's.
        if (!isSignedLikeThisApp(apk)) {
            showTip("下载出错");
            return;
        }
        new ApkInstaller(this).install(apk);
    }

    /**
     * 校验安装包与当前应用的包名和签名是否一致
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        // Returns null when the file cannot be parsed as a package.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejected if the archive is unreadable, carries no signatures, or declares a different
        // package name.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The check compares signature sets, so order does not matter but the sets must be
            // equal; a missing installed package gives false.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10002 on Android 8.0 or later is handled; the signature check is
        // repeated before installing.
        if (requestCode == 10002 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getPackageManager().canRequestPackageInstalls();
            // Relies on downloadFileName having been set by installApk.
            File apk = new File(getDownloadDir(), downloadFileName);
            if (!isSignedLikeThisApp(apk)) {
                showTip("下载出错");
                return;
            }
            ApkInstaller apkInstaller = new ApkInstaller(this);
            apkInstaller.install(apk);
        }
    }

    /**
     * 获取下载目录存放位置
     */
    private String getDownloadDir() {
        // The path is the external storage root, then "Download", with a trailing separator; a
        // root of "/storage/emulated/0" gives "/storage/emulated/0/Download/".
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append("Download");
        sb.append(File.separator);
        Log.i("sdj", "下载存放位置：" + sb.toString());
        return sb.toString();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Polling restarts on every resume, and assets are fetched only when a user is set.
        viewModel.startCurrencyPolling();
        UserBean user = getCurrentUser();
        if (user != null) {
            viewModel.getAssets("" + user.getUser_id());
        }
        // One-shot flag: when set, the bottom nav jumps to menu position 1 and the flag is cleared
        // so it fires only once.
        if (CommonUtils.getPrefBoolean(CommonUtils.SP_ACCESS_SET, CommonUtils.SP_BUSINESS_EXIT, false)) {
            bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(1).getItemId());
            CommonUtils.putPrefBoolean(CommonUtils.SP_ACCESS_SET, CommonUtils.SP_BUSINESS_EXIT, false);
        }
        afterResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending reselect messages and cancels any download still running.
        handler.removeCallbacksAndMessages(null);
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        // The task moves to the background while this activity stays alive.
        moveTaskToBack(true);
    }

    @Override
    public int findViews() {
        return R.layout.activity_main;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    private void afterResume() {

    }
}
