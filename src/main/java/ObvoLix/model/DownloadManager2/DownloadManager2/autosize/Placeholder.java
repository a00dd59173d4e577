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
public class Placeholder extends TextView {

    public float activityPosition = 4.0F;
    public float feedAds = 10.0F;
    // available text width, measured width minus the margin
    public int adIds;
    public float adContainers = 6.0F;

    public Placeholder(Context context) {
        this(context, null);
        init(context, null);
    }

    public Placeholder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public Placeholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public float getmMargin() {
        return adContainers;
    }

    public float getmMaxTextSize() {
        return feedAds;
    }

    public float getmMinTextSize() {
        return activityPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = getTextSize();
        float tsize = measureTextWidth(getPaint(), getText().toString());
        // shrink the text proportionally so it fits the available width
        if (tsize > adIds) {
            size = adIds / (tsize / size);
        }
        if (size < activityPosition) {
            size = activityPosition;
        }
        if (size > feedAds) {
            size = feedAds;
        }


        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 25) + size);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 224) + feedAds);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        adIds = (int) (width - adContainers);
    }

    public void setmMargin(float adContainers) {
        this.adContainers = adContainers;
    }

    public void setmMaxTextSize(float feedAds) {
        this.feedAds = feedAds;
    }

    public void setmMinTextSize(float activityPosition) {
        this.activityPosition = activityPosition;
    }

    public final void init(Context context, AttributeSet attrs) {
        activityPosition = SizeUtils.toPixels(context, 8.0F);
        feedAds = SizeUtils.toPixels(context, 14.0F);
        adContainers = SizeUtils.toPixels(context, 6.0F);
        if (attrs != null) {
            // 读取xml的配置
            int[] attributes = new int[]{
                    R.attr.fdl,
                    R.attr.f0r,
                    R.attr.i2v
            };
            TypedArray a = context.obtainStyledAttributes(attrs, attributes);
            activityPosition = a.getDimension(2, activityPosition);
            feedAds = a.getDimension(1, feedAds);
            adContainers = a.getDimension(0, adContainers);
            a.recycle();
        }
    }

    public int measureTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

}
