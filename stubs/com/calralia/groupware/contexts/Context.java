// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.groupware.contexts;

/**
 * Stand-in for the host server's context, the tenant that users belong to.
 */
public class Context {

    private final int contextId;

    public Context(int contextId) {
        this.contextId = contextId;
    }

    public int getContextId() {
        return contextId;
    }
}
