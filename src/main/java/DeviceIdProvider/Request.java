/*
 * Holds a URL and ordered headers for a GET request. The Builder collects them, and build copies
 * the header map, so later changes to the builder do not reach requests already built.
 */
package DeviceIdProvider;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HTTP GET request: its address and headers, made by {@link Builder}. */
public class Request {
    public final String url;
    public final Map<String, String> headers;

    Request(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** Builds a {@link Request}. */
    public static class Builder {
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // A repeated name replaces the earlier value but keeps the position where it was first
            // inserted.
            headers.put(name, value);
            return this;
        }

        public Request build() {
            return new Request(url, new LinkedHashMap<>(headers));
        }
    }
}
