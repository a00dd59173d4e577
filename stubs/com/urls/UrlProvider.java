// Stand-in for the outside address book of web pages (not served): knows no address, so every page is "".
package com.urls;

public final class UrlProvider {
    private UrlProvider() {
    }

    public static String getUrl(String key) {
        return "";
    }
}
