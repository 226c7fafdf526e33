/*
 * Stand-in for AndroidPicker (cn.qqtheme.framework:WheelPicker), which is not served: a small
 * bottom dialog with a cancel/submit bar over a plain list of the options (no wheel). Tapping a
 * row selects it; submit hands the selected index and text to the OnOptionPickListener and
 * closes the dialog; cancel only closes it. The style setters are applied to that list; the
 * wheel-only ones (cycle) have nothing to act on in a list and are only kept.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    private final List<String> items;
    private OnOptionPickListener onOptionPickListener;
    private Dialog dialog;

    private int selectedIndex = 0;
    private boolean canceledOnTouchOutside = true;
    private boolean cycleDisable = false;
    private float dividerRatio = 0f;
    private int dividerColor = 0xFFE6E6E6;
    private float lineSpaceMultiplier = 2.5f;
    private int textSize = 16;
    private int textColor = 0xFF333333;
    private boolean textSizeAutoFit = false;
    private int backgroundColor = Color.WHITE;
    private int topBackgroundColor = Color.WHITE;
    private int topHeight = 40;
    private int topLineColor = 0xFFE6E6E6;
    private boolean topLineVisible = true;
    private CharSequence cancelText;
    private CharSequence submitText;
    private int cancelTextColor = 0xFF999999;
    private int submitTextColor = 0xFF333333;

    public OptionPicker(Activity activity, List<String> items) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<String>() : new ArrayList<String>(items);
        this.cancelText = activity.getText(android.R.string.cancel);
        this.submitText = activity.getText(android.R.string.ok);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    /**
     * Here the flag is only stored: the options are a plain list, so nothing loops. In the
     * library, setCycleDisable(true) stops the wheel from wrapping from the last option back to
     * the first.
     */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
    }

    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSizeAutoFit(boolean autoFit) {
        this.textSizeAutoFit = autoFit;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setTopBackgroundColor(int color) {
        this.topBackgroundColor = color;
    }

    public void setTopHeight(int dp) {
        this.topHeight = dp;
    }

    public void setTopLineColor(int color) {
        this.topLineColor = color;
    }

    public void setTopLineVisible(boolean visible) {
        this.topLineVisible = visible;
    }

    public void setCancelText(CharSequence text) {
        this.cancelText = text;
    }

    public void setSubmitText(CharSequence text) {
        this.submitText = text;
    }

    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        this.submitTextColor = color;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        dialog = buildDialog();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private Dialog buildDialog() {
        final Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(canceledOnTouchOutside);
        final int[] current = {items.isEmpty() ? -1 : Math.max(0, Math.min(selectedIndex, items.size() - 1))};

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setBackgroundColor(topBackgroundColor);
        TextView cancel = barButton(cancelText, cancelTextColor);
        TextView submit = barButton(submitText, submitTextColor);
        top.addView(cancel);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(topHeight)));

        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        topLine.setVisibility(topLineVisible ? View.VISIBLE : View.GONE);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Here the options are a tappable list, where a row is chosen by tapping it, and at most
        // five rows show before it scrolls. The library shows a WheelView, where the option under
        // the centre line is the one chosen, so scrolling alone changes the choice.
        final ListView list = new ListView(activity);
        int inset = (int) (activity.getResources().getDisplayMetrics().widthPixels * dividerRatio / 2);
        list.setDivider(new InsetDrawable(new ColorDrawable(dividerColor), inset, 0, inset, 0));
        list.setDividerHeight(1);
        final float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                activity.getResources().getDisplayMetrics());
        final int rowHeight = (int) (textPx * Math.max(1f, lineSpaceMultiplier));
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER);
                row.setSingleLine(true);
                row.setPadding(dp(16), 0, dp(16), 0);
                row.setTextColor(textColor);
                if (textSizeAutoFit) {
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(row, Math.min(8, textSize),
                            textSize, 1, TypedValue.COMPLEX_UNIT_SP);
                } else {
                    row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                row.setText(items.get(position));
                boolean chosen = position == current[0];
                row.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
                row.setBackgroundColor(chosen ? 0x11000000 : Color.TRANSPARENT);
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            current[0] = position;
            adapter.notifyDataSetChanged();
        });
        int visibleRows = Math.min(Math.max(items.size(), 1), 5);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                visibleRows * (rowHeight + 1)));
        if (current[0] > 0) {
            list.setSelection(current[0]);
        }

        cancel.setOnClickListener(v -> d.dismiss());
        submit.setOnClickListener(v -> {
            d.dismiss();
            if (current[0] >= 0) {
                selectedIndex = current[0];
                if (onOptionPickListener != null) {
                    onOptionPickListener.onOptionPicked(current[0], items.get(current[0]));
                }
            }
        });
        d.setContentView(root);
        return d;
    }

    private TextView barButton(CharSequence text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }
}
