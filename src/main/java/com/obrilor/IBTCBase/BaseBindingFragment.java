/*
 * Base fragment that inflates a data-binding layout and resolves its ViewModel from its own
 * generic type. createContentView inflates the layout id returned by refreshUiByState and reads
 * the second type argument of the subclass's superclass. It then gets that ViewModel scoped to the
 * host context and calls initView before returning the binding root.
 */
package com.obrilor.IBTCBase;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.obrilor.mybasecommon.base.BaseFragment;

import java.lang.reflect.ParameterizedType;

public abstract class BaseBindingFragment<B extends ViewDataBinding, M extends ViewModel> extends BaseFragment {
    public B binding;
    public M viewModel;

    /**
     * 返回数据绑定 xmlId
     *
     * @return
     */
    abstract public int refreshUiByState();

    public abstract  void initView();

    @Override
    public View createContentView() {
        //绑定布局viewModel
        binding = DataBindingUtil.inflate(getLayoutInflater(), refreshUiByState(), null, false);
        //获取ViewModel
        try {
            // Works only when the concrete fragment directly extends BaseBindingFragment with
            // concrete type arguments, where index 1 is M. Any exception leaves viewModel unset,
            // and initView still runs.
            Class<M> entityClass = (Class<M>) ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments()[1];
            viewModel = ViewModelProviders.of(getHostContext()).get(entityClass);
        } catch (Exception e) {
        }
        // Runs after binding and viewModel are assigned, so subclasses can use both.
        initView();
        return binding.getRoot();
    }

    @Override
    public View createNetErrorView() {
        return null;
    }

    @Override
    public View createNotDataView() {
        return null;
    }


}
