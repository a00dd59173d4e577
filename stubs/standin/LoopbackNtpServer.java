// Stand-in for an NTP time server: answers SNTP client requests on loopback UDP port 123 with this machine's clock
// moved by a set offset.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class LoopbackNtpServer extends Thread {
    private static final long SECONDS_1900_TO_1970 = 0x83AA7E80L;
    public final long offsetMillis;
    private final DatagramSocket socket;

    public LoopbackNtpServer(long offsetMillis) throws IOException {
        this.offsetMillis = offsetMillis;
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 123));
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                long now = System.currentTimeMillis() + offsetMillis;
                System.arraycopy(buffer, 40, buffer, 24, 8);
                buffer[0] = 0x1C; // LI 0, version 3, mode 4 (server)
                // Beyond stratum 1, no reference id, root delay, root dispersion or reference
                // timestamp is written, so those bytes keep whatever the request carried.
                buffer[1] = 1;
                // Unlike a real NTP server, receive and transmit timestamps come from one clock
                // reading, so the reply shows no time spent in the server.
                write(buffer, 32, now);
                write(buffer, 40, now);
                socket.send(new DatagramPacket(buffer, buffer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void write(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000L + SECONDS_1900_TO_1970;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    public void close() {
        socket.close();
    }
}
