package com.obrilor.ibtc.View.fragment.record;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obrilor.IBTCBase.BaseBindingFragment;
import com.obrilor.IBTCBase.IBTCApplication;
import com.obrilor.ibtc.PowerfulAdapter.BindingViewHolder;
import com.obrilor.ibtc.PowerfulAdapter.SingleTypeAdapter;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.View.AssetsRecordDetailActivity;
import com.obrilor.ibtc.viewmodel.AssetRecordsViewModel;
import com.obrilor.ibtc.beam.AssetsRecord;
import com.obrilor.ibtc.beam.UserBean;
import com.obrilor.ibtc.binding.RecordItemBinding;
import com.obrilor.ibtc.binding.WithdrawalRecordBinding;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.decoration.LineDecoration;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists withdrawal records for the current user; refresh replaces the list and load-more appends
 * the next withdrawal page.
 */
public class WithdrawalRecordFragment extends BaseBindingFragment<WithdrawalRecordBinding, AssetRecordsViewModel> implements View.OnClickListener {
    private static WithdrawalRecordFragment instance;
    private SingleTypeAdapter<AssetsRecord> adapter;
    private LoadingDialog loadingDialog;
    private UserBean user;

    /**
     * Order matters: the adapter and user must be ready before refreshRecords, because the
     * response callbacks use both and a null user skips the request.
     */
    public void initView() {
        initData4();
        initRecyclerView();
        loadUser();
        setRefreshListeners();
        refreshRecords();
    }

    private void loadUser() {
        user = ((IBTCApplication) v().getApplication()).getCurrentUser();
    }

    private void setRefreshListeners() {
        ((WithdrawalRecordBinding) binding).refreshLayout.a(new d() {
            public void a_(@NonNull j refreshLayout) {
                refreshRecords();
            }
        });
        ((WithdrawalRecordBinding) binding).refreshLayout.a(new b() {
            public void a(@NonNull j refreshLayout) {
                loadMoreRecords();
            }
        });
    }

    private void loadMoreRecords() {
        // With no user the request is skipped and the refresh layout is not touched.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).getMoreWithdrawalRecords("" + user.getUser_id()).a(this, new Observer() {
                public void onChanged(@Nullable Object obj) {
                    appendRecords((List) obj);
                }

                private void appendRecords(@Nullable List<AssetsRecord> records) {
                    ((WithdrawalRecordBinding) binding).refreshLayout.h();
                    // Records are appended after the current rows; a page of 9 leaves paging on,
                    // while 0 to 8 records end it.
                    adapter.addData(records);
                    // A short page means there is nothing more to load
                    if (records.size() < 9) {
                        ((WithdrawalRecordBinding) binding).refreshLayout.s(true);
                    }
                }
            });
        }
    }

    private void refreshRecords() {
        // With no user nothing is fetched, so the list keeps its current contents.
        if (user != null) {
            ((AssetRecordsViewModel) viewModel).getWithdrawalRecords("" + user.getUser_id()).a(v(), new Observer() {
                public void onChanged(@Nullable Object obj) {
                    replaceRecords((List) obj);
                }

                private void replaceRecords(@Nullable List<AssetsRecord> records) {
                    ((WithdrawalRecordBinding) binding).refreshLayout.g();
                    // Replaces every row with the fresh first page.
                    adapter.setData(records);
                }
            });
        }
    }

    private void initRecyclerView() {
        ((WithdrawalRecordBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(t()));
        ((WithdrawalRecordBinding) binding).recyclerView.a(new LineDecoration(t(), 0, 1, R.color.home_line));
        adapter = new SingleTypeAdapter<AssetsRecord>(t(), R.layout.item_record, new ArrayList()) {
            protected void convert(BindingViewHolder holder, final AssetsRecord record, int position) {
                ((RecordItemBinding) holder.getBinding()).setAssetsRecord(record);
                ((RecordItemBinding) holder.getBinding()).getRoot().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Status takes the audit status before the detail screen opens; this
                        // mutates the record shown in the list.
                        record.setStatus(record.getAudit_status());
                        AssetsRecordDetailActivity.startWithRecord(WithdrawalRecordFragment.this.v(), record, record.getType());
                    }
                });
            }
        };
        ((WithdrawalRecordBinding) binding).recyclerView.setAdapter(adapter);
    }

    private void createTestData() {
        List<AssetsRecord> records = new ArrayList();
        for (int i = 0; i < 9; i++) {
            AssetsRecord record = new AssetsRecord();
            record.setSymbol("name" + i);
            if (i % 2 == 0) {
                record.setType("2");
            } else {
                record.setType("1");
            }
            records.add(record);
        }
        adapter.setData(records);
    }

    public void initData() {
    }

    /**
     * Returns one shared static instance; the argument is stored only on the first call and
     * ignored afterwards. getInstance creates the instance with no Bundle at all.
     */
    public static WithdrawalRecordFragment newInstance(String agrs) {
        if (instance == null) {
            instance = new WithdrawalRecordFragment();
            Bundle bundle = new Bundle();
            bundle.putString("agrs1", agrs);
            instance.g(bundle);
        }
        return instance;
    }

    public static WithdrawalRecordFragment getInstance() {
        if (instance == null) {
            instance = new WithdrawalRecordFragment();
        }
        return instance;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                loadingDialog.hide();
                return;
            default:
                return;
        }
    }

    public int refreshUiByState() {
        return R.layout.fragment_withdrawal_record;
    }

    public void V() {
        super.V();
    }

    private void initData4() {
    }
}
