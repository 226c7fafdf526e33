package com.obrilor.ibtc.tool;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Borderless dialog built from a layout resource (message, list or hint layouts) or, with a text,
 * a spinner with that text. The style calls size the window: the message styles wrap the content
 * in the centre, the list styles take most of the screen width. autoDismiss/dismissAfter close the
 * dialog a while after it is shown.
 */
public class LoadingDialog extends Dialog {

    /**
     * How long autoDismiss() keeps the dialog open.
     */
    public static final int DEFAULT_DISMISS_DELAY = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (isShowing()) {
                dismiss();
            }
        }
    };
    /**
     * Delay in ms after show() before the dialog closes itself; 0 means it stays.
     */
    private int dismissDelay;

    public LoadingDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        setContentView(content);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        super.show();
        if (dismissDelay > 0) {
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask, dismissDelay);
        }
    }

    @Override
    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        super.dismiss();
    }

    /**
     * Closes the dialog DEFAULT_DISMISS_DELAY ms after it is shown.
     */
    public void autoDismiss() {
        autoDismiss(DEFAULT_DISMISS_DELAY);
    }

    /**
     * Closes the dialog delay ms after it is shown (counted from now if it is already showing).
     */
    public void autoDismiss(int delay) {
        dismissDelay = delay;
        if (isShowing()) {
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask, delay);
        }
    }

    public void dismissAfter(int delay) {
        autoDismiss(delay);
    }

    /**
     * Message style: content-sized window in the centre, background dimmed.
     */
    public void initMessageStyle() {
        centreWindow(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void initWindow() {
        initMessageStyle();
    }

    public void applySuccessStyle() {
        initMessageStyle();
    }

    /**
     * List style: a centred window 85% of the screen wide, background dimmed.
     */
    public void initListStyle() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        centreWindow((int) (metrics.widthPixels * 0.85f));
    }

    public void applyListStyle() {
        initListStyle();
    }

    public void setupWindow() {
        initListStyle();
    }

    /**
     * A centred window of the given width and the content's height, background dimmed.
     */
    private void centreWindow(int width) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
