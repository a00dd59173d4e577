/*
 * Reads a CrashNotice from the crashNotice extra and shows its title and content in a bare
 * TextView.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;

/**
 * 故障期间的强制停留页：显示故障公告，返回键不放行。
 */
public class ForceInterceptActivity extends Activity {
    public static final String EXTRA_NOTICE = "crashNotice";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkInitResult.CrashNotice notice = (SdkInitResult.CrashNotice) getIntent().getSerializableExtra(EXTRA_NOTICE);
        TextView text = new TextView(this);
        // A missing extra shows empty text instead of failing.
        text.setText(notice == null ? "" : notice.getTitle() + "\n" + notice.getContent());
        setContentView(text);
    }

    /**
     * Empty override, so the back key neither finishes this page nor runs the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
    }
}
