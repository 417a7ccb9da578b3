// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.realtime.packet;

import org.apache.commons.lang.Validate;

/**
 * Stand-in for the host server's realtime id. Its plain textual form is
 * "&lt;session id&gt;/&lt;resource&gt;": the id of the session that the realtime id belongs to,
 * then after the first "/" its resource part.
 */
public class ID {

    private final String id;
    private final String session;
    private final String resource;

    public ID(String id) {
        final int pos = id.indexOf('/');
        Validate.isTrue(pos > 0, "Not a realtime id: " + id);
        this.id = id;
        this.session = id.substring(0, pos);
        this.resource = id.substring(pos + 1);
    }

    public String toSession() {
        return session;
    }

    public String getResource() {
        return resource;
    }

    @Override
    public String toString() {
        return id;
    }
}
