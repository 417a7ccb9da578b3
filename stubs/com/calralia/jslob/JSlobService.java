// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.jslob;

import com.calralia.exception.OXException;
import com.calralia.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the host server's JSlob service: one JSON tree per context, user and id, kept in
 * memory. get hands out a copy and set stores a copy, as a real store does.
 */
public class JSlobService {

    private final Map<String, JSONObject> jslobs = new HashMap<String, JSONObject>();

    public synchronized JSlob get(String id, Session session) throws OXException {
        final JSONObject stored = jslobs.get(key(id, session));
        return new DefaultJSlob((null == stored) ? new JSONObject() : new JSONObject(stored.toMap()));
    }

    public synchronized void set(String id, JSlob jslob, Session session) throws OXException {
        jslobs.put(key(id, session), new JSONObject(jslob.getJsonObject().toMap()));
    }

    private static String key(String id, Session session) {
        return session.getContextId() + "/" + session.getUserId() + "/" + id;
    }
}
