package com.obrilor.mybasecommon.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base tab/page: the view is createContentView(); initData() runs once that view is in place.
 * createNetErrorView() and createNotDataView() supply the views for a failed load and for an empty
 * result; either may be null.
 */
public abstract class BaseFragment extends Fragment {

    public abstract View createContentView();

    public abstract View createNetErrorView();

    public abstract View createNotDataView();

    /**
     * Loads the page's data; called after the content view is created.
     */
    public abstract void initData();

    /**
     * The activity this fragment is attached to.
     */
    public FragmentActivity getHostContext() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }
}
