/*
 * Makes little-endian views over part of a buffer without copying bytes; readSlice also moves the
 * source forward.
 */
package com.xiaomi.gamecenter.channel.st.qw;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 小端缓冲区的切片。
 */
public final class ByteBufferUtils {
    private ByteBufferUtils() {
    }

    /**
     * start and end are absolute positions. The limit is set first, so a start past the old limit
     * is accepted when start <= end; the source buffer's own position and limit stay unchanged.
     */
    public static ByteBuffer slice(ByteBuffer buf, int start, int end) {
        ByteBuffer copy = buf.duplicate();
        copy.limit(end);
        copy.position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Example: source at position 10 with size 4 returns bytes 10 to 13 and leaves the source at
     * 14.
     */
    public static ByteBuffer readSlice(ByteBuffer buf, int size) {
        ByteBuffer result = slice(buf, buf.position(), buf.position() + size);
        buf.position(buf.position() + size);
        return result;
    }
}
