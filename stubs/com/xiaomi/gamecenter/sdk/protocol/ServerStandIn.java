// Stand-in for the game-center servers (init, fault notice, reward, notices): records each request it receives;
// no server is reachable here, so a request fails with IOException unless a test has put an answer for it.
package com.xiaomi.gamecenter.sdk.protocol;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServerStandIn {
    public static final List<String> received = new CopyOnWriteArrayList<>();
    public static final Map<String, String> answers = new ConcurrentHashMap<>();

    private ServerStandIn() {
    }

    public static String call(String path, String request) throws IOException {
        received.add(path + " " + request);
        String answer = answers.get(path);
        if (answer == null) {
            throw new IOException("no game-center server for " + path);
        }
        return answer;
    }
}
