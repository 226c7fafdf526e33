/*
 * Shows the home screen: a banner carousel, a flipping announcement list, one to three advert
 * images and a currency list, all fed by LiveData on MainActivityViewModel. initView takes the
 * views from the binding; loadData then builds the two adapters and subscribes to banners,
 * announcements and currencies, and each update writes into the views. A banner or advert tap
 * opens BusinessActivity with a wid extra when the item's type is 1, and WebActivity with the
 * item's url otherwise; currency taps always open BusinessActivity. One instance is cached in a
 * static field and handed out by the factory methods.
 */
package com.obrilor.ibtc.View.Fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrilor.IBTCBase.IBTCBaseFragment;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulCommonAdapter;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.View.MainActivity;
import com.obrilor.ibtc.View.MessageActivity;
import com.obrilor.ibtc.View.WebActivity;
import com.obrilor.ibtc.ViewModel.MainActivityViewModel;
import com.obrilor.ibtc.databinding.BannerItemBinding;
import com.obrilor.ibtc.databinding.CurrencyItemBinding;
import com.obrilor.ibtc.databinding.FragmentHomeBinding;
import com.obrilor.ibtc.beam.Announcement;
import com.obrilor.ibtc.beam.Banner;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.widget.recyclerViewBanner.BannerLayout;
import com.obrilor.mybasecommon.Adapter.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentHome extends IBTCBaseFragment<FragmentHomeBinding, MainActivityViewModel> implements View.OnClickListener {
    /**
     * Shared by newInstance and getInstance; whichever runs first creates the fragment, and only
     * newInstance sets its arguments.
     */
    private static FragmentHome instance;
    private BannerLayout bannerLayout;
    private RecyclerView recyclerView;
    private PowerfulCommonAdapter<Banner> bannerAdapter;
    private PowerfulCommonAdapter<Currency> currencyAdapter;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        bindViews();
    }


    private void bindViews() {
        bannerLayout = binding.bannerLayout;
        recyclerView = binding.currencyRecycler;
        // Draws dividers in the main line color between currency rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 1, R.color.mainLineColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Announcements rotate every 3000 ms; their views are added later, when announcement data
        // arrives.
        binding.announcementFlipper.setFlipInterval(3000);
        binding.announcementFlipper.startFlipping();

        // Only the message view uses this fragment as its click listener.
        binding.message.setOnClickListener(this);
    }

    public static FragmentHome newInstance(String content) {
        // Only the first call creates the fragment and stores content under "agrs1"; later calls
        // ignore content and return the cached instance.
        if (instance == null) {
            instance = new FragmentHome();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", content);
            instance.setArguments(bundle);
        }
        return instance;
    }

    public static FragmentHome getInstance() {
        // Creates an instance without arguments; if this runs before newInstance, that later call
        // returns this instance unchanged.
        if (instance == null) {
            instance = new FragmentHome();
        }
        return instance;
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // The cast assumes the host activity is a MainActivity.
        if(id == R.id.message){
            ((MainActivity)getActivity()).openActivity(MessageActivity.class, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * setupAdapters runs first because every observer below writes into bannerAdapter or
     * currencyAdapter. It needs bannerLayout and recyclerView, which initView takes from the
     * binding. The banner and announcement observers use the activity as lifecycle owner and stay
     * registered while it lives; the currency observer uses the fragment.
     */
    @Override
    public void loadData() {
        setupAdapters();

        ((MainActivityViewModel) viewModel).bannerList.observe(getActivity(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The raw Observer receives Object, so the value is cast to the banner list it
                // carries.
                updateBanners((List<Banner>) o);
            }

            public void updateBanners(@Nullable List<Banner> bannerList) {
                // The carousel is refreshed after the adapter gets the new list.
                bannerAdapter.setItems(bannerList);
                bannerLayout.refreshBanner();
            }
        });

        ((MainActivityViewModel) viewModel).loadAnnouncement().observe(getActivity(), new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateAnnouncement((Announcement) o);
            }

            // Each info entry becomes a flipper child that shows its name and opens its url in
            // WebActivity, with that name as the title. Views are appended, so each new emission
            // adds to the ones already in the flipper.
            public void updateAnnouncement(@Nullable Announcement announcement) {
                //公告
                for (final Announcement.InfoBean info : announcement.getInfo()) {
                    View view = getLayoutInflater().inflate(R.layout.gonggao_item_layout, null);
                    TextView tv_msg = view.findViewById(R.id.tv_msg);
                    tv_msg.setText(info.getName());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.start(info.getUrl(),info.getName());
                        }
                    });
                    binding.announcementFlipper.addView(view);
                }
                //广告
                binding.setAdverCount(announcement.getAdver().size());

                // The advert count chooses one of three prebuilt layouts, and the count is also
                // bound through setAdverCount. Image n shows advert n-1: with two adverts,
                // adverTwo.image1 shows get(0) and image2 shows get(1). A tap opens
                // BusinessActivity with that advert's wid when its type is 1, and otherwise
                // WebActivity with its url and an empty title. A count of 0 or above 3 matches no
                // case and binds no images.
                switch (announcement.getAdver().size()) {
                    case 1:
                        binding.adverOne.setImg1(announcement.getAdver().get(0).getImg());
                        binding.adverOne.image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener reads the announcement captured from this update
                                // each time it is tapped.
                                if(announcement.getAdver().get(0).getType()==1){
                                    Intent intent=new Intent(getActivity(),BusinessActivity.class);
                                    intent.putExtra("wid",announcement.getAdver().get(0).getWid());
                                    getActivity().startActivity(intent);
                                }else{
                                    WebActivity.start(announcement.getAdver().get(0).getUrl(),"");
                                }
                            }
                        });
                        break;
                    case 2:
                        binding.adverTwo.setImg1(announcement.getAdver().get(0).getImg());
                        binding.adverTwo.setImg2(announcement.getAdver().get(1).getImg());
                        binding.adverTwo.image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(announcement.getAdver().get(0).getType()==1){
                                    Intent intent=new Intent(getActivity(),BusinessActivity.class);
                                    intent.putExtra("wid",announcement.getAdver().get(0).getWid());
                                    getActivity().startActivity(intent);
                                }else{
                                    WebActivity.start(announcement.getAdver().get(0).getUrl(),"");
                                }
                            }
                        });
                        binding.adverTwo.image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(announcement.getAdver().get(1).getType()==1){
                                    Intent intent=new Intent(getActivity(),BusinessActivity.class);
                                    intent.putExtra("wid",announcement.getAdver().get(1).getWid());
                                    getActivity().startActivity(intent);
                                }else{
                                    WebActivity.start(announcement.getAdver().get(1).getUrl(),"");
                                }
                            }
                        });
                        break;
                    case 3:
                        binding.adverThree.setImg1(announcement.getAdver().get(0).getImg());
                        binding.adverThree.setImg2(announcement.getAdver().get(1).getImg());
                        binding.adverThree.setImg3(announcement.getAdver().get(2).getImg());
                        binding.adverThree.image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(announcement.getAdver().get(0).getType()==1){
                                    Intent intent=new Intent(getActivity(),BusinessActivity.class);
                                    intent.putExtra("wid",announcement.getAdver().get(0).getWid());
                                    getActivity().startActivity(intent);
                                }else{
                                    WebActivity.start(announcement.getAdver().get(0).getUrl(),"");
                                }
                            }
                        });
                        binding.adverThree.image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(announcement.getAdver().get(1).getType()==1){
                                    Intent intent=new Intent(getActivity(),BusinessActivity.class);
                                    intent.putExtra("wid",announcement.getAdver().get(1).getWid());
                                    getActivity().startActivity(intent);
                                }else{
                                    WebActivity.start(announcement.getAdver().get(1).getUrl(),"");
                                }
                            }
                        });
                        binding.adverThree.image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(announcement.getAdver().get(2).getType()==1){
                                    Intent intent=new Intent(getActivity(),BusinessActivity.class);
                                    intent.putExtra("wid",announcement.getAdver().get(2).getWid());
                                    getActivity().startActivity(intent);
                                }else{
                                    WebActivity.start(announcement.getAdver().get(2).getUrl(),"");
                                }
                            }
                        });
                        break;
                }

            }
        });

        ((MainActivityViewModel) viewModel).currencyList.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateCurrencies((List<Currency>) o);
            }

            public void updateCurrencies(@Nullable List<Currency> currencies) {
                currencyAdapter.setItems(currencies);
            }
        });
    }

    private void setupAdapters() {
        // Both adapters start with empty lists, which the observers replace through setItems.
        bannerAdapter = new PowerfulCommonAdapter<Banner>(getContext(), R.layout.fragment_home_top_item, new ArrayList<>()) {
            @Override
            protected void convert(PowerfulViewHolder holder, final Banner banner, int position) {
                // The cast assumes the binding inflated for fragment_home_top_item is a
                // BannerItemBinding.
                BannerItemBinding binding = (BannerItemBinding) holder.getBinding();
                binding.setBanner(banner);
                // A new listener is set on each bind and replaces the one from the row's previous
                // item, so a recycled row opens the banner it now shows.
                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 1 opens the business screen for the banner's wid; any other type
                        // opens its url in WebActivity with an empty title.
                        if(banner.getType()==1){
                            Intent intent=new Intent(getActivity(),BusinessActivity.class);
                            intent.putExtra("wid",banner.getWid());
                            getActivity().startActivity(intent);
                        }else{
                            WebActivity.start(banner.getUrl(),"");
                        }
                    }
                });
            }
        };


        currencyAdapter = new PowerfulCommonAdapter<Currency>(getContext(), R.layout.home_currency_item_layout,
                new ArrayList<>()) {
            @Override
            protected void convert(PowerfulViewHolder holder, final Currency currency, int position) {
                // The cast assumes the item layout binds to CurrencyItemBinding.
                CurrencyItemBinding binding = (CurrencyItemBinding) holder.getBinding();
                binding.setCurrency(currency);
                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Currency rows always open the business screen for the currency's wid,
                        // with no type check.
                        Intent intent=new Intent(getActivity(),BusinessActivity.class);
                        intent.putExtra("wid",currency.getWid());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };

        // The banner adapter goes on the carousel layout and the currency adapter on the plain
        // RecyclerView.
        bannerLayout.setAdapter(bannerAdapter);
        recyclerView.setAdapter(currencyAdapter);
    }

    /**
     * Layout that the base class inflates in createSuccessView.
     */
    @Override
    public int refreshUiByState() {
        return R.layout.home_layout;
    }
}
