/*
 * Scans every Intent extra for a FaultInfo and shows its content in a plain TextView.
 */
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;

/**
 * 故障公告页：显示服务器给出的故障说明。
 */
public class ViewFaultNoticeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // The key under which the FaultInfo is stored does not matter. With no extras the loop
        // runs over an empty set, and if several FaultInfo extras exist, the last one visited
        // wins.
        for (String key : getIntent().getExtras() == null ? new java.util.HashSet<String>() : getIntent().getExtras().keySet()) {
            Object value = getIntent().getExtras().get(key);
            if (value instanceof FaultInfo) {
                text.setText(((FaultInfo) value).getContent());
            }
        }
        setContentView(text);
    }
}
