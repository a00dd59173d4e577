/*
 * Creates one random UUID when the class is initialized and returns that same id for the whole
 * life of the process.
 */
package com.xiaomi.onetrack.util;

import java.util.UUID;

/**
 * 进程内的会话 id
 */
public class SessionManager {
    private static final SessionManager instance = new SessionManager();
    private final String sessionId = UUID.randomUUID().toString();

    public static SessionManager getInstance() {
        return instance;
    }

    public String getSessionId() {
        return sessionId;
    }
}
