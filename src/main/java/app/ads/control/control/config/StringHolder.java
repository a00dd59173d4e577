/*
 * Mutable box for one cached config string; setCachedValue overwrites it and accepts null.
 */
package app.ads.control.control.config;

/**
 * 缓存的配置文本
 */
public class StringHolder {
    public String cachedValue;

    public void setCachedValue(String value) {
        cachedValue = value;
    }
}
