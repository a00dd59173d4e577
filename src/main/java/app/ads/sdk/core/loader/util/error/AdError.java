package app.ads.sdk.core.loader.util.error;

public class AdError {
    public int code;
    public String message;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void feedAds(String message) {
        setMessage(message);
    }

    public String getMessage() {
        return message;
    }
}
