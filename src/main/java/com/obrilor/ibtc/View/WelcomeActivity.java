/*
 * Decides between a one-time intro carousel and going straight to MainActivity. When the firstApp
 * preference reads true, it clears the flag and shows a ViewPager of four image pages with tip
 * texts and a row of indicator dots. Otherwise it forwards to MainActivity and finishes. Page
 * changes drive updateIndicator, which widens the selected dot, shrinks the previous one and
 * records the selection in currentPosition. The intro is left through the skip text on any page,
 * or by starting three drags on the last page.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrilor.ibtc.R;
import com.obrilor.ibtc.tool.LoadingDialog;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.CommonUtils;

/**
 * 引导界面Activity
 */
public class WelcomeActivity extends Activity implements View.OnClickListener {

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private LinearLayout indicatorLayout;

    // 0,1,2 分别表示显示第一个，第二个，第三个点
    private int currentPosition;
    private LoadingDialog loadingDialog;
    private Handler handler = new Handler();

    /**
     * 图片资源ID
     */
    private int[] pageImages = new int[]{R.drawable.p1, R.drawable.p2, R.drawable.p3, R.drawable.p4};

    // 点的直径
    private int dotSize = 6;
    /**
     * Width of the selected dot. dotSize, this value and dotMargin start out in dp and are
     * replaced by pixel values in initViews, so they must be converted only once.
     */
    private int selectedDotSize = 12;

