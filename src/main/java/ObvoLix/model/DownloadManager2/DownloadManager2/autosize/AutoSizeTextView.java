/*
 * Draws text at a size that shrinks so the summed glyph widths fit the measured width minus a
 * margin, then clamps that size between a minimum and a maximum. onMeasure records the available
 * width and onDraw uses it. init sets defaults in dp, which three XML dimension attributes can
 * override.
 */
package ObvoLix.model.DownloadManager2.DownloadManager2.autosize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.kxxfk.mi.R;

import com.xiaomi.onetrack.util.Logger2;
import ObvoLix.model.DownloadManager2.transfer.model.SizeUtils;

@SuppressLint("AppCompatCustomView")
public class AutoSizeTextView extends TextView {

    public float minTextSize = 4.0F;
    public float maxTextSize = 10.0F;
    // available text width, measured width minus the margin
    public int availableWidth;
    public float margin = 6.0F;

    public AutoSizeTextView(Context context) {
        this(context, null);
        init(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public float getmMargin() {
        return margin;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = getTextSize();
        float tsize = measureTextWidth(getPaint(), getText().toString());
        // shrink the text proportionally so it fits the available width
        if (tsize > availableWidth) {
            // Scales linearly: text 300 px wide at size 30 with 200 px available gives 200 / (300
            // / 30) = 20.
            size = availableWidth / (tsize / size);
        }
        // The clamps run after the shrink, so at minTextSize the text can stay wider than
        // availableWidth; a size already in range and fitting is kept as it is.
        if (size < minTextSize) {
            size = minTextSize;
        }
        if (size > maxTextSize) {
            size = maxTextSize;
        }


        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 25) + size);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 224) + maxTextSize);
        // The size is set in pixels, matching getTextSize and the pixel values from init.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The margin is subtracted once, not per side: 300 px with a 16.5 px margin leaves 283
        // after the int cast.
        availableWidth = (int) (width - margin);
    }

    public void setmMargin(float margin) {
        this.margin = margin;
    }

    public void setmMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setmMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    public final void init(Context context, AttributeSet attrs) {
        // These defaults of 8, 14 and 6 dp, converted to pixels, replace the field initializers.
        minTextSize = SizeUtils.toPixels(context, 8.0F);
        maxTextSize = SizeUtils.toPixels(context, 14.0F);
        margin = SizeUtils.toPixels(context, 6.0F);
        if (attrs != null) {
            // 读取xml的配置
            int[] attributes = new int[]{
                    R.attr.fdl,
                    R.attr.f0r,
                    R.attr.i2v
            };
            TypedArray a = context.obtainStyledAttributes(attrs, attributes);
            // The indices follow the attributes array order: index 2 sets the minimum, 1 the
            // maximum and 0 the margin.
            minTextSize = a.getDimension(2, minTextSize);
            maxTextSize = a.getDimension(1, maxTextSize);
            margin = a.getDimension(0, margin);
            // The TypedArray is recycled as soon as its values are read.
            a.recycle();
        }
    }

    public int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            // Each character's width is rounded up before summing, so widths of 3.2 and 4.1 count
            // as 4 + 5 = 9.
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

}
