/*
 * Gives typed, non-null access to the views of the asset-record detail layout and holds the
 * AssetsRecord shown there. A concrete subclass receives every view through the protected
 * constructor and must implement setAssetsRecord. The static inflate and bind methods are the
 * entry points that create or attach that subclass through DataBindingUtil. Callers inflate or
 * bind first, then pass a record, and read the view fields afterwards.
 */
package com.obrilor.ibtc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.beam.AssetsRecord;

public abstract class AssetsRecordDetailBinding extends ViewDataBinding {
    /**
     * Read back by getAssetsRecord. It stays null until something assigns it, since nothing in
     * this class does.
     */
    @Bindable
    protected AssetsRecord mAssetsRecord;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final SimpleDraweeView coverImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView hashText;
    @NonNull
    public final TextView fromText;
    @NonNull
    public final TextView toText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final Button copyButton;

    /**
     * The arguments after localFieldCount are stored in the fields in the same order. A subclass
     * must pass the views in exactly this sequence: swapping two TextView arguments still compiles
     * but puts data in the wrong view. localFieldCount goes to the superclass unchanged.
     */
    protected AssetsRecordDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView headerText
        , SimpleDraweeView coverImage
        , LinearLayout infoLayout
        , View separator
        , TextView typeText
        , TextView statusText
        , TextView timeText
        , TextView orderIdText
        , TextView amountText
        , TextView feeText
        , TextView balanceText
        , TextView addressText
        , TextView hashText
        , TextView fromText
        , TextView toText
        , TextView remarkText
        , TextView createTimeText
        , Button copyButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.coverImage = coverImage;
        this.infoLayout = infoLayout;
        this.separator = separator;
        this.typeText = typeText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.orderIdText = orderIdText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.balanceText = balanceText;
        this.addressText = addressText;
        this.hashText = hashText;
        this.fromText = fromText;
        this.toText = toText;
        this.remarkText = remarkText;
        this.createTimeText = createTimeText;
        this.copyButton = copyButton;
    }
    /**
     * Left to the concrete binding, which decides how the record reaches the views; the annotation
     * allows null.
     */
    public abstract void setAssetsRecord(@Nullable AssetsRecord assetsRecord);
    @Nullable
    public AssetsRecord getAssetsRecord() {
        return mAssetsRecord;
    }

    @NonNull
    public static AssetsRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument overload with DataBindingUtil.getDefaultComponent()
        // passed as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetsRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes DataBindingUtil maps activity_assets_record_detail to a subclass of
        // this type. With attachToRoot true the inflated tree is added to root at once; with
        // false, root only supplies layout parameters.
        return ( AssetsRecordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_assets_record_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AssetsRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AssetsRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // hierarchy itself.
        return ( AssetsRecordDetailBinding)DataBindingUtil.inflate(inflater, R.layout.activity_assets_record_detail, null, false, bindingComponent);
    }
    public static AssetsRecordDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AssetsRecordDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view already inflated from activity_assets_record_detail instead of
        // inflating a new one. The cast relies on that view belonging to this layout.
        return ( AssetsRecordDetailBinding)bind(bindingComponent, view, R.layout.activity_assets_record_detail);
    }
}
