/*
 * Appends event ids to one static list in call order. Only record holds the class lock; code that
 * reads or clears records directly through the public field does not.
 */
package sdk.core.common.api.report;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录协议页上的每次点击与展示
 */
public final class AgreementEvents {
    public static final List<String> records = new ArrayList<>();

    private AgreementEvents() {
    }

    public static synchronized void record(String id) {
        records.add(id);
    }
}
