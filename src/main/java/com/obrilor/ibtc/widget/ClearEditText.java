/*
 * Extends a single-line EditText with a left icon and a right-side clear icon, both drawn as
 * bitmaps on top of the normal text. initialize converts dp sizes to pixels, loads the bitmaps and
 * prepares two animators. onTextChanged starts the slide animator when text first appears and the
 * fade animator when it becomes empty. onDraw keeps invalidating while either animator runs.
 * onMeasure reserves padding for both icons. A touch release over the clear icon's area empties
 * the text and its error. shake() plays a short horizontal wobble.
 */
package com.obrilor.ibtc.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.obrilor.ibtc.R;

/**
 * 自定义EditText 可清除，可设置左侧图标，可设置密码模式
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * clear 图标资源
     */
    private final int clearIconResId = R.drawable.empty;
    /**
     * 动画持续时间
     */
    private final int animationDuration = 200;
    /**
     * padding
     */
    private final int iconPaddingDp = 5;
    /**
     * icon 与右边缘的间隔
     */
    private final int iconSpacingDp = 5;
    /**
     * icon 宽度
     */
    private final int iconSizeDp = 23;
    /**
     * 左侧 icon 尺寸
     */
    private final int errorIconSizeDp = 35;
    /**
     * 记录文本长度状态
     */
    private boolean hasText = false;
    /**
     * 左侧 icon 资源
     */
    private Integer leftIconResId = R.drawable.ic_launcher_background;
    /**
     * clear icon 与右边缘的间隔
     */
    private int interval;

    /**
     * 离layout边缘的距离
     */
    private int iconMargin;
    /**
     * Side length in pixels of the square clear icon.
     */
    private int clearWidth;
    /**
     * Half of the left icon's nominal size; it sets the left icon's height and the left padding.
     */
    private int iconHeight;
    /**
     * 右侧 clear 图标占用的总宽度
     */
    private int totalIconWidth;

    /**
     * clear 图标位图
     */
    private Bitmap clearBitmap;
    /**
     * 左侧图标位图
     */
    private Bitmap leftIconBitmap;

    /**
     * 删除hint图标的透明度动画
     */
    private ValueAnimator fadeAnimator;
    /**
     * 删除hint图标的滑动动画
     */
    private ValueAnimator slideAnimator;

    /**
     * 是否为密码模式
     */
    private boolean passwordMode;

    /**
     * 右侧额外偏移量
     */
    private int extraOffset = 0;

    public ClearEditText(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Only this constructor reads the ClearEdit attributes; the other two keep passwordMode false
     * and the default left icon.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEdit);
        passwordMode = a.getBoolean(R.styleable.ClearEdit_ce_e_password, false);
        leftIconResId = a.getResourceId(R.styleable.ClearEdit_ce_c_leftIcon, R.drawable.ic_launcher_background);
        a.recycle();
        initialize(context);
        // Masks the typed characters when the password attribute is true.
        if (passwordMode) {//如果是正常密码模式，默认显示“*”
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Skips the ClearEdit attributes, unlike the two-argument constructor.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * @param context 上下文
     */
    private void initialize(Context context) {

        // Single-line mode keeps the text on one row so the vertically centered icons line up with
        // it.
        setSingleLine();

        // Both bitmaps are made once here, so changing leftIconResId later has no effect on what
        // is drawn.
        clearBitmap = loadBitmapFromResource(clearIconResId, context);
        leftIconBitmap = loadBitmap(leftIconResId, context);

        interval = dpToPx(iconSpacingDp);
        iconMargin = dpToPx(iconPaddingDp);//离layout边缘的距离

        // Example at density 2: interval = 10, clearWidth = (int)(46 / 1.5) = 30, iconHeight = 70
        // / 2 = 35, and totalIconWidth becomes 50.
        clearWidth = (int) (dpToPx(iconSizeDp) / 1.5);
        iconHeight = dpToPx(errorIconSizeDp) / 2;

        // Right-hand space for the clear icon, with an interval gap on each side.
        totalIconWidth = interval + clearWidth + interval;

        fadeAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(animationDuration);//透明度动画
        // Slides the icon's offset from clearWidth + interval down to 0, so the icon starts just
        // past the right padding edge and moves into place.
        slideAnimator = ValueAnimator.ofInt(clearWidth + interval, 0).setDuration(animationDuration);//移动动画
        // Records the starting state so onTextChanged only animates on empty-to-filled and
        // filled-to-empty transitions.
        hasText = length() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//设置layout控件边缘距
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The left padding clears the left icon plus a margin, and the right padding clears the
        // clear icon plus any offset added by addOffset. With iconHeight 35 the left part is 52
        // plus the dp_5 dimension.
        setPadding((int) (iconHeight * 1.5) + (int) getResources().getDimension(R.dimen.dp_5), getPaddingTop(),
                totalIconWidth + extraOffset, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Enables bitmap filtering and anti-aliasing so the scaled icon bitmaps draw smoothly.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        //绘制左边信息提示的 Icon
        drawLeftIcon(canvas);

        //从右向左滑入 clear 图标
        if (slideAnimator.isRunning()) {//移动动画
            // While sliding, the icon is drawn at the current offset, and invalidate keeps
            // requesting frames until the animator stops.
            drawClearIconSlide((Integer) slideAnimator.getAnimatedValue(), canvas);
            invalidate();
        } else if (hasText) {//当有文字时画 clearIcon
            // Once the slide has ended, the icon is drawn at rest whenever text is present.
            drawClearIconSlide(0, canvas);
        }

        if (fadeAnimator.isRunning()) {//透明度动画
            // The fade is drawn only while it runs, so the icon vanishes when it ends; invalidate
            // drives each frame.
            drawClearIconFade((Float) fadeAnimator.getAnimatedValue(), canvas);
            invalidate();
        }

    }

    /**
     * @param slide  滑动数值
     * @param canvas
     */
    protected void drawClearIconSlide(int slide, Canvas canvas) {

        // getScrollX is added because the canvas is shifted by the text scroll, which keeps the
        // icon fixed on screen. With slide 0 the icon spans from W - interval - extraOffset -
        // clearWidth to W - interval - extraOffset.
        int left = getWidth() + getScrollX() - interval - extraOffset - clearWidth + slide;
        int right = getWidth() + getScrollX() - interval - extraOffset + slide;
        // The icon is centered vertically in the view height.
        int top = (int) ((getHeight() - clearWidth) / 2);
        int bottom = (int) (top + clearWidth);
        Rect rectClearA = new Rect(left, top, right, bottom);

        canvas.drawBitmap(clearBitmap, null, rectClearA, null);

    }

    /**
     * 绘制左边信息提示的 Icon
     */
    protected void drawLeftIcon(Canvas canvas) {

        // The left icon sits a dp_5 margin from the left edge, is iconHeight tall and iconHeight /
        // 1.3 wide, and is centered vertically.
        int left = (int) getResources().getDimension(R.dimen.dp_5) + getScrollX();
        int right = (int) (left + iconHeight / 1.3);
        int top = (int) ((getHeight() - iconHeight) / 2);
        int bottom = top + iconHeight;
        Rect rectIcon = new Rect(left, top, right, bottom);

        canvas.drawBitmap(leftIconBitmap, null, rectIcon, null);

    }

    /**
     * @param fade 值
     */
    protected void drawClearIconFade(float fade, Canvas canvas) {
        // 这里采用填充百分比进行动画绘制，在 ValueAnimator 制定从 1 到 0，所以下文的大小为自适应
        float left = getWidth() + getScrollX() - interval - extraOffset - clearWidth * ((1.0f - fade) / 2.0f + fade);//开始点坐标 x
        // As fade goes from 1 to 0, the icon shrinks around a fixed center at W - clearWidth / 2.
        // Example: with fade 0.5 and clearWidth 30, left is W - 22.5 and right is W - 7.5, which
        // gives width 15.
        float right = getWidth() + getScrollX() - interval - extraOffset;//结束点坐标 x
        float top = getHeight() - clearWidth * fade;//开始点坐标 y

        top = top / 2;
        // The height is clearWidth * fade, with top at (H - clearWidth * fade) / 2, so the icon
        // shrinks toward the vertical center as well.
        float bottom = (int) top + clearWidth * fade;//结束点坐标 y

        //要画一个矩形
        Rect rectClearA = new Rect();
        rectClearA.left = (int) left;
        rectClearA.top = (int) top;
        // Pulls the right edge in by half the lost width to match the left edge's shift.
        rectClearA.right = (int) (right - ((clearWidth * (1.0f - fade)) / 2));//偏移量
        rectClearA.bottom = (int) bottom;

        canvas.drawBitmap(clearBitmap, null, rectClearA, null);

    }

    /**
     * 显示清除图标
     */
    private void showClearIcon() {
        // Ends any running animation first so the slide always starts from its initial value.
        cancelAnimations();
        slideAnimator.start();
        invalidate();
    }

    /**
     * 隐藏删除图标
     */
    private void hideClearIcon() {
        cancelAnimations();
        fadeAnimator.start();
        invalidate();
    }

    /**
     * 取消动画
     */
    private void cancelAnimations() {
        // end() jumps each animator to its final value and stops it, so onDraw sees neither as
        // running.
        fadeAnimator.end();
        slideAnimator.end();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The null checks cover calls that arrive before initialize has created the animators;
        // hasText still updates in that case.
        if (text.length() > 0) {
            if (!hasText) {
                hasText = true;
                //移动动画开始
                if (slideAnimator != null) showClearIcon();
            }
        } else {
            if (hasText) {
                hasText = false;
                if (fadeAnimator != null) hideClearIcon();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean isInnerWidth;
        final float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                //step 1：先判断触屏x坐标位置是不是在clear图标的位置
                //step 2：如果不是，则正常触屏； 是，则清空输入框
                isInnerWidth = x > (getWidth() - interval - extraOffset - clearWidth) && x < (getWidth() - interval - extraOffset);
                // The test uses view coordinates, not scroll, matching the clear icon's on-screen
                // slot. With W = 300, interval 10, clearWidth 30 and no offset, x must lie
                // strictly between 260 and 290. The text is cleared in that case whether or not
                // the icon is showing.
                if (isInnerWidth) {
                    this.setError(null);
                    setText("");
                }
                break;
            default:
                break;
        }
        // Every event still goes to the default handling, so a release on the icon also acts as a
        // normal tap.
        return super.onTouchEvent(event);
    }

    /**
     * 开始抖动动画，用于显示错误提示
     */
    public void shake() {

        // The shake animation is created once and stored on the view, then replayed on each call.
        if (getAnimation() == null) setAnimation(createShakeAnimation(4));
        startAnimation(getAnimation());

    }

    private Animation createShakeAnimation(int counts) {

        //周期开始移动；控制方向
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // Moves 0 to 10 px and back along x, four times within 500 ms.
        Interpolator interpolator = new CycleInterpolator(counts);
        translateAnimation.setInterpolator(interpolator);
        translateAnimation.setDuration(500);

        return translateAnimation;
    }

    /**
     * drawable 资源转 Bitmap。
     *
     * @param drawableId 要转换为Bitmap的Drawable资源id。
     * @param con        上下文。
     * @return 可绘制作为位图。
     */
    public Bitmap loadBitmap(int drawableId, Context con) {

        // Both loaders wrap the drawable and rasterize it at its intrinsic size.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(con, drawableId));

        return drawableToBitmap(drawable);

    }

    public Bitmap loadBitmapFromResource(int bitmapId, Context con) {

        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(con, bitmapId));

        return drawableToBitmap(drawable);

    }

    private Bitmap drawableToBitmap(Drawable drawable) {

        // The drawable must report a positive intrinsic width and height, because
        // Bitmap.createBitmap rejects non-positive sizes.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        //不透明时使用 RGB_565，否则使用 ARGB_8888
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // An opaque drawable gets the 16-bit RGB_565 format; anything with transparency keeps
        // alpha in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * dp 转 px。
     */
    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 5 dp at density
        // 2.625 is 13.125 + 0.5, which gives 13.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // -------------- Getter ------------------------
    public int getInterval() {
        return interval;
    }

    /**
     * Returns the clear icon's pixel side length computed in initialize.
     */
    public int getmWidth_clear() {
        return clearWidth;
    }

    public Bitmap getmBitmap_clear() {
        return clearBitmap;
    }

    public void addOffset(int offset) {
        // The offset adds up across calls. It moves the clear icon and its touch area left and
        // widens the right padding at the next measure.
        extraOffset += offset;
    }

}
