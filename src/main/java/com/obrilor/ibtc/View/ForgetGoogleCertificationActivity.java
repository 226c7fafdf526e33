/*
 * Lets a user who cannot give a Google authenticator code request a reset by picking a phone area,
 * getting an SMS code, optionally attaching a picked and cropped image, and submitting account,
 * code and image through ForgetGoogleViewModel. refreshUiByState wires the click listeners and
 * builds the area adapter, and loadData later fills that adapter from the view model, so the
 * adapter has to exist before area data arrives. The chosen area lives as the tag of areaCodeText,
 * which the list click, the send-code click and submit all share. The image path is kept in
 * imagePath: pickImage opens the picker, onActivityResult stores its result and clearImage resets
 * it.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.ForgetGoogleViewModel;
import com.obrilor.ibtc.beam.SMSArea;
import com.obrilor.ibtc.binding.SmsAreaItemBinding;
import com.obrilor.ibtc.binding.ForgetGoogleBinding;
import com.obrilor.ibtc.tool.BoxingCropper;
import com.obrilor.ibtc.tool.BoxingFrescoLoader;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ForgetGoogleCertificationActivity extends IBTCBaseActivity<ForgetGoogleBinding, ForgetGoogleViewModel> implements View.OnClickListener {

    /**
     * Request code handed to the picker in pickImage and compared in onActivityResult, so results
     * that belong to any other request are ignored.
     */
    private int requestCode=1001;
    /**
     * Created empty in initAreaAdapter, filled by loadData and reused by every area dialog; each
     * row writes its area into areaCodeText when clicked.
     */
    private SingleTypeAdapter<SMSArea> smsAreaAdapter;
    /**
     * Holds the most recently built area dialog so a row click can dismiss it; it stays null until
     * showAreaDialog first runs.
     */
    private LoadingDialog smsAreaDialog;

    /**
     * Null until an image is picked and empty after clearImage; submit passes whichever value it
     * holds to forgetGoogle.
     */
    private String imagePath;

    @Override
    public void refreshUiByState() {
        // initAreaAdapter creates the adapter that loadData's observer calls setItems on, so it
        // needs to run before area data is delivered.
        initViews();
        applyAssertsStatusBar();
        setTransparentToolbar();
        initAreaAdapter();
    }

    @Override
    public void loadData() {
        // Observing with this activity as owner stops the updates once the activity is destroyed.
        viewModel.getSmsAreas().observe(ForgetGoogleCertificationActivity.this, new Observer<List<SMSArea>>() {
            @Override
            public void onChanged(@Nullable List<SMSArea> smsAreas) {
                // The first area becomes the default. Its tag is the bare id, the same as a pick
                // from the list stores. The tag is what sendSms and submit send as the
                // area.
                smsAreaAdapter.setItems(smsAreas);
                binding.areaCodeText.setText("+" + smsAreas.get(0).getName());
                binding.areaCodeText.setTag(smsAreas.get(0).getId());
            }
        });
    }

    private void initViews() {
        showToast(getString(R.string.forgetGoogle));
        setTitleColor(R.color.white);
        binding.uploadView.setOnClickListener(this);
        binding.sendCodeButton.setOnClickListener(this);
        binding.areaCodeText.setOnClickListener(this);
        binding.deleteButton.setOnClickListener(this);
        binding.forgetButton.setOnClickListener(this);

        ((TextView)binding.uploadView.findViewById(R.id.imgTip)).setTextColor(getResources().getColor(R.color.gray99));
    }

    // 开始倒计时获取验证码
    private void startCountdown() {

        // interval fires its first tick at once and take(61) keeps ticks 0 through 60, which the
        // map turns into 60 down to 0. So the button shows 60 first and 0 last, about one minute
        // in all, before onComplete restores it.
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
                        binding.sendCodeButton.setText(value+getString(R.string.second));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Reached only after the 0 tick; it re-enables sending and restores the
                        // blue color and the send label.
                        binding.sendCodeButton.setEnabled(true);
                        binding.sendCodeButton.setTextColor(getResources().getColor(R.color.blue));
                        binding.sendCodeButton.setText(getResources().getString(R.string.send));
                    }
                });
    }

    // 初始化国家区号列表
    private void initAreaAdapter() {
        // Starts with an empty list that loadData replaces. Each bound row gets a listener that
        // copies its own area into areaCodeText.
        smsAreaAdapter = new SingleTypeAdapter<SMSArea>(this, R.layout.sms_area_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final SMSArea area, int position) {
                ((SmsAreaItemBinding) holder.getBinding()).setSmsArea(area);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        binding.areaCodeText.setText("+" + area.getName());
                        binding.areaCodeText.setTag(area.getId());
                        // Dismisses the dialog held in smsAreaDialog; since each showAreaDialog
                        // replaces that field, it is the dialog this list is shown in.
                        smsAreaDialog.dismiss();
                    }
                });
            }
        };
    }

    // 显示国家区号列表
    private void showAreaDialog() {
        // A new dialog is built on each click and the shared adapter is attached to its
        // RecyclerView, so the list keeps the items loadData set.
        smsAreaDialog = new LoadingDialog(this, R.layout.sms_area_layout);
        smsAreaDialog.show();
        smsAreaDialog.initListStyle();
        ((RecyclerView) smsAreaDialog.findViewById(R.id.RV)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) smsAreaDialog.findViewById(R.id.RV)).setAdapter(smsAreaAdapter);
    }

    // 选择上传图片 照片处理
    private void pickImage() {
        //初始化图片加载引擎，必须
        BoxingMediaLoader.getInstance().init(new BoxingFrescoLoader(this));
        //初始化裁剪引擎
        BoxingCrop.getInstance().init(new BoxingCropper());

        //自定义拍照文件目录
        String dir = BoxingFileHelper.getCacheDir(this);
        // Without a cache directory there is nowhere to write the crop output, so the picker is
        // not opened and the user gets no message.
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // The crop output goes to a file in the cache directory named by the current time in
        // milliseconds with a .png suffix, so each pick gets a new file name.
        Uri uri = new Uri.Builder().scheme("file").appendPath(dir).appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis())).build();
        //初始化参数，必要
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(uri));
        //自定义拍照按钮
        config.needCamera(R.drawable.camera).withMediaPlaceHolderRes(R.color.main_white).withMaxCount(1);
        //启动拍照或者选择图片的方法，设置requestCode
        Boxing.of(config).withIntent(ForgetGoogleCertificationActivity.this, BoxingActivity.class).start(ForgetGoogleCertificationActivity.this, requestCode);
    }

    // 提交验证
    private void submit() {
        // Both values are trimmed before sending, while the emptiness check below reads the input
        // views themselves.
        String account = binding.accountInput.getText().toString().trim();
        String code = binding.codeWordInput.getText().toString().trim();
        // If either input is empty only a tip is shown and no request is made.
        if (CommonUtils.isAllNotEmpty(binding.accountInput, binding.codeWordInput)) {
            // The tag stays null until loadData or a list pick sets it, for example when the area
            // list never loaded.
            if (binding.areaCodeText.getTag() == null) {
                showTipDialog(getResources().getString(R.string.register_tip4));
                return;
            }
            // Each submit observes a new LiveData from forgetGoogle. The success dialog finishes
            // the activity on any dismissal.
            viewModel.forgetGoogle(binding.areaCodeText.getTag().toString(),account, code, imagePath)
                    .observe(ForgetGoogleCertificationActivity.this, new Observer<String>() {
                        @Override
                        public void onChanged(@Nullable String msg) {
                            showSuccess(msg);
                        }

                        private void showSuccess(@Nullable String msg) {
                            LoadingDialog loadingDialog = new LoadingDialog(ForgetGoogleCertificationActivity.this, R.layout.success_layout);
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
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; only the five views given this listener in
        // initViews reach it.
        switch (v.getId()) {
            case R.id.phoneAreaCode:
                showAreaDialog();
                break;
            case R.id.forgetSend:
                // A click that falls inside CommonUtils's click interval is dropped before any
                // other check.
                if (!CommonUtils.isOutOfClickInterval()) {
                    return;
                }
                // An empty account ends the click here; after that a set area tag is required
                // before a code is sent.
                if (CommonUtils.isAllNotEmpty(binding.accountInput)) {
                    if (binding.areaCodeText.getTag()!=null) {
                        // 发送验证码
                        startCountdown();
                            // The countdown is already running when this request starts. The
                            // success dialog here, unlike the one in submit, leaves the activity
                            // open.
                            viewModel.sendSms(binding.areaCodeText.getTag().toString(),binding.accountInput.getText().toString())
                                    .observe(ForgetGoogleCertificationActivity.this, new Observer<String>() {
                                        @Override
                                        public void onChanged(@Nullable String msg) {
                                            showSuccess(msg);
                                        }

                                        private void showSuccess(@Nullable String msg) {
                                            LoadingDialog loadingDialog = new LoadingDialog(ForgetGoogleCertificationActivity.this, R.layout.success_layout);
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
            case R.id.uploadView1:
                pickImage();
                break;
            case R.id.delete1://删除图片
                clearImage();
                break;
            case R.id.forgetBtn://提交
                submit();
                break;
        }
    }

    /**
     * Resets the chosen image: imagePath becomes empty, the delete button is hidden and the upload
     * view is cleared, so a later submit sends an empty path.
     */
    private void clearImage() {
        imagePath="";
        binding.deleteButton.setVisibility(View.GONE);
        binding.uploadView.clearImg();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker is ignored, and so are an empty result and a result for another
        // request code; only the first media item is used.
        if (resultCode == Activity.RESULT_OK) {
            final ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() > 0 && requestCode == this.requestCode) {
                imagePath = medias.get(0).getPath();
                binding.uploadView.setImg(imagePath);
                // The delete button is shown only while an image is set, and clearImage hides it
                // again.
                binding.deleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int findViews() {
        return R.layout.forget_google_layout;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
