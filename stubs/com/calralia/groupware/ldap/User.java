// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.groupware.ldap;

/**
 * Stand-in for the host server's user data.
 */
public class User {

    private final int id;
    private final String displayName;

    public User(int id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public int getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
