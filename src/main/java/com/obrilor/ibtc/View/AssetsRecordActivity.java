/*
 * Hosts the asset's record history as three tabbed pages: all records, deposits and withdrawals.
 * start packs the initial tab index and the asset's wid into the intent. refreshUiByState builds
 * the pager and tabs, reads both extras, hands the wid to the shared view model, then selects the
 * requested tab.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.fragment.record.AllRecordFragment;
import com.obrilor.ibtc.View.fragment.record.RechargeRecordFragment;
import com.obrilor.ibtc.View.fragment.record.WithdrawalRecordFragment;
import com.obrilor.ibtc.binding.ActivityAssetsRecordBinding;
import com.obrilor.ibtc.tool.RecordPagerAdapter;
import com.obrilor.ibtc.viewmodel.AssetRecordsViewModel;

import java.util.ArrayList;
import java.util.List;

public class AssetsRecordActivity extends IBTCBaseActivity<ActivityAssetsRecordBinding,AssetRecordsViewModel> {

    public static String EXTRA_INDEX = "index";
    public static String EXTRA_WID = "wid";
    private int index;
    private String wid;

    /**
     * index picks the first tab shown, where 0 is all records; wid is the asset whose records are
     * listed.
     */
    public static void start(Context context,int index,String wid){
        Intent intent = new Intent(context,AssetsRecordActivity.class);
        intent.putExtra(EXTRA_INDEX,index);
        intent.putExtra(EXTRA_WID,wid);
        context.startActivity(intent);
    }

    @Override
    public int findViews() {
        return R.layout.activity_assets_record;
    }

    @Override
    public void loadData() {

    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    private void setupViewPager() {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.all_record));
        tabTitles.add(getString(R.string.recharge_record2));
        tabTitles.add(getString(R.string.withdrawal_record));
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AllRecordFragment.getInstance());
        fragmentList.add(RechargeRecordFragment.getInstance());
        fragmentList.add(WithdrawalRecordFragment.getInstance());
        RecordPagerAdapter adapter = new RecordPagerAdapter(getSupportFragmentManager(),fragmentList,tabTitles);
        binding.recordViewPager.setAdapter(adapter);
        binding.recordTab.setupWithViewPager(binding.recordViewPager);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so all three
        // fragments stay created while the user switches tabs.
        binding.recordViewPager.setOffscreenPageLimit(3);
        binding.recordViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pageScrolled, float v, int pagePixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.assets_record));
        setBackIcon(R.drawable.black_back);
        setupViewPager();
        // A missing index falls back to 0, the all-records tab.
        index = getIntent().getIntExtra(EXTRA_INDEX,0);
        wid = getIntent().getStringExtra(EXTRA_WID);
        // The wid goes into the shared view model, which sends it with every record request of
        // the three tabs.
        viewModel.message.setValue(wid);
        // Called after setupViewPager, since selecting a page needs the adapter in place.
        binding.recordViewPager.setCurrentItem(index);
    }
}
