// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.session;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the host server's session service: the live sessions by their id.
 */
public class SessionRegistry {

    private static final SessionRegistry INSTANCE = new SessionRegistry();

    private final ConcurrentHashMap<String, Session> sessions = new ConcurrentHashMap<String, Session>();

    public static SessionRegistry getInstance() {
        return INSTANCE;
    }

    public void addSession(Session session) {
        sessions.put(session.getSessionID(), session);
    }

    /**
     * Returns the live session with the given id, or null when there is none.
     */
    public Session getSession(String sessionId) {
        return sessions.get(sessionId);
    }
}
