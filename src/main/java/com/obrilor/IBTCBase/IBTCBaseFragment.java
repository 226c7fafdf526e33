/*
 * Inflates a data-binding layout and gets a view model for a fragment whose concrete class gives
 * both types as generic arguments. createSuccessView inflates the layout id from refreshUiByState
 * and reads the second type argument of the class's direct generic superclass. It fetches that
 * view model scoped to the hosting activity, then calls initView, so subclasses can use binding,
 * and normally viewModel, inside initView.
 */
package com.obrilor.IBTCBase;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.obrilor.mybasecommon.base.BaseFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class IBTCBaseFragment<B extends ViewDataBinding, M extends ViewModel> extends BaseFragment {
    public B binding;
    public M viewModel;

    @Override
    public View createSuccessView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), refreshUiByState(), null, false);
        // ViewModel
        try {
            Type superClass = getClass().getGenericSuperclass();
            // this.getClass().genericSuperclass是getClass()方法的返回类的父类Class的Type
            // 强转成ParameterizedType，是因为Type的实现类除了Class，还有ParameterizedType
            // getActualTypeArguments可以获取具体的参数类型列表（如果有多个参数化的泛型）
            Class<M> clz = (Class<M>) ((ParameterizedType) superClass).getActualTypeArguments()[1];
            viewModel = ViewModelProviders.of(getActivity()).get(clz);
        } catch (Exception e) {
        }
        initView();
        return binding.getRoot();
    }

    @Override
    public View createNetErrorView() {
        return null;
    }

    @Override
    public View createEmptyView() {
        return null;
    }

    public abstract void initView();

    /**
     * 布局资源id
     *
     * @return 布局id
     */
    public abstract int refreshUiByState();
}
