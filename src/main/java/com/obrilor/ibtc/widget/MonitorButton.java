/*
 * Tints a button with the accent color only while every field in a registered set of EditTexts is
 * non-empty, and with the register_Confirm color otherwise. setEditViewList attaches a TextWatcher
 * to each field and records whether each field is filled. Each text change updates that record and
 * recomputes the background. When the button leaves the window, the watchers are removed from the
 * fields.
 */
package com.obrilor.ibtc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import com.obrilor.ibtc.R;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("AppCompatCustomView")
public class MonitorButton extends Button {

    private EditText[] editTexts;

    public MonitorButton(Context context) {
        super(context);
    }

    public MonitorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonitorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Watchers keyed by each field's view id, so they can be found and removed on detach; fields
     * sharing an id share one entry.
     */
    private Map<Integer, TextWatcher> textWatchers = new HashMap<>();
    /**
     * Whether each field, by view id, currently holds text; updateBackground reads only this map.
     */
    private Map<Integer, Boolean> filledStates = new HashMap<>();

    public void setEditViewList(final EditText... editTexts) {
        this.editTexts = editTexts;

        for (final EditText editText : this.editTexts) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // 更新对应的填充状态
                    filledStates.put(editText.getId(), !TextUtils.isEmpty(charSequence));
                    // Recomputes the color on every keystroke in any watched field.
                    updateBackground();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };

            editText.addTextChangedListener(watcher);
            // The watcher is stored under the field's id so onDetachedFromWindow can remove the
            // same instance.
            textWatchers.put(editText.getId(), watcher);

            // 初始化填充状态
            filledStates.put(editText.getId(), !TextUtils.isEmpty(editText.getText().toString()));
        }
        // Applies the initial color from the fields' existing text; with no fields, the map is
        // empty and the accent color is used.
        updateBackground();
    }

    private void updateBackground() {
        boolean allFilled = true;

        // Stops at the first empty field; any single empty field selects the non-accent color.
        for (int editTextId : filledStates.keySet()) {
            if (!filledStates.get(editTextId)) {
                allFilled = false;
                break;
            }
        }

        if (allFilled) {
            this.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        } else {
            this.setBackgroundColor(getResources().getColor(R.color.register_Confirm));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 在Button从窗口中移除时，移除所有TextWatcher
        if (editTexts != null) {
            for (EditText editText : editTexts) {
                // Detaches the stored watchers so the fields no longer call into this button after
                // it leaves the window.
                editText.removeTextChangedListener(textWatchers.get(editText.getId()));
            }
        }
        super.onDetachedFromWindow();
    }
}
