/*
 * Shows a single message in a dialog built in code and closes it on a timer. show() posts
 * dismissTask on a main-looper handler, dismiss() cancels it, and reset() blanks the text and,
 * while the dialog is showing, restarts the countdown. Because reset() empties the text,
 * setMessage() has to be called after it.
 */
package com.obrilor.ibtc.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Short message dialog: shows one text in a rounded dark box and closes itself SHOW_TIME ms after
 * show(), or when tapped.
 */
public class TipDialog extends Dialog {

    public static final int SHOW_TIME = 2000;

    private final TextView messageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public TipDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        // 16 dp in pixels, truncated; at density 2.0 this is 32 px.
        int padding = (int) (16 * density);
        messageView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC (204 of 255), about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        messageView.setBackground(background);
        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(messageView);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Dropping any pending task first means a second show() restarts the full SHOW_TIME window
        // instead of an older task closing the dialog early.
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, SHOW_TIME);
    }

    @Override
    public void dismiss() {
        // Cancelling here keeps a stale task from outliving this close and dismissing a later
        // show() too soon.
        handler.removeCallbacks(dismissTask);
        super.dismiss();
    }

    /**
     * Clears the previous message and restarts the display time.
     */
    public void reset() {
        messageView.setText("");
        // While hidden no timer is restarted; the next show() starts one.
        if (isShowing()) {
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask, SHOW_TIME);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
