/*
 * Gives typed, non-null access to the four views of the activity_recommend_code layout, three
 * TextViews and a Button. Static inflate and bind methods produce the concrete subclass through
 * DataBindingUtil. No bindable data is declared, so callers set text and listeners on the fields
 * directly.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.R;

public abstract class RecommendCodeBinding extends ViewDataBinding {
    @NonNull
    public final TextView activityTip;
    @NonNull
    public final TextView code;
    @NonNull
    public final Button sendInvitation;
    @NonNull
    public final TextView tipActivity;

    /**
     * Views are stored in parameter order. activityTip, code and tipActivity are all TextViews, so
     * a subclass that swaps them still compiles but fills the wrong fields.
     */
    protected RecommendCodeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView activityTip
        , TextView code
        , Button sendInvitation
        , TextView tipActivity
    ) {
        super(bindingComponent, root, localFieldCount);
        this.activityTip = activityTip;
        this.code = code;
        this.sendInvitation = sendInvitation;
        this.tipActivity = tipActivity;
    }
    @NonNull
    public static RecommendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps activity_recommend_code to a subclass of this
        // type. attachToRoot decides whether the tree is added to root or root only supplies
        // layout parameters.
        return ( RecommendCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recommend_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RecommendCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecommendCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return ( RecommendCodeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recommend_code, null, false, bindingComponent);
    }
    public static RecommendCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecommendCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_recommend_code; the cast relies on that.
        return ( RecommendCodeBinding)bind(bindingComponent, view, R.layout.activity_recommend_code);
    }
}
