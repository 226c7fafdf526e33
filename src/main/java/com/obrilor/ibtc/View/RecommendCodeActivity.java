/*
 * Shows the current user's recommender code and lets the user copy it, share an invitation, and
 * open a promotion link whose texts come from ShareViewModel. loadData starts the share-info
 * request, and each result replaces shareBean. Both the link and the share title read shareBean.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.ShareViewModel;
import com.obrilor.ibtc.beam.ShareBean;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.RecommendCodeBinding;
import com.obrilor.mybasecommon.bus.CommonUtils;

public class RecommendCodeActivity extends IBTCBaseActivity<RecommendCodeBinding, ShareViewModel> implements View.OnClickListener {
    /**
     * Set to an empty ShareBean in loadData, so shareInvitation has an object to read before the
     * request returns.
     */
    private ShareBean shareBean;

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void loadData() {
        shareBean = new ShareBean();
        fetchShareInfo();
    }

    /**
     * Observes loadShareInfo. Each value replaces shareBean and shows its activity title.
     */
    public void fetchShareInfo() {
        viewModel.loadShareInfo().observe(this, new Observer<ShareBean>() {
            @Override
            public void onChanged(@io.reactivex.annotations.NonNull ShareBean shareBean) {
                RecommendCodeActivity.this.shareBean = shareBean;
                binding.activityTip.setText(RecommendCodeActivity.this.shareBean.getActivity_title());
            }
        });
    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.recommend));
        setBackIcon(R.drawable.black_back);
        // Without a logged-in user the code field stays empty, and tapping it copies nothing.
        UserBean userBean = getCurrentUser();
        if (userBean != null) {
            binding.code.setText(userBean.getRecommender_code());
        }
        binding.code.setOnClickListener(this);
        binding.tipActivity.setOnClickListener(this);
        binding.sendInvitation.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendInvitation: {
                shareInvitation();
                break;
            }
            case R.id.tip_activity: {
                // With no details link yet, the tap fetches the share info again, so a later tap
                // can open the page once the link has arrived.
                if (shareBean != null
                        && !TextUtils.isEmpty(shareBean.getActivity_details_link())) {
                    WebActivity.start(shareBean.getActivity_details_link(), shareBean.getActivity_title());
                } else {
                    fetchShareInfo();
                }
                break;
            }
            case R.id.code: {
                String copyString = binding.code.getText().toString().trim();
                if (!TextUtils.isEmpty(copyString)) {

                    // Copying is throttled by the click interval, so rapid taps give a single
                    // confirmation.
                    if (CommonUtils.isOutOfClickInterval()) {
                        CommonUtils.copyToClipboard(copyString);
                        showTipDialog(getResources().getString(R.string.copy_success));
                    }
                }
                break;
            }
        }

    }

    public void shareInvitation() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.tip_recommend));
        // Until the share info arrives, the title comes from the empty ShareBean set in loadData.
        String title = shareBean.getShare_title();
        // The chooser opens only when at least one app can handle a plain-text send. Otherwise the
        // tap does nothing.
        boolean canResolveIntent = getPackageManager().queryIntentActivities(share, 0).size() > 0;
        if (canResolveIntent) {
            startActivity(Intent.createChooser(share, title));
        }
    }

    @Override
    public int findViews() {
        return R.layout.activity_recommend_code;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }
}
