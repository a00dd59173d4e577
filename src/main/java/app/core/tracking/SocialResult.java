package app.core.tracking;

import java.util.HashMap;

/** The result a social agent hands back: whether it succeeded and its fields. */
public class SocialResult {
    private final boolean success;
    private final HashMap<String, String> data;

    public SocialResult(boolean success, HashMap<String, String> data) {
        this.success = success;
        this.data = data == null ? new HashMap<String, String>() : data;
    }

    public boolean isSuccess() {
        return success;
    }

    public HashMap<String, String> getData() {
        return data;
    }

    /** Copies the fields into the given map. */
    public void putInto(HashMap<String, String> target) {
        target.putAll(data);
    }
}
