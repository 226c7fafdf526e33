/*
 * Renders a fixed row of square boxes for entering a short code and draws each typed character, or
 * a filled dot in password mode, inside its own box instead of normal EditText text. The
 * constructor reads the box count, sizes, colors and mode from XML attributes and caps input
 * length to the box count. It then builds the paints from those values. onSizeChanged centers the
 * row horizontally. onTextChanged moves the highlighted box, notifies the finish listener once
 * every box is filled and triggers a redraw through onDraw.
 */
package com.obrilor.ibtc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.obrilor.ibtc.R;

public class CEditText extends AppCompatEditText {

    private int boxSize = 40;
    private int maxLength = 6;
    private int strokeWidth = 1;
    private int borderColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int focusBackgroundColor = Color.WHITE;
    private int focusBorderColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private int textSize = 64;
    /**
     * Index of the box drawn with the focus paints; it is the caret position after the last edit
     * and can reach maxLength when every box is full.
     */
    private int focusIndex = 0;
    private boolean showBorder = false;
    private int boxSpacing = 0;
    private boolean passwordMode = false;
    private int dotRadius = 10;
    private int dotColor = Color.WHITE;
    private Paint borderPaint;
    private Paint backgroundPaint;
    private Paint focusBorderPaint;
    private Paint focusBackgroundPaint;
    private Paint textPaint;
    private Paint dotPaint;
    /**
     * Left margin that centers the whole row inside the view width; it is set in onSizeChanged and
     * added to every box's x position.
     */
    private int offsetX;
    /**
     * Called from onTextChanged whenever the text length equals maxLength; it may stay null.
     */
    private CEditText.OnFinishListener onFinishListener;

