// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.jslob;

import org.json.JSONObject;

/**
 * Stand-in for the host server's JSlob: a JSON tree of a user's settings.
 */
public interface JSlob {

    JSONObject getJsonObject();
}
