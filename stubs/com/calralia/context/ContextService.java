// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.context;

import com.calralia.exception.OXException;
import com.calralia.groupware.contexts.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host server's context service: the known contexts, kept in memory.
 */
public class ContextService {

    private final Map<Integer, Context> contexts = new HashMap<Integer, Context>();

    public void addContext(Context context) {
        contexts.put(context.getContextId(), context);
    }

    public Context getContext(int contextId) throws OXException {
        final Context context = contexts.get(contextId);
        if (null == context) {
            throw new OXException("Context " + contextId + " not found");
        }
        return context;
    }
}
