/*
 * Holds an error code and message, either copied from a MimoAdError's ERROR_CODE and ERROR_MSG
 * fields or left at the defaults of -1 and an empty string, with plain getters and setters.
 */
package app.ad.mimo.sdk.track.report.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class ErrorInfo {

    public int errorCode;
    public String errorMsg;

    public void setErrorMsg(String str) {
        this.errorMsg = str;
    }

    public void setErrorCode(int i) {
        this.errorCode = i;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public ErrorInfo(MimoAdError mimoAdError) {
        // The -1 and empty defaults are overwritten at once by the error's own fields on the next
        // two lines.
        this.errorCode = -1;
        this.errorMsg = "";
        this.errorCode = mimoAdError.ERROR_CODE;
        this.errorMsg = mimoAdError.ERROR_MSG;
    }

    public ErrorInfo() {
        this.errorCode = -1;
        this.errorMsg = "";
    }
}
