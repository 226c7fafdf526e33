/*
 * Wraps a horizontal RecyclerView, whose PagerSnapHelper settles on one page per swipe, and drives
 * it from a self-reposting task on a main-looper handler. currentIndex is shared: the task
 * advances it and scrolls there, while the scroll listener resets it to the page the list stops
 * on, so a manual swipe changes where the rotation continues. setAdapter, refreshBanner and
 * attaching to a window each restart the task; detaching stops it.
 */
package com.obrilor.ibtc.widget.recyclerViewBanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner carousel: the adapter's items side by side, one page at a time, moving on to the next
 * page every AUTO_PLAY_INTERVAL ms (wrapping to the first) while there is more than one item.
 */
public class BannerLayout extends FrameLayout {

    public static final int AUTO_PLAY_INTERVAL = 4000;

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex;
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Returning without reposting ends the chain; rotation only resumes on refreshBanner,
            // setAdapter or re-attaching.
            if (adapter == null || adapter.getItemCount() < 2) {
                return;
            }
            // With 3 items and currentIndex 2, (2 + 1) % 3 gives 0, wrapping back to the first
            // page.
            currentIndex = (currentIndex + 1) % adapter.getItemCount();
            recyclerView.smoothScrollToPosition(currentIndex);
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION when no item is fully visible; the old index is then kept.
                    if (first != RecyclerView.NO_POSITION) {
                        currentIndex = first;
                    }
                }
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        refreshBanner();
    }

    /**
     * Call after the adapter's items changed: shows the first page and restarts the rotation.
     */
    public void refreshBanner() {
        // Removing first keeps a single chain; two chains would each advance a page per interval.
        handler.removeCallbacks(autoPlayTask);
        currentIndex = 0;
        recyclerView.scrollToPosition(0);
        // Delayed, so the first page stays up a full interval before the first move.
        handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(autoPlayTask);
        handler.postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain so it does not keep scrolling a view that is off screen.
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
