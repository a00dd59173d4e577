package adkit.runtime.impl.core.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import java.util.Map;
import java.util.WeakHashMap;

// Finds the views of an ad layout and remembers which click area each one is.
public final class ViewFinder {

    private static final Map<View, ClickAreaType> CLICK_AREAS = new WeakHashMap<>();

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    public static View inflate(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public static View findView(View root, int id) {
        return root == null || id == 0 ? null : root.findViewById(id);
    }

    public static View findClickView(View root, int id, ClickAreaType area) {
        View view = findView(root, id);
        if (view != null) {
            CLICK_AREAS.put(view, area);
        }
        return view;
    }

    // the click area of a view found with findClickView; other views are TYPE_OTHER
    public static ClickAreaType getClickArea(View view) {
        Object area = view == null ? null : CLICK_AREAS.get(view);
        return area instanceof ClickAreaType ? (ClickAreaType) area : ClickAreaType.TYPE_OTHER;
    }

    // the call-to-action label scrolls when its text is longer than the button
    public static void startMarquee(TextView view) {
        if (view != null) {
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            view.setSelected(true);
        }
    }
}
