/*
 * Wraps a delegate SSLSocketFactory and restricts the enabled protocols on the sockets it creates.
 * Each createSocket overload forwards to the delegate and passes the result through
 * applyProtocols. applyProtocols sets TLS_PROTOCOLS only when the socket is an SSLSocket. Cipher
 * suite queries go straight to the delegate.
 */
package ms.bd.o.nativelib;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Filled once at class load from a single native pblk.a call, so the array holds exactly one
     * entry.
     */
    public static final String[] TLS_PROTOCOLS = {(String) pblk.a(16777217, 0, 0L, "", new byte[0])};
    /**
     * Must be assigned before any method runs; while it is null, every call throws
     * NullPointerException.
     */
    public SSLSocketFactory delegate;

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return applyProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException, UnknownHostException {
        return applyProtocols(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return applyProtocols(this.delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return applyProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers over an already connected socket; autoClose is passed through to the delegate
        // unchanged.
        return applyProtocols(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    public final Socket applyProtocols(Socket socket) {
        // Plain non-TLS sockets are returned unchanged.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        }
        return socket;
    }
}
