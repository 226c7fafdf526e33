/*
 * Builds the home screen from HomeViewModel LiveData: a banner carousel, a flipping strip of
 * announcements, one of three ad-image layouts picked by the number of ads, and a currency list.
 * initView wires the views and pull-to-refresh. initData then creates the adapters, which need the
 * bannerLayout and recyclerView stored by setupViews, and subscribes to banners, announcements and
 * currencies. Pull-to-refresh reloads announcements and banners only, and handling the banner
 * result is what ends the refresh animation. Banner, ad and currency taps lead to BusinessActivity
 * with a wid, or to WebActivity with a URL for banners and ads whose type is not 1.
 */
package com.obrilor.ibtc.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.IBTCBase.BaseBindingFragment;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.MessageActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.viewmodel.HomeViewModel;
import com.obrilor.ibtc.beam.Announcement;
import com.obrilor.ibtc.beam.Banner;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.beam.RefreshBean;
import com.obrilor.ibtc.binding.FragmentHomeTopItemBinding;
import com.obrilor.ibtc.binding.HomeBinding;
import com.obrilor.ibtc.binding.HomeCurrencyItemBinding;
import com.obrilor.ibtc.widget.recyclerViewBanner.BannerLayout;
import com.obrilor.mybasecommon.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseBindingFragment<HomeBinding, HomeViewModel> implements View.OnClickListener {

    /**
     * Single cached fragment shared by newInstance and getInstance.
     */
    private static HomeFragment instance;
    private SingleTypeAdapter<Banner> bannerAdapter;
    private SingleTypeAdapter<Currency> currencyAdapter;
    private BannerLayout bannerLayout;
    private RecyclerView recyclerView;
    /**
     * The announcement source and its observer are kept so that loadAnnouncements can detach the
     * old observer before subscribing to the next source.
     */
    private LiveData<Announcement> announcementData;
    private Observer<Announcement> announcementObserver;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        setupViews();
    }

    private void setupViews() {
        bannerLayout = binding.banner;
        recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new DividerDecoration(getContext(),
                0, 1,
                R.color.mainLineColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Keeps the currency list out of nested scrolling with its parent views.
        recyclerView.setNestedScrollingEnabled(false);
        binding.msgFlipper.setFlipInterval(3000);
        // Flipping starts before the flipper has any children. handleAnnouncement adds them once
        // announcements arrive.
        binding.msgFlipper.startFlipping();
        binding.messageIcon.setOnClickListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Currencies are not reloaded by a pull, only announcements and banners.
                refreshData();
            }
        });
    }

    /**
     * Returns the cached instance. The bundle holding arg is attached only when this call creates
     * the instance. Later calls ignore arg, and nothing is attached if getInstance ran first. An
     * instance still added to another activity (a second MainActivity opened after login) cannot be
     * shown by a new one, so a fresh instance replaces it.
     */
    public static HomeFragment newInstance(String arg) {
        if (instance == null || instance.isAdded()) {
            instance = new HomeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", arg);
            instance.setArguments(bundle);
        }
        return instance;
    }

    /**
     * Creates an instance without arguments if none is cached. Unlike newInstance, it also returns
     * an instance that is already attached.
     */
    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless getActivity() returns a MainActivity.
        if (v.getId() == R.id.message) {
            ((MainActivity) getActivity()).jumpTo(MessageActivity.class, true);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initData() {
        // The adapters must exist before the observers below call setItems on them.
        setupAdapters();
        // Banners are observed with the activity as lifecycle owner, so this observer follows the
        // activity's lifecycle. The currencies observer below uses the fragment instead.
        viewModel.banners.observe(getActivity(), new Observer<RefreshBean<List<Banner>>>() {
            @Override
            public void onChanged(@Nullable RefreshBean<List<Banner>> result) {
                handleBanners(result);
            }

            // A null or unsuccessful result only calls finishRefresh(false). On success the adapter items are
            // replaced and the carousel is redrawn.
            private void handleBanners(@Nullable RefreshBean<List<Banner>> result) {
                if(result!=null && result.isSuccess()){
                    binding.refreshLayout.finishRefresh(true);
                    bannerAdapter.setItems(result.getData());
                    bannerLayout.refreshBanner();
                }else{
                    binding.refreshLayout.finishRefresh(false);
                }
            }
        });

        // First announcement load. refreshData repeats it on each pull.
        loadAnnouncements();
        viewModel.currencies.observe(this, new Observer<List<Currency>>() {
                    @Override
                    public void onChanged(@Nullable List<Currency> result) {
                        handleCurrencies(result);
                    }

                    private void handleCurrencies(@Nullable List<Currency> result) {
                        // Replaces the whole currency list on each emission.
                        currencyAdapter.setItems(result);
                    }
                }
        );
    }

    /**
     * Announcements load first, then banners. The pull animation only ends when handleBanners
     * handles the banner result.
     */
    private void refreshData(){
        loadAnnouncements();
        viewModel.getBanners();
    }

    private void loadAnnouncements(){
        // Skipped on the first call, when nothing has been observed yet. Without this removal each
        // refresh would leave one more observer attached, and an older source could still rebuild
        // the flipper and the ads.
        if (announcementData != null) {
            announcementData.removeObserver(announcementObserver);
        }
        // A LiveData is requested from getAnnouncement on every load.
        announcementData = viewModel.getAnnouncement();
        announcementObserver = new Observer<Announcement>() {
            @Override
            public void onChanged(@Nullable Announcement result) {
                handleAnnouncement(result);
            }

            private void handleAnnouncement(@Nullable Announcement result) {
                // A refresh delivers the whole list again, so the views of the last one go first.
                binding.msgFlipper.removeAllViews();
                // Each info entry becomes one flipper page showing its name. Tapping the page
                // opens WebActivity with the entry's URL, using its name as the title.
                for (Announcement.InfoBean infoBean : result.getInfo()) {
                    View view= getLayoutInflater().inflate(R.layout.gonggao_item_layout,null);
                    TextView textView=view.findViewById(R.id.tv_msg);
                    textView.setText(infoBean.getName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.start(infoBean.getUrl(), infoBean.getName());
                        }
                    });
                    binding.msgFlipper.addView(view);
                }

                //1个广告为homeimg1
                //2个广告为homeimg2
                //3个广告为homeimg3
                binding.setPageType(result.getAdver().size());
                // Only counts 1, 2 and 3 fill a widget. Any other count, 0 included, only sets the
                // page type and leaves the three widgets as they were.
                switch (result.getAdver().size()){
                    case 1:
                        binding.homeImg1.setImageUrl(result.getAdver().get(0).getImg());
                        binding.homeImg1.image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every ad slot uses the same rule: type 1 opens BusinessActivity
                                // with that ad's wid, and any other type opens WebActivity with
                                // its URL and an empty title.
                                if (result.getAdver().get(0).getType() == 1) {
                                    Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                    intent.putExtra("wid", result.getAdver().get(0).getWid());
                                    getActivity().startActivity(intent);
                                } else {
                                    WebActivity.start(result.getAdver().get(0).getUrl(), "");
                                }
                            }
                        });
                        break;
                    case 2:
                        // With two ads, ad 0 supplies the main text and ad 1 the sub text, both
                        // taken from their img values. Taps on leftImage follow ad 0 and taps on
                        // rightImage follow ad 1.
                        binding.homeImg2.setMainText(result.getAdver().get(0).getImg());
                        binding.homeImg2.setSubText(result.getAdver().get(1).getImg());
                        binding.homeImg2.leftImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (result.getAdver().get(0).getType() == 1) {
                                    Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                    intent.putExtra("wid", result.getAdver().get(0).getWid());
                                    getActivity().startActivity(intent);
                                } else {
                                    WebActivity.start(result.getAdver().get(0).getUrl(), "");
                                }
                            }
                        });
                        binding.homeImg2.rightImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (result.getAdver().get(1).getType() == 1) {
                                    Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                    intent.putExtra("wid", result.getAdver().get(1).getWid());
                                    getActivity().startActivity(intent);
                                } else {
                                    WebActivity.start(result.getAdver().get(1).getUrl(), "");
                                }
                            }
                        });
                        break;
                    case 3:
                        // With three ads, ads 0, 1 and 2 map in order to imageOne, imageTwo and
                        // imageThree, for both the image and the tap.
                        binding.homeImg3.setImageOneUrl(result.getAdver().get(0).getImg());
                        binding.homeImg3.setImageTwoUrl(result.getAdver().get(1).getImg());
                        binding.homeImg3.setImageThreeUrl(result.getAdver().get(2).getImg());
                        binding.homeImg3.imageOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (result.getAdver().get(0).getType() == 1) {
                                    Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                    intent.putExtra("wid", result.getAdver().get(0).getWid());
                                    getActivity().startActivity(intent);
                                } else {
                                    WebActivity.start(result.getAdver().get(0).getUrl(), "");
                                }
                            }
                        });
                        binding.homeImg3.imageTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (result.getAdver().get(1).getType() == 1) {
                                    Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                    intent.putExtra("wid", result.getAdver().get(1).getWid());
                                    getActivity().startActivity(intent);
                                } else {
                                    WebActivity.start(result.getAdver().get(1).getUrl(), "");
                                }
                            }
                        });
                        binding.homeImg3.imageThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (result.getAdver().get(2).getType() == 1) {
                                    Intent intent = new Intent(getActivity(), BusinessActivity.class);
                                    intent.putExtra("wid", result.getAdver().get(2).getWid());
                                    getActivity().startActivity(intent);
                                } else {
                                    WebActivity.start(result.getAdver().get(2).getUrl(), "");
                                }
                            }
                        });
                        break;
                }
            }
        };
        // Owned by the activity, like the banner observer. The removal at the start of the next
        // load is what keeps this to a single announcement observer.
        announcementData.observe(getActivity(), announcementObserver);
    }

    private void setupAdapters() {
        // Banner rows follow the same type-1 rule as the ads.
        bannerAdapter = new SingleTypeAdapter<Banner>(getContext(), R.layout.fragment_home_top_item, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final Banner banner, final int position) {
                FragmentHomeTopItemBinding bind = (FragmentHomeTopItemBinding) holder.getBinding();
                bind.setBanner(banner);
                bind.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (banner.getType() == 1) {
                            Intent intent = new Intent(HomeFragment.this.getActivity(), BusinessActivity.class);
                            intent.putExtra("wid", banner.getWid());
                            HomeFragment.this.getActivity().startActivity(intent);
                        }else{
                            WebActivity.start(banner.getUrl(),"");
                        }
                    }
                });
            }
        };

        // Currency rows open BusinessActivity with the currency's wid whatever its other fields
        // are.
        currencyAdapter = new SingleTypeAdapter<Currency>(getContext(), R.layout.home_currency_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final Currency currency, final int position) {
                HomeCurrencyItemBinding bind = (HomeCurrencyItemBinding) holder.getBinding();
                bind.setCurrency(currency);
                bind.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeFragment.this.getActivity(), BusinessActivity.class);
                        intent.putExtra("wid", currency.getWid());
                        HomeFragment.this.getActivity().startActivity(intent);
                    }
                });
            }
        };
        // The carousel and the list hold empty adapters until the first LiveData values arrive.
        bannerLayout.setAdapter(bannerAdapter);
        recyclerView.setAdapter(currencyAdapter);
    }

    @Override
    public int refreshUiByState() {
        return R.layout.home_layout;
    }


}
