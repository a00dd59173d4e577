/*
 * Draws a circular countdown: a filled disc, a stroked arc that grows clockwise from the top as
 * time passes, and a centered label of remaining whole seconds. The constructor reads colors,
 * stroke width, text and text size from styled attributes, then initPaints builds the paints and a
 * one-line text layout that onMeasure uses for wrap-content sizing. startCountDown runs a
 * CountDownTimer that ticks every 50 ms, recomputes sweepAngle and text from the remaining time
 * and redraws. An optional listener is told at start and finish.
 */
package com.ixletro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.kxxfk.mi.R;

import com.xiaomi.onetrack.util.Logger2;

public class CountDownView extends View {
    private static final String TAG = CountDownView.class.getSimpleName();
    //圆的默认颜色
    private final static int DEFAULT_FILL_COLOR = 0x50555555;
    private final static int DEFAULT_ARC_COLOR = 0xFF6ADBFE;
    private final static int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    private final static float DEFAULT_STROKE_WIDTH = 5.0f;
    private final static float DEFAULT_TEXT_SIZE = 50.0f;
    private int fillColor;
    private int arcColor;
    private int textColor;
    private float textSize;
    private Paint fillPaint;
    private Paint arcPaint;
    private TextPaint textPaint;
    private StaticLayout textLayout;
    private float strokeWidth;
    private String defaultText = "";
    private String text;
    private float sweepAngle = 0;
    /**
     * Total countdown length in milliseconds; sweepAngle is the elapsed fraction of it scaled to
     * 360 degrees.
     */
    private long timeLength = 5000;
    public CountDownTimer timer = null;
    private CountDownListener listener;
    public interface CountDownListener {
        void onStart();
        void onFinish();
    }

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Positions in this array are the indexes read below: 0 fill color, 1 arc color, 2 stroke
        // width, 3 text, 4 text color, 5 text size.
        final int[] attrsArray = {
                R.attr.gen,         //填充色
                R.attr.cp8,         //arc色
                R.attr.k1_,          //描边宽度
                R.attr.jqk,
                R.attr.hcd,
                R.attr.t0j};
        TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
        fillColor = array.getColor(0, DEFAULT_FILL_COLOR);
        strokeWidth = array.getDimension(2, DEFAULT_STROKE_WIDTH);
        arcColor = array.getColor(1, DEFAULT_ARC_COLOR);
        text = array.getString(3);
        // A missing text attribute falls back to defaultText so measureText and StaticLayout in
        // initPaints never receive null.
        if (text == null) {
            text = defaultText;
        }
        textSize = array.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = array.getColor(4, DEFAULT_TEXT_COLOR);
        array.recycle();
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // The layout is sized from the constructor text only; later text changes do not rebuild
        // textLayout, so onMeasure keeps using this size.
        int width = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int viewWidth = getMeasuredWidth();
        int viewHeight = getMeasuredHeight();
        // The disc uses the smaller side so it fits: a 200x100 view gets diameter 100, centered at
        // (100,50).
        int diameter = Math.min(viewWidth, viewHeight);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, diameter / 2, fillPaint);
        RectF rect;
        // Arc bounds are inset by half the stroke width so the stroke stays inside the disc; the
        // square is centered along the longer side. For 200x100 with stroke 5 this gives left
        // 52.5, top 2.5, right 147.5, bottom 97.5.
        if (viewWidth > viewHeight) {
            rect = new RectF(viewWidth / 2 - diameter / 2 + strokeWidth / 2, 0 + strokeWidth / 2, viewWidth / 2 + diameter / 2 - strokeWidth / 2, viewHeight - strokeWidth / 2);
        } else {
            rect = new RectF(0 + strokeWidth / 2, viewHeight / 2 - diameter / 2 + strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight / 2 - strokeWidth / 2 + diameter / 2);
        }
        // Starting at -90 degrees puts the arc's origin at twelve o'clock, and a positive sweep
        // runs clockwise.
        canvas.drawArc(rect, -90, sweepAngle, false, arcPaint);
        // The baseline is moved down by half the text size less the descent so the glyphs sit
        // roughly centered on the view's middle.
        canvas.drawText(text, viewWidth / 2, (float) (viewHeight / 2 - textPaint.descent() + textPaint.getTextSize() / 2), textPaint);
        // The translation comes after the other draws, so it shifts only textLayout, whose top
        // lands half its height above center.
        canvas.translate(viewWidth / 2, (float) (viewHeight / 2 - textLayout.getHeight() / 2));
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact spec the view takes the text layout's size, even under an AT_MOST
        // limit.
        int width = widthSpecMode == MeasureSpec.EXACTLY ? widthSpecSize : textLayout.getWidth();
        int height = heightSpecMode == MeasureSpec.EXACTLY ? heightSpecSize : textLayout.getHeight();
        setMeasuredDimension(width, height);
    }

    public void setCountDownTimerListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void setEndText(String text) {
        this.text = text;
        if (textPaint != null && !TextUtils.isEmpty(text)) {
            // On this match the text size drops to 35 for this and every later label, since
            // textPaint is shared and not reset here.
            if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 122))) {
                textPaint.setTextSize(35.0F);
            }
        }
        invalidate();
    }

    public void setTimeLength(long time) {
        this.timeLength = time;
        // The label shows truncated whole seconds: 5000 gives "5", 4999 gives "4".
        this.text = String.valueOf(time / 1000);
        invalidate();
    }

    public void startCountDown(long time) {
        // onStart fires before anything else, even when a running timer is about to be replaced.
        if (listener != null) {
            listener.onStart();
        }

        // Canceling the old timer keeps two timers from writing sweepAngle and text at once.
        if (null != timer) {
            timer.cancel();
        }

        if (time > 0) { //非重新开始，会存在截断情况
            // A positive time resumes partway: with timeLength 5000 and time 2000, sweepAngle is
            // 3000/5000*360 = 216 degrees.
            sweepAngle = (timeLength - time) * 1.0f / timeLength * 360;
            text = String.valueOf(time / 1000);
            if (text.equals(HexDecryptUtils.decrypt(new byte[]{100}, 84))) {
                // The replacement applies only while at least 50 ms remain, the tick interval used
                // below.
                if (time / 50 > 0) { //因为50ms一次回调
                    text = HexDecryptUtils.decrypt(new byte[]{63}, 14);
                }
            }
            invalidate();
        } else {
            sweepAngle = 0;
            // A non-positive time restarts from zero, and the timer below then runs for the full
            // timeLength.
            time = 0;
        }
        Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 104) + timeLength + Base64DecryptUtils.decrypt(new byte[]{}, 81) + time);
        timer = new CountDownTimer(time > 0 ? time : timeLength, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Same progress formula as above, recomputed on each tick from the remaining
                // milliseconds.
                sweepAngle = ((timeLength - millisUntilFinished) * 1.0f) / timeLength * 360;
                text = String.valueOf(millisUntilFinished / 1000);
                if (text.equals(Base64DecryptUtils.decrypt(new byte[]{}, 35))) {
                    if ((millisUntilFinished / 50) > 0) { //因为50ms一次回调
                        text = Base64DecryptUtils.decrypt(new byte[]{}, 157);
                    }
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // Forces a full circle at the end, since the last tick can leave the arc short of
                // 360 degrees.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops a running timer without calling onFinish; does nothing if startCountDown was never
     * called.
     */
    public void cancelTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
    }
}
