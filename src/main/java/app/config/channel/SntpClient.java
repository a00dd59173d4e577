/*
 * Asks an NTP server for the time over UDP and works out how far the local clock is off.
 * queryServer sends one 48-byte client packet stamped with the local time and reads the reply into
 * the same buffer. It checks the reply with validate, then stores the offset, the corrected time
 * and the elapsed-realtime tick that time refers to. The getters return what the last successful
 * query stored; a failed query returns false and leaves those values unchanged.
 */
package app.config.channel;

import com.xiaomi.onetrack.util.Logger2;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class SntpClient {

    /**
     * Thrown by validate for a reply that fails a check; queryServer catches it like any other
     * exception.
     */
    public static class InvalidServerReplyException extends Exception {

        public InvalidServerReplyException(String message) {
            super(message);
        }
    }

    /**
     * Milliseconds to add to the local clock to reach server time, from the last successful query.
     */
    public long clockOffset;
    /**
     * Server-corrected wall time in milliseconds at the moment given by ntpTimeReference.
     */
    public long ntpTime;
    /**
     * SystemClock.elapsedRealtime value at the moment the reply arrived.
     */
    public long ntpTimeReference;

    public long getClockOffset() {
        return clockOffset;
    }

    public long getNtpTime() {
        return ntpTime;
    }

    /**
     * Rejects leap indicator 3 (clock not synchronized), any mode other than server (4) or
     * broadcast (5), stratum 0 or above 15, and a zero transmit timestamp.
     */
    public static void validate(byte leap, byte mode, int stratum, long transmitTimestamp) throws InvalidServerReplyException {
        if (leap == 3)
            throw new InvalidServerReplyException(Base64DecryptUtils.decrypt(new byte[]{}, 8));
        if (mode != 4 && mode != 5)
            throw new InvalidServerReplyException(HexDecryptUtils.decrypt(new byte[]{}, 220) + mode);
        if (stratum == 0 || stratum > 15)
            throw new InvalidServerReplyException(HexDecryptUtils.decrypt(new byte[]{}, 44) + stratum);
        if (transmitTimestamp == 0)
            throw new InvalidServerReplyException(Base64DecryptUtils.decrypt(new byte[]{}, 148));
    }

    /**
     * Writes a Java millisecond time as a big-endian 64-bit NTP timestamp, 32 bits of seconds
     * since 1900 followed by 32 bits of fraction; a time of zero writes eight zero bytes.
     */
    public final void writeTimestamp(byte[] buffer, int offset, long currentTimeMillis) {
        if (currentTimeMillis == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x0);
        } else {
            long seconds = currentTimeMillis / 1000L;
            long milliseconds = currentTimeMillis - seconds * 1000L;


            seconds += 0x83AA7E80L; // 0x83AA7E80 is number of seconds between 1900 and 1970


            // Scales milliseconds to units of 1/2^32 second; for example, 500 ms gives 0x80000000.
            long fractions = milliseconds * 0x100000000L / 1000L;


            buffer[offset++] = (byte) (seconds >> 24);
            buffer[offset++] = (byte) (seconds >> 16);
            buffer[offset++] = (byte) (seconds >> 8);
            buffer[offset++] = (byte) (seconds >> 0);

            buffer[offset++] = (byte) (fractions >> 24);
            buffer[offset++] = (byte) (fractions >> 16);
            buffer[offset++] = (byte) (fractions >> 8);


            // The lowest fraction byte gets a random value instead of the real one; each unit is
            // about 1/2^32 s, so this changes the time by well under a microsecond.
            buffer[offset++] = (byte) (Math.random() * 255.0);
        }
    }

    public boolean queryServer(String ntpHost, int responseTimeOutMills) {
        DatagramSocket datagramSocket = null;
        try {
            InetAddress inetAddress = InetAddress.getByName(ntpHost);

            datagramSocket = new DatagramSocket();

            // Without a timeout, receive would block forever when no reply comes; with it, receive
            // throws and the method returns false.
            datagramSocket.setSoTimeout(responseTimeOutMills);


            byte[] buffer = new byte[48];
            // Port 123 is the standard NTP port.
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, inetAddress, 123);


            // LI = 0, version = 3, mode = 3 (client)
            buffer[0] = 0x1B;


            // Wall time is read once, and later times come from elapsedRealtime ticks, so a
            // wall-clock change during the exchange does not skew the result.
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            // Offset 40 is the transmit field; the server copies it into the originate field at
            // offset 24 of its reply, which is read back below.
            writeTimestamp(buffer, 40, requestTime);


            datagramSocket.send(request);


            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            // The reply overwrites the request in the same buffer.
            datagramSocket.receive(response);


            long responseTicks = SystemClock.elapsedRealtime();
            // Example: a request sent at wall time T with 80 ms elapsed until the reply gives
            // responseTime T+80.
            long responseTime = requestTime + (responseTicks - requestTicks);


            // The top two bits of byte 0 hold the leap indicator and the lowest three hold the
            // mode.
            byte leap = (byte) ((buffer[0] >> 6) & 0x3);

            byte mode = (byte) (buffer[0] & 0x7);

            // Masking with 0xff reads the byte as unsigned, from 0 to 255.
            int stratum = (int) buffer[1] & 0xff;

            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);


            validate(leap, mode, stratum, transmitTime);


            // Local elapsed time minus the time the server held the packet; for example, 100 ms
            // elapsed locally with 10 ms on the server gives 90.
            long roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            // Example: originate 1000, receive 1550, transmit 1560 and response 1110 give (550 +
            // 450) / 2 = 500, meaning the local clock is 500 ms behind.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            Logger2.log(LogConfig.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 113) + inetAddress.toString() + HexDecryptUtils.decrypt(new byte[]{}, 133) + roundTripTime);

            Logger2.log(LogConfig.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 132) + roundTripTime + Base64DecryptUtils.decrypt(new byte[]{}, 222) + HexDecryptUtils.decrypt(new byte[]{}, 91) + clockOffset + Base64DecryptUtils.decrypt(new byte[]{}, 81));

            this.clockOffset = clockOffset;
            // The corrected time refers to the moment the reply arrived, which ntpTimeReference
            // records.
            ntpTime = responseTime + clockOffset;
            ntpTimeReference = responseTicks;

            return true;
        } catch (Exception e) {
            Logger2.log(LogConfig.TAG, HexDecryptUtils.decrypt(new byte[]{}, 239) + ntpHost + Base64DecryptUtils.decrypt(new byte[]{}, 112) + e.getMessage());
            return false;
        } finally {
            // Closes the socket on both the success and the failure path.
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
    }

    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    // Reads a big-endian unsigned 32-bit value
    public final long readUnsignedInt(byte[] buffer, int offset) {
        int b0 = buffer[offset];
        int b1 = buffer[offset + 1];
        int b2 = buffer[offset + 2];
        int b3 = buffer[offset + 3];

        // Has the same effect as masking with 0xff: for example, byte -1 (0xFF) becomes 128 + 127
        // = 255.
        if ((b0 & 0x80) == 0x80) b0 = 128 + (b0 & 0x7f);
        if ((b1 & 0x80) == 0x80) b1 = 128 + (b1 & 0x7f);
        if ((b2 & 0x80) == 0x80) b2 = 128 + (b2 & 0x7f);
        if ((b3 & 0x80) == 0x80) b3 = 128 + (b3 & 0x7f);

        // Shifting in a long keeps values at or above 2^31 positive; for example, bytes FF FF FF
        // FF give 4294967295.
        return ((long) b0 << 24) + ((long) b1 << 16) + ((long) b2 << 8) + (long) b3;
    }

    // Converts an NTP timestamp to Java milliseconds
    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fractions = readUnsignedInt(buffer, offset + 4);
        // An all-zero timestamp stays 0 instead of becoming a negative time before 1970, which
        // lets validate reject an empty transmit field. Example: seconds 0x83AA7E80 with fraction
        // 0x80000000 read as 500 ms after the 1970 epoch.
        return seconds == 0 && fractions == 0 ? 0 : ((seconds - 0x83AA7E80L) * 1000L + (fractions * 1000L) / 0x100000000L);
    }
}
