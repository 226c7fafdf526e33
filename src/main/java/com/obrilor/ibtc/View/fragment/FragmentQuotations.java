/*
 * Shows the list of currencies that MainActivityViewModel exposes in allCurrencyList, and opens a
 * trading screen for a tapped currency. initView only prepares the RecyclerView and switches off
 * the refresh layout's pull and load-more gestures. loadData builds the adapter and observes the
 * currency LiveData, replacing all rows on each update. Every onResume asks the view model to
 * start polling, which is how the list gets new values while it is visible.
 */
package com.obrilor.ibtc.View.Fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrilor.IBTCBase.IBTCBaseFragment;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulCommonAdapter;
import com.obrilor.ibtc.PowerfulAdapter.PowerfulViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.BusinessActivity;
import com.obrilor.ibtc.ViewModel.MainActivityViewModel;
import com.obrilor.ibtc.databinding.CurrencyItemBinding;
import com.obrilor.ibtc.databinding.QuotationsLayoutBinding;
import com.obrilor.ibtc.beam.Currency;
import com.obrilor.mybasecommon.Adapter.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentQuotations extends IBTCBaseFragment<QuotationsLayoutBinding, MainActivityViewModel> implements View.OnClickListener {
    /**
     * Holds the one fragment returned by newInstance and getInstance; onDestroy does not reset it.
     */
    private static FragmentQuotations instance;
    /**
     * Assigned in initRecyclerView and used by initAdapter, so initView must run before loadData.
     */
    private RecyclerView recyclerView;
    /**
     * Created in loadData, not initView, so no adapter is attached until data loading begins.
     */
    private PowerfulCommonAdapter<Currency> currencyAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Polling is started on every resume, including a return from the trading screen.
        viewModel.startPolling();
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 1, R.color.mainLineColor));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is not paged: pull-to-refresh and load-more are both off, and fresh data comes
        // only from the observed LiveData.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int refreshUiByState() {
        return R.layout.quotations_layout;
    }

    /**
     * If a fragment already exists, it is returned as is and the new argument is ignored.
     */
    public static FragmentQuotations newInstance(String agrs1) {

        if (instance == null) {
            instance = new FragmentQuotations();
            Bundle args = new Bundle();
            args.putString("agrs1", agrs1);
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * Creates a fragment without arguments only when none is stored.
     */
    public static FragmentQuotations getInstance() {

        if (instance == null) {
            instance = new FragmentQuotations();
        }
        return instance;
    }

    @Override
    public void loadData() {
        // The adapter has to be attached before observing, because the observer may deliver the
        // current list at once and writes into it.
        initAdapter();
        viewModel.allCurrencyList.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateCurrencies((List<Currency>) o);
            }

            public void updateCurrencies(@Nullable List<Currency> currencies) {
                // Each update replaces the whole list, so rows always mirror the latest value of
                // allCurrencyList.
                currencyAdapter.setItems(currencies);
            }
        });
    }

    private void initAdapter() {
        // Rows use home_currency_item_layout through CurrencyItemBinding, with the currency bound
        // as its currency variable.
        currencyAdapter = new PowerfulCommonAdapter<Currency>(getContext(), R.layout.home_currency_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(PowerfulViewHolder holder, Currency currency, int position) {
                CurrencyItemBinding binding = (CurrencyItemBinding) holder.getBinding();
                binding.setCurrency(currency);
                holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), BusinessActivity.class);
                        // Only the currency's wid goes to BusinessActivity, under the extra key
                        // "wid".
                        intent.putExtra("wid", currency.getWid());
                        getActivity().startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(currencyAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
