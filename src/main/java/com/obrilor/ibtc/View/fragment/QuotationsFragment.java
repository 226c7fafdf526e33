/*
 * Shows the full list of currencies from HomeViewModel.allCurrencies, which is updated by the
 * polling started in onResume. initView must run before initData, because setupAdapter attaches
 * the adapter to the recyclerView that setupRecycler stores. Pull-to-refresh and load-more are
 * both off, so emissions of allCurrencies are the only way the list changes. Tapping a row opens
 * BusinessActivity with that currency's wid.
 */
package com.obrilor.ibtc.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.IBTCBase.BaseBindingFragment;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.viewmodel.HomeViewModel;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.ibtc.binding.HomeCurrencyItemBinding;
import com.obrilor.ibtc.binding.QuotationsBinding;
import com.obrilor.mybasecommon.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class QuotationsFragment extends BaseBindingFragment<QuotationsBinding, HomeViewModel> implements View.OnClickListener {

    /**
     * Single cached fragment shared by newInstance and getInstance.
     */
    private static QuotationsFragment instance;
    private SingleTypeAdapter<Currency> currencyAdapter;
    private RecyclerView recyclerView;


    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, including a return from BusinessActivity.
        viewModel.startCurrencyPolling();

    }

    @Override
    public void initView() {
        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new DividerDecoration(getContext(),
                0, 1,
                R.color.mainLineColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With both gestures off, the refresh layout never starts a reload by itself.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Returns the cached instance. arg is stored only when this call creates it, and later calls
     * ignore arg. An instance still added to another activity is replaced by a fresh one.
     */
    public static QuotationsFragment newInstance(String arg) {
        if (instance == null || instance.isAdded()) {
            instance = new QuotationsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", arg);
            instance.setArguments(bundle);
        }
        return instance;
    }


    /**
     * Creates an instance without arguments if none is cached. Unlike newInstance, it also returns
     * an attached instance.
     */
    public static QuotationsFragment getInstance() {
        if (instance == null) {
            instance = new QuotationsFragment();
        }
        return instance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initData() {
        // The adapter is created first because the observer below writes straight into it.
        setupAdapter();
        viewModel.allCurrencies.observe(this, new Observer<List<Currency>>() {
                    @Override
                    public void onChanged(@Nullable List<Currency> result) {
                        handleCurrencies(result);
                    }

                    private void handleCurrencies(@Nullable List<Currency> result) {
                        // Each emission replaces the whole list.
                        currencyAdapter.setItems(result);
                    }
                }
        );
    }

    private void setupAdapter() {
        // Uses the same row layout and binding as the home screen's currency list.
        currencyAdapter = new SingleTypeAdapter<Currency>(getContext(), R.layout.home_currency_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, final Currency currency, final int position) {
                HomeCurrencyItemBinding bind = (HomeCurrencyItemBinding) holder.getBinding();
                bind.setCurrency(currency);
                bind.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a row opens BusinessActivity with that currency's wid under the
                        // extra "wid".
                        Intent intent = new Intent(QuotationsFragment.this.getActivity(), BusinessActivity.class);
                        intent.putExtra("wid", currency.getWid());
                        QuotationsFragment.this.getActivity().startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(currencyAdapter);
    }

    @Override
    public int refreshUiByState() {
        return R.layout.quotations_layout;
    }

}
