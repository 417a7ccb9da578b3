// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.session;

/**
 * Stand-in for the host server's session of a logged-in user. The login is what the user logged
 * in with ("anna@example"), the user login the user's name inside the context ("anna").
 */
public class Session {

    private final String sessionID;
    private final int userId;
    private final int contextId;
    private final String login;
    private final String userlogin;

    public Session(String sessionID, int userId, int contextId, String login, String userlogin) {
        this.sessionID = sessionID;
        this.userId = userId;
        this.contextId = contextId;
        this.login = login;
        this.userlogin = userlogin;
    }

    public String getSessionID() {
        return sessionID;
    }

    public int getUserId() {
        return userId;
    }

    public int getContextId() {
        return contextId;
    }

    public String getLogin() {
        return login;
    }

    public String getLoginName() {
        return login;
    }

    public String getUserlogin() {
        return userlogin;
    }

    @Override
    public String toString() {
        return "Session[" + sessionID + "]";
    }
}
