// Stand-in for the program's HTTP servers (update download, event upload): a loopback-only server that serves the
// files put in it and keeps every request body it receives.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoopbackHttpServer {
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LoopbackHttpServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                if ("POST".equals(exchange.getRequestMethod())) {
                    received.add(exchange.getRequestURI().getPath() + " " + body.toString("UTF-8"));
                }
                byte[] file = files.get(exchange.getRequestURI().getPath());
                byte[] answer = file != null ? file : new byte[0];
                int code = file != null || "POST".equals(exchange.getRequestMethod()) ? 200 : 404;
                exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
