// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.jslob;

import org.json.JSONObject;

/**
 * Stand-in for the host server's plain JSlob.
 */
public class DefaultJSlob implements JSlob {

    private final JSONObject jsonObject;

    public DefaultJSlob(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
