/*
 * Shows queued text messages one at a time as a banner in a system overlay window pinned to the
 * top of the screen. enqueueMessage appends to the queue, and when the queue was empty it calls
 * showNotice, which inflates the banner, adds it to the window and runs the enter animation. The
 * end of the enter animation starts the exit animation, and the end of the exit animation removes
 * the window, drops the head message and shows the next one. A touch listener lets the user drag
 * the banner upward; it cancels both animators and restarts an exit on release. The queue, the
 * touch flag, the animators and the container view are shared by the listener and the animation
 * callbacks.
 */
package com.obrilor.mybasecommon.notice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obrilor.mybasecommon.R;
import com.obrilor.mybasecommon.bus.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeBar {
    /**
     * Process-wide singleton created lazily by getInstance with a double null check around a class
     * lock.
     */
    private static NoticeBar instance;
    private WindowManager windowManager;// 这个用于管理window
    private WindowManager.LayoutParams layoutParams;
    private View noticeView;
    private Context context;
    private float pendingOffset;
    /**
     * Queue of texts; index 0 is the message on screen and stays in the list until its exit
     * animation ends, so an empty list means no banner is showing.
     */
    private List<String> messages;
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; the exit listener returns early while it is
     * set, so cancelling an animator during a touch does not remove the banner.
     */
    private boolean isTouching;
    private ObjectAnimator enterAnimator;
    private ObjectAnimator exitAnimator;
    private ConstraintLayout container;
    //内容平移之前的位置
    private float originalTranslationY;
    /**
     * Raw screen Y of the finger at ACTION_DOWN, used as the origin for drag offsets.
     */
    private float touchStartY = 0;

    private NoticeBar(Context context) {
        this.context = context;
        initWindowParams();
        messages = new ArrayList<>();
    }

    /**
     * Only the application context is kept, whatever context is passed, so the long-lived instance
     * does not hold on to a caller's activity.
     */
    public static NoticeBar getInstance(Context context) {
        if (instance == null) {
            synchronized (NoticeBar.class) {
                if (instance == null) {
                    instance = new NoticeBar(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void enqueueMessage(String msg) {
        messages.add(msg);
        // A size of 1 right after the add means the list was empty and nothing is on screen;
        // otherwise the message waits. For example, enqueue A shows A, enqueue B leaves size 2,
        // and B is shown only after A's exit removes A.
        if (messages.size() == 1) showNotice();
    }

    /**
     * Window type depends on API level, and overlay types need the system alert window permission.
     * The window spans the display width, is 90dp tall, and cannot take focus, so key input stays
     * with the window underneath.
     */
    private void initWindowParams() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        layoutParams.format = PixelFormat.TRANSPARENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = windowManager.getDefaultDisplay().getWidth();
        layoutParams.height = CommonUtils.getInstance().dp2px(90.0F);
        layoutParams.gravity = Gravity.TOP;
    }

    /**
     * Builds a fresh view for each message and reads messages.get(0), so callers must only invoke
     * it while the queue is non-empty.
     */
    private void showNotice() {
        //通知最外层的布局，里面使用了平移动画
        noticeView = LayoutInflater.from(context).inflate(R.layout.notice, null);
        container = noticeView.findViewById(R.id.notice);
        TextView tv_msg = noticeView.findViewById(R.id.tv_msg);
        tv_msg.setText(messages.get(0));
        //初始隐藏
        noticeView.setVisibility(View.GONE);
        windowManager.addView(noticeView, layoutParams);
        // Records the container's resting translation after the view is attached and before any
        // animation moves it; exits started by the timer or by a short drag begin from this value.
        originalTranslationY = container.getTranslationY();
        noticeView.setVisibility(View.VISIBLE);
        startEnterAnimation();

        noticeView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouching = true;
                        touchStartY = (int) event.getRawY();
                        // Cancelling an animator fires its end callback; the exit callback then
                        // sees isTouching and returns, keeping the banner and its message in place
                        // while the finger is down.
                        if (enterAnimator != null) enterAnimator.cancel();
                        if (exitAnimator != null) exitAnimator.cancel();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveY = (int) event.getRawY();
                        // Only upward drags move the banner. For example, down at raw Y 200 and
                        // move to 150 gives a translation of -50.
                        if (moveY - touchStartY < 0){
                            container.setTranslationY(moveY - touchStartY);
                        }
                        // Once the finger goes below the banner's height in screen coordinates,
                        // the banner snaps back to its resting position.
                        if (moveY > container.getHeight()) {
                            container.setTranslationY(0);
                            break;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isTouching = false;
                        // The threshold uses integer division. With a measured height of 270px it
                        // is 90, so a release at -100 exits from -100 in 500ms, while a release at
                        // -60 resets the banner and runs the full 1000ms exit from the recorded
                        // resting position.
                        if (Math.abs(container.getTranslationY()) > container.getMeasuredHeight() / 3) {
                            Log.e("test", "回弹");
                            startExitAnimation(container.getTranslationY(),500);
                        } else {
                            //复位
                            container.setTranslationY(0);
                            startExitAnimation(originalTranslationY, 1000);
                        }
                        break;

                }
                // Consuming every event keeps the MOVE and UP events of the gesture coming to this
                // listener.
                return true;
            }
        });
    }

    private void startEnterAnimation() {
        if (container == null) return;
        // Three values with the last one repeated make the banner slide in from -90dp during the
        // first half of the 1500ms and hold still for the second half; its end callback starts the
        // exit.
        enterAnimator = ObjectAnimator.ofFloat(container, "translationY", -CommonUtils.getInstance().dp2px(90.0F), container.getTranslationY(), container.getTranslationY());
        enterAnimator.setDuration(1500);
        enterAnimator.start();
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startExitAnimation(originalTranslationY,1000);
            }
        });
    }

    private void startExitAnimation(float startPos,int duration) {
        if (container == null) return;
        // Moves from startPos to -90dp during the first half of the duration, then holds
        // off-screen for the second half before the end callback runs.
        exitAnimator = ObjectAnimator.ofFloat(container, "translationY", startPos, -CommonUtils.getInstance().dp2px(90.0F), -CommonUtils.getInstance().dp2px(90.0F));
        exitAnimator.setDuration(duration);
        exitAnimator.start();
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isTouching) return;
                if (windowManager != null && noticeView != null) {
                    // Clearing noticeView after removal keeps a later end callback from removing
                    // the same view twice.
                    windowManager.removeViewImmediate(noticeView);
                    noticeView = null;
                }
                // The shown message is dropped only here, after its banner is gone; the next one,
                // if any, is then shown, which chains the whole queue.
                if (messages.size() > 0) {
                    messages.remove(0);
                }
                if (messages.size() != 0) {
                    showNotice();
                }
            }
        });
    }
}
