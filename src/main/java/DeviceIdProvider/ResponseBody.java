package DeviceIdProvider;

import java.io.InputStream;

/** A response's body: its stream and its declared length (-1 when unknown). */
public class ResponseBody {
    private final InputStream stream;
    private final long length;

    ResponseBody(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    public long contentLength() {
        return length;
    }

    public InputStream byteStream() {
        return stream;
    }
}
