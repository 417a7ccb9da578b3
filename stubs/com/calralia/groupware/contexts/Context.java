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
