/*
 * Shows the current user's login history as a vertical list with dividers. refreshUiByState sets
 * the header and back icon, then builds the RecyclerView and its adapter. loadData looks up the
 * user held by the application object, requests that user's history through the view model, and
 * replaces the adapter's rows with the result. When no user is set, nothing is requested and the
 * list stays empty.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.viewmodel.LoginHistoryViewModel;
import com.obrilor.ibtc.beam.LoginHistory;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.SetLoginHistoryLayoutBinding;
import com.obrilor.ibtc.binding.LoginHistoryItemLayoutBinding;
import com.obrilor.mybasecommon.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class LoginHistoryActivity extends IBTCBaseActivity<SetLoginHistoryLayoutBinding, LoginHistoryViewModel> {


    private UserBean currentUser;
    private SingleTypeAdapter<LoginHistory> historyAdapter;
    private RecyclerView recyclerView;

    @Override
    public void refreshUiByState() {
        showToast(getString(R.string.set_login_history));
        setBackIcon(R.drawable.black_back);
        // initRecyclerView must come first, because initAdapter attaches the adapter to the
        // recyclerView field it sets.
        initRecyclerView();
        initAdapter();
    }

    @Override
    public void loadData() {
        loadLoginHistory();
    }

    private void loadLoginHistory() {
        // Read from the application on each load; null means no request is made.
        currentUser = ((IBTCApplication) getApplication()).getCurrentUser();
        if (currentUser != null) {
            // Concatenating with "" turns the numeric user id into the string the view model
            // expects.
            viewModel.getLoginHistory("" + currentUser.getUser_id()).observe(this, new Observer<List<LoginHistory>>() {
                @Override
                public void onChanged(@Nullable List<LoginHistory> loginHistories) {
                    // setItems replaces the whole list rather than appending.
                    historyAdapter.setItems(loginHistories);
                }
            });
        }
    }

    private void initRecyclerView() {
        recyclerView = binding.RV;
        recyclerView.addItemDecoration(new DividerDecoration(this, 0, 6, R.color.content_bg));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initAdapter() {
        // Rows are bound only through data binding; the item layout decides what each LoginHistory
        // field displays.
        historyAdapter = new SingleTypeAdapter<LoginHistory>(this, R.layout.login_history_item_layout, new ArrayList<>()) {
            @Override
            protected void convert(BindingViewHolder holder, LoginHistory data, int position) {
                LoginHistoryItemLayoutBinding binding = (LoginHistoryItemLayoutBinding) holder.getBinding();
                binding.setLoginHistory(data);
            }
        };
        recyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        finish();
    }

    @Override
    public int findViews() {
        return R.layout.set_login_history_layout;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }
}
