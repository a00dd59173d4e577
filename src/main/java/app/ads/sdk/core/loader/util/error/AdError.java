/*
 * Mutable error record for a failed ad load, holding a code and a message that are set directly or
 * copied from a MimoAdError. Several getters return the same two fields under different names.
 */
package app.ads.sdk.core.loader.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {
    public int code;
    public String message;

    public AdError() {
    }

    /**
     * Copies both fields at construction, so later changes to the source error are not seen here.
     */
    public AdError(MimoAdError error) {
        this.code = error.ERROR_CODE;
        this.message = error.ERROR_MSG;
    }

    /**
     * Returns the error code.
     */
    public int getAdIds() {
        return code;
    }

    public String getErrorMsg() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