    public void setOnFinishListener(CEditText.OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public CEditText(Context context) {
        this(context, null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //得到自定义View属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CEditText);
        // Each attribute falls back to the field's initial value when it is absent, so the
        // defaults above hold. The maxLength read here sets both the number of boxes drawn and the
        // length of the input filter below.
        if (ta != null) {
            //单个格子尺寸
            boxSize = ta.getDimensionPixelSize(R.styleable.CEditText_cet_f_boxSize, boxSize);
            //格子数量
            maxLength = ta.getInt(R.styleable.CEditText_cet_c_maxLength, maxLength);
            //格子边框宽度
            strokeWidth = ta.getDimensionPixelSize(R.styleable.CEditText_cet_j_strokeWidth, strokeWidth);
            //格子边框颜色
            borderColor = ta.getColor(R.styleable.CEditText_cet_i_borderColor, borderColor);
            //焦点框颜色
            focusBorderColor = ta.getColor(R.styleable.CEditText_cet_d_focusBorderColor, focusBorderColor);
            //焦点背景色
            focusBackgroundColor = ta.getColor(R.styleable.CEditText_cet_e_focusBackgroundColor, focusBackgroundColor);
            //背景色
            backgroundColor = ta.getColor(R.styleable.CEditText_cet_l_backgroundColor, backgroundColor);
            //文字颜色
            textColor = ta.getColor(R.styleable.CEditText_cet_m_textColor, textColor);
            //格子间距
            boxSpacing = ta.getDimensionPixelSize(R.styleable.CEditText_cet_k_boxSpacing, boxSpacing);
            //文字尺寸
            textSize = ta.getDimensionPixelSize(R.styleable.CEditText_cet_n_textSize, textSize);
            //密码模式
            passwordMode = ta.getBoolean(R.styleable.CEditText_cet_g_passwordMode, passwordMode);
            //边框模式
            showBorder = ta.getBoolean(R.styleable.CEditText_cet_h_showBorder, showBorder);
            //圆半径
            dotRadius = ta.getDimensionPixelSize(R.styleable.CEditText_cet_b_dotRadius, dotRadius);
            //圆点颜色
            dotColor = ta.getColor(R.styleable.CEditText_cet_a_dotColor, dotColor);
            //回收
            ta.recycle();
        }
        //去掉被选中时的背景色
        setBackgroundColor(Color.TRANSPARENT);
        //隐藏光标
        setCursorVisible(false);
        //控制输入长度
        setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        //初始化
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        // Paints copy the attribute values read in the constructor once, so later field changes do
        // not reach the drawing.
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        //init border paint
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Border and focus border use the same stroke width, and the box backgrounds are inset by
        // that width so the stroke stays visible.
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        //init background paint
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        //init focus border paint
        focusBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusBorderPaint.setStrokeWidth(strokeWidth);
        focusBorderPaint.setColor(focusBorderColor);
        focusBorderPaint.setAntiAlias(true);
        focusBorderPaint.setStyle(Paint.Style.STROKE);

        //init focus background paint
        focusBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusBackgroundPaint.setAntiAlias(true);
        focusBackgroundPaint.setStyle(Paint.Style.FILL);
        focusBackgroundPaint.setColor(focusBackgroundColor);

        // Only the paint for the active mode is created, so drawText and drawDots each depend on
        // passwordMode being unchanged after construction.
        if (!passwordMode) {
            //init text paint
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            textPaint.setColor(textColor);
        } else {
            //init dot paint
            dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dotPaint.setAntiAlias(true);
            dotPaint.setStrokeWidth(2);
            dotPaint.setStyle(Paint.Style.FILL);
            dotPaint.setColor(dotColor);
        }
    }

    /**
     * Example: w = 400, maxLength = 6, boxSize = 40, boxSpacing = 10 gives a row width of 240 + 50
     * = 290, so offsetX = (400 - 290) / 2 = 55, and box i starts at 55 + i * 50.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //view宽度不能小于默认盒子占用宽度
        if (maxLength * boxSize + (maxLength - 1) * boxSpacing > w) {
            // Throws as soon as the view is sized narrower than the row of boxes; with the numbers
            // above, any w below 290 fails.
            throw new IllegalArgumentException("View must be less than the width of the screen!");
        }

        //计算x偏移值，均分留白
        offsetX = (w - maxLength * boxSize - (maxLength - 1) * boxSpacing) / 2;
    }

    /**
     * super.onDraw is not called, so only these shapes appear. All boxes get the normal paints
     * first, then the focus box is painted. Each filled box is repainted with the focus paints
     * before its glyph or dot is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制盒子背景
        drawBoxes(canvas);
        //绘制盒子焦点
        drawBox(canvas, focusIndex);
        // The branch must match the paint built in initPaints: textPaint exists only outside
        // password mode, and dotPaint only in password mode.
        if (!passwordMode) {
            //绘制文字
            drawText(canvas);
        } else {
            //绘制圆
            drawDots(canvas);
        }
    }

    /**
     * 绘制圆点
     *
     * @param canvas
     */
    private void drawDots(Canvas canvas) {
        String text = getText().toString();
        char[] chars = text.toCharArray();

        // One dot is drawn per entered character, centered horizontally in its box and at boxSize
        // / 2 vertically.
        for (int i = 0; i < chars.length; i++) {
            drawBox(canvas, i);
            //draw dot
            canvas.drawCircle(offsetX + i * boxSize + i * boxSpacing + boxSize / 2, boxSize / 2, dotRadius, dotPaint);
        }
    }

    /**
     * 绘制文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {

        String text = getText().toString();
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            drawBox(canvas, i);

            //draw text
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // The baseline is placed so the glyph's top and bottom extents sit evenly around the
            // box center. For example, boxSize 40, top -30 and bottom 8 give 20 + 15 - 4 = 31.
            int baseLine = (int) (boxSize / 2 - metrics.top / 2 - metrics.bottom / 2);
            canvas.drawText(String.valueOf(chars[i]),
                    offsetX + (i * boxSize) + i * boxSpacing + (boxSize / 2),
                    baseLine, textPaint);
        }
    }

    /**
     * 绘画盒子
     *
     * @param canvas
     */
    private void drawBoxes(Canvas canvas) {
        // Borders span y = 1 to boxSize, and the backgrounds are shrunk by strokeWidth on every
        // side. Only the horizontal position changes with the index.
        for (int i = 0; i < maxLength; i++) {
            if (showBorder) {
                //绘制边框
                canvas.drawRect(offsetX + i * boxSize + i * boxSpacing, 1,
                        offsetX + i * boxSize + i * boxSpacing + boxSize,
                        boxSize, borderPaint);
            }

            //绘制背景
            canvas.drawRect(offsetX + i * boxSize + i * boxSpacing + strokeWidth,
                    strokeWidth + 1,
                    offsetX + i * boxSize + i * boxSpacing + boxSize - strokeWidth,
                    boxSize - strokeWidth, backgroundPaint);
        }
    }

    /**
     * 对有焦点的盒子进行处理
     *
     * @param canvas 画布
     * @param index  索引
     */
    private void drawBox(Canvas canvas, int index) {
        // Skips indexes past the last box. This happens when the text is full and focusIndex
        // equals maxLength, so no focus box is drawn then.
        if (index > maxLength - 1) return;

        if (showBorder) {
            //绘制边框
            canvas.drawRect(offsetX + index * boxSize + index * boxSpacing, 1,
                    offsetX + index * boxSize + index * boxSpacing + boxSize,
                    boxSize, focusBorderPaint);
        }

        //绘制背景
        canvas.drawRect(offsetX + index * boxSize + index * boxSpacing + strokeWidth,
                strokeWidth + 1,
                offsetX + index * boxSize + index * boxSpacing + boxSize - strokeWidth,
                boxSize - strokeWidth, focusBackgroundPaint);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Example: typing a third character gives start 2 and lengthAfter 1, so focus moves to box
        // 3. Deleting it gives start 2 and lengthAfter 0, so focus returns to box 2.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //移动焦点位置
        focusIndex = start + lengthAfter;
        //获取输入的字符串
        if (!TextUtils.isEmpty(text) && text.toString().length() == maxLength && onFinishListener != null) {
            // Fires on every change that leaves the text exactly maxLength long, for example
            // replacing one character in a full entry.
            onFinishListener.onFinish(text.toString());
        }
        // Requests onDraw so the boxes reflect the new text and focus.
        invalidate();
    }

    /**
     * Receives the full entered string once all boxes are filled.
     */
    public interface OnFinishListener {
        void onFinish(String password);
    }
}
