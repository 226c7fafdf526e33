/*
 * Stand-in for BottomDialog (me.shaohui:bottomdialog), which is not served: create(fm) gives a
 * bottom dialog fragment; setLayoutRes(layout) names the layout it inflates, the ViewListener
 * gets the inflated view in bindView(View), show() adds it to the FragmentManager given to
 * create(...), dismiss() (DialogFragment's) closes it.
 */
package me.shaohui.bottomdialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public class BottomDialog extends BaseBottomDialog {

    private static final String KEY_LAYOUT_RES = "bottom_layout_res";

    private FragmentManager fragmentManager;
    private int layoutRes;
    private ViewListener viewListener;

    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutRes = savedInstanceState.getInt(KEY_LAYOUT_RES, layoutRes);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_RES, layoutRes);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View v) {
        if (viewListener != null) {
            viewListener.bindView(v);
        }
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    public BaseBottomDialog show() {
        show(fragmentManager);
        return this;
    }
}