    private int dotMargin = 10;
    /**
     * Counts drags that start while the last page is current; it resets whenever a scroll reports
     * a position other than 3.
     */
    int swipeCount = 0;
    /**
     * onPageScrolled fires many times per swipe, so this flag makes sure it starts MainActivity at
     * most once.
     */
    boolean navigated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs after the window setup, so the intro layout, if chosen, appears full screen with no
        // title.
        checkFirstLaunch();
    }

    /**
     * 检测该应用是否是第一次启动
     */
    public void checkFirstLaunch() {
        Log.e("start_", "start:" + CommonUtils.getPrefBoolean(CommonUtils.SP_APP_SETTING, "firstApp"));
        // The flag is cleared before the intro is shown, so the intro appears only once; if the
        // process dies mid-intro, the next launch goes straight to MainActivity.
        if (CommonUtils.getPrefBoolean(CommonUtils.SP_APP_SETTING, "firstApp")) {
            CommonUtils.putPrefBoolean(CommonUtils.SP_APP_SETTING, "firstApp", false);
            setContentView(R.layout.activity_welcome);
            initViews();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(0, 0);
            finish();
        }
    }

    private void initViews() {
        // 将像素dp值转化成像素px值
        dotSize = CommonUtils.dp2px(dotSize);
        selectedDotSize = CommonUtils.dp2px(selectedDotSize);
        dotMargin = CommonUtils.dp2px(dotMargin);

        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

        AppManager.getInstance().push(this);

        // 初始化ViewPager
        viewPager = (ViewPager) findViewById(R.id.start_viewPager);
        // 指示点的容器
        indicatorLayout = (LinearLayout) findViewById(R.id.start_indicator);

        viewPager.addOnPageChangeListener(pageChangeListener);

        // 初始化指示点
        initIndicator();
        // 设置默认显示第一个
        updateIndicator(currentPosition, currentPosition);

        // Pages are inflated on demand from item_start. Each page wires its skip text to this
        // activity's onClick and fills its image and tips by position.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pageImages.length;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // 指定删除此position位置的object
                container.removeView((View) object);
            }

            // 初始化此position位置的view
            @Override
            @NonNull
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View layoutView = View.inflate(WelcomeActivity.this, R.layout.item_start, null);
                TextView skip = (TextView) layoutView.findViewById(R.id.start_skip);
                ImageView iv = (ImageView) layoutView.findViewById(R.id.start_bg);

                skip.setOnClickListener(WelcomeActivity.this);
                iv.setImageResource(pageImages[position]);

                fillTips(position, layoutView);

                container.addView(layoutView);
                return layoutView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its root view, the same object instantiateItem
                // returns.
                return view == object;
            }

            // notifyDataSetChanged sets this to the page count, so the next that many
            // getItemPosition calls return POSITION_NONE and ViewPager rebuilds every page. With
            // four pages, four calls answer NONE and later calls get the default answer.
            private int pendingRemoveCount = 0;

            @Override
            public void notifyDataSetChanged() {
                pendingRemoveCount = getCount();
                super.notifyDataSetChanged();
            }

            // 数据刷新后让每一页都重新创建
            @Override
            public int getItemPosition(Object object) {
                if (pendingRemoveCount > 0) {
                    pendingRemoveCount--;
                    return POSITION_NONE;
                }
                return super.getItemPosition(object);
            }
        };

        viewPager.setAdapter(pagerAdapter);

    }

    /**
     * 根据当前位置填充文本域
     *
     * @param position int 当前位置
     * @param container View layoutView
     */
    private void fillTips(int position, View container) {
        // Positions 0 to 3 match the four images; any other position leaves both tips as inflated.
        TextView tv1 = (TextView) container.findViewById(R.id.tip1);
        TextView tv2 = (TextView) container.findViewById(R.id.tip2);

        switch (position) {
            case 0:
                tv1.setText(this.getText(R.string.page_one_tip1));
                tv2.setText(this.getText(R.string.page_one_tip2));
                break;
            case 1:
                tv1.setText(this.getText(R.string.page_two_tip1));
                tv2.setText(this.getText(R.string.page_two_tip2));
                break;
            case 2:
                tv1.setText(this.getText(R.string.page_three_tip1));
                tv2.setText(this.getText(R.string.page_three_tip2));
                break;
            case 3:
                tv1.setText(this.getText(R.string.page_four_tip1));
                tv2.setText(this.getText(R.string.page_four_tip2));
                break;
            default:
                break;
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager reports the leftmost visible page, so dragging back toward page 2 reports
            // 2 and resets the count, while pulling past the end keeps position 3.
            if (position != 3) {
                swipeCount = 0;// 向右滑时候计数重置
            }

            // For example, three drags started on the last page bring swipeCount to 3, and the
            // next scroll callback at position 3 shows the loading dialog and opens MainActivity.
            if (position == 3 && swipeCount >= 3 && !navigated) {// 当在第四个页面连续左滑3次，且未执行过跳转，跳转到主页面
                navigated = true;
                swipeCount = 0;
                showLoading();
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();
            }

        }

        @Override
        public void onPageSelected(int position) {
            // Passes the new page as the dot to select and the stored currentPosition as the dot
            // to reset; updateIndicator then stores the new page.
            updateIndicator(position, currentPosition);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Counted once at the start of each drag rather than on every scroll frame, so one
            // gesture adds one.
            if (state == ViewPager.SCROLL_STATE_DRAGGING && viewPager.getCurrentItem() == 3) {
                swipeCount++;// 当在最后一个页面开始一次拖动时，swipeCount+1
            }
        }
    };

    /**
     * 根据position来更新指示点的状态
     *
     * @param currentPosition    int
     * @param position 进入页面最初是0,当从其他页面返回时是上次离开的页数
     */
    private void updateIndicator(int currentPosition, int position) {

        if (indicatorLayout != null) {
            indicatorLayout.setVisibility(View.VISIBLE);
        }

        // At startup both indices are 0, so the same dot is first shrunk and then widened, ending
        // up selected.
        View unselectDot = indicatorLayout.getChildAt(position);
        View selectedDot = indicatorLayout.getChildAt(currentPosition);


        // Only the width changes and the height stays at dotSize from initIndicator, so the
        // selected dot ends up wider than it is tall.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) unselectDot.getLayoutParams();
        params1.width = dotSize;
        unselectDot.setBackgroundResource(R.drawable.start_corner_unselect);
        unselectDot.setLayoutParams(params1);

        LinearLayout.LayoutParams selectedParams = (LinearLayout.LayoutParams) selectedDot.getLayoutParams();
        selectedParams.width = selectedDotSize;
        selectedDot.setBackgroundResource(R.drawable.start_corner);
        selectedDot.setLayoutParams(selectedParams);

        this.currentPosition = currentPosition;
    }

    /**
     * 初始化indicatorLayout里所有点，第一个点为选中状态
     */
    private void initIndicator() {
        // One dot per image, so dot indices match page positions; every dot after the first gets a
        // left margin.
        for (int i = 0; i < pageImages.length; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            if (i != 0) {
                params.leftMargin = dotMargin;
                dot.setBackgroundResource(R.drawable.start_corner_unselect);
            } else {
                // 默认选中第一个点
                dot.setBackgroundResource(R.drawable.start_corner);
            }

            indicatorLayout.addView(dot, params);
        }
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Created once with an empty message and reused; hideLoading sets it back to null, so a later
     * call builds a new dialog.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }

        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog shown during swipe navigation before the activity's window goes
        // away.
        hideLoading();
    }
}
