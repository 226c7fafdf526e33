/*
 * Collects a real-name verification made of surname, given name, ID number, a sex choice and three
 * photos. The photos are picked and cropped through the Boxing image picker. Each upload view
 * starts the picker with its own request code, onActivityResult stores the returned path in the
 * matching field and shows it, and the delete action clears that field and image again. submit
 * reads the form, checks it with validateInput and sends everything to the view model. On success
 * a dialog shows the message, and dismissing it saves the current user with isverify 0 and closes
 * the screen.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.IBTCBase.db.UserDbUtil;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.SecurityKeyViewModel;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.CertificationNameBinding;
import com.obrilor.ibtc.tool.BoxingCropper;
import com.obrilor.ibtc.tool.BoxingFrescoLoader;
import com.obrilor.ibtc.tool.LoadingDialog;

import java.util.ArrayList;
import java.util.Locale;

public class CertificationNameActivity extends IBTCBaseActivity<CertificationNameBinding, SecurityKeyViewModel>
        implements View.OnClickListener {

    /**
     * These are file paths of the cropped front, back and hand-held photos. Each is null before a
     * pick and empty after a delete, and validateInput rejects both through TextUtils.isEmpty.
     */
    private String cardFrontPath, cardBackPath, handPhotoPath;

    /**
     * These request codes are passed to the picker and matched again in onActivityResult to tell
     * which photo slot the result belongs to.
     */
    private int REQUEST_FRONT = 1001, REQUEST_BACK = 1002,REQUEST_HAND = 1003;
    public static String EXTRA_TYPE = "type";
    public static int NO_TYPE = -1;
    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.set_attestation));
        // A missing extra reads as 0 and gives the normal screen with a back icon. Only NO_TYPE
        // hides the back button and shows the skip text on the right.
        int isVerify = getIntent().getIntExtra(EXTRA_TYPE, 0);
        if (isVerify == NO_TYPE) {
            hideBackButton();
            setRightText(R.string.skip);
            setRightTextColor(R.color.black4d);
        } else {
            setBackIcon(R.drawable.black_back);
        }

        initListeners();
    }

    private void initListeners() {
        binding.uploadView1.setOnClickListener(this);
        binding.uploadView2.setOnClickListener(this);
        binding.uploadView3.setOnClickListener(this);
        binding.deleteButton1.setOnClickListener(this);
        binding.deleteButton2.setOnClickListener(this);
        binding.deleteButton3.setOnClickListener(this);
        binding.submit.setOnClickListener(this);
    }


    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.uploadView1:
                pickImage(1);
                break;
            case R.id.uploadView2:
                pickImage(2);
                break;
            case R.id.uploadView3:
                pickImage(3);
                break;
            case R.id.delete1:
                deleteImage(1);
                break;
            case R.id.delete2:
                deleteImage(2);
                break;
            case R.id.delete3:
                deleteImage(3);
                break;
        }
    }

    /**
     * sex defaults to 2 and becomes 1 only when sexMan is checked. validateInput tests the checked
     * id rather than sex, so having no button checked (id -1) is still caught even though sex
     * would read 2.
     */
    private void submit() {
        String surname = binding.surnameInput.getText().toString().trim();
        String name = binding.nameInput.getText().toString().trim();
        String card = binding.cardInput.getText().toString().trim();
        int id = binding.sexGroup.getCheckedRadioButtonId();
        int sex = 2;
        if (id == R.id.sexMan) {
            sex = 1;
        }
        Log.e("sex_", "sex:" + sex);
        if (!validateInput(surname, name, card, id)) {
            return;
        }
        // The stored paths are sent as they are.
        viewModel.submit(surname, name, card, sex, cardFrontPath, cardBackPath, handPhotoPath)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        LoadingDialog loading = new LoadingDialog(CertificationNameActivity.this, R.layout.success_layout);
                        loading.initWindow();
                        loading.show();
                        TextView successText = loading.findViewById(R.id.successText);
                        successText.setText(s);
                        loading.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The cached user is saved back with isverify set to 0 before the
                                // screen finishes.
                                UserBean user1 = getCurrentUser();
                                user1.setIsverify(0);
                                UserDbUtil.insertUser(user1);
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its hint:
     * surname, name, sex, ID number, front photo, hand-held photo, then back photo. For example,
     * with everything filled in but no back photo, the tip_card2 message is shown and false is
     * returned.
     */
    private boolean validateInput(String surname, String name, String card, int sexId) {
        if (TextUtils.isEmpty(surname)){
            showTipDialog(getResources().getString(R.string.hint_surname));
            return false;
        }
        if (TextUtils.isEmpty(name)){
            showTipDialog(getResources().getString(R.string.hint_name));
            return false;
        }
        if (-1 == sexId){
            showTipDialog(getResources().getString(R.string.tip_sex));
            return false;
        }
        if (TextUtils.isEmpty(card)){
            showTipDialog(getResources().getString(R.string.hint_card));
            return false;
        }
        if (TextUtils.isEmpty(cardFrontPath)){
            showTipDialog(getResources().getString(R.string.tip_card1));
            return false;
        }
        if (TextUtils.isEmpty(handPhotoPath)){
            showTipDialog(getResources().getString(R.string.tip_card3));
            return false;
        }
        if (TextUtils.isEmpty(cardBackPath)){
            showTipDialog(getResources().getString(R.string.tip_card2));
            return false;
        }
        return true;
    }

    /**
     * Empties the slot's path, hides its delete button and clears its upload view, so that slot
     * fails validation until a new photo is picked. An index other than 1 to 3 does nothing.
     */
    private void deleteImage(int index) {
        if (index == 1) {
            cardFrontPath = "";
            binding.deleteButton1.setVisibility(View.GONE);
            binding.uploadView1.clearImg();
        } else if (index == 2) {
            cardBackPath = "";
            binding.deleteButton2.setVisibility(View.GONE);
            binding.uploadView2.clearImg();
        } else if (index == 3) {
            handPhotoPath = "";
            binding.deleteButton3.setVisibility(View.GONE);
            binding.uploadView3.clearImg();
        }
    }

    /**
     * The BoxingFrescoLoader and BoxingCropper instances are passed in on every pick, before any
     * picker is started.
     */
    private void pickImage(int index) {
        BoxingMediaLoader.getInstance().init(new BoxingFrescoLoader(this));
        BoxingCrop.getInstance().init(new BoxingCropper());
        // No picker is started when no cache directory is returned.
        final String dir = BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // The crop output is a file URI in the cache directory, named with the current time in
        // milliseconds and a .png suffix, so each pick writes to a new file name.
        final Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(dir)
                .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                .build();
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri));
        // The picker is set to a single image with a camera entry, a white placeholder and at most
        // one item.
        config.needCamera(R.drawable.camera).withMediaPlaceHolderRes(R.color.main_white).withMaxCount(1);
        // All three slots use the same config, and only the request code differs so the result can
        // be matched to its slot.
        if (index == 1) {
            Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_FRONT);
        } else if (index ==2 ){
            Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_BACK);
        }else if (index ==3 ){
            Boxing.of(config).withIntent(this, BoxingActivity.class).start(this, REQUEST_HAND);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results are ignored. Otherwise only the first media item is
        // used.
        if (resultCode == Activity.RESULT_OK) {
            final ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias == null || medias.size() <= 0) {
                return;
            }
            // The request code decides which slot takes the path. That slot's image is shown and
            // its delete button is made visible.
            if (requestCode == REQUEST_FRONT) {
                cardFrontPath = medias.get(0).getPath();
                binding.uploadView1.setImg(cardFrontPath);
                binding.deleteButton1.setVisibility(View.VISIBLE);
            } else if (requestCode == REQUEST_BACK) {
                cardBackPath = medias.get(0).getPath();
                binding.uploadView2.setImg(cardBackPath);
                binding.deleteButton2.setVisibility(View.VISIBLE);
            }else if (requestCode == REQUEST_HAND) {
                handPhotoPath = medias.get(0).getPath();
                binding.uploadView3.setImg(handPhotoPath);
                binding.deleteButton3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Skip starts MainActivity with NEW_TASK and CLEAR_TASK, so it becomes the root of a fresh
     * task and this screen and the screens below it are cleared.
     */
    @Override
    public void onRightTextClicked() {
        super.onRightTextClicked();
        Intent intent2 = new Intent(this, MainActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent2);
    }

    @Override
    public int findViews() {
        return R.layout.activity_certification_name;
    }
}
