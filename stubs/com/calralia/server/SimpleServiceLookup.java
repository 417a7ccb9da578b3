// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.server;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host server's service registry: a map from the service class to the service.
 */
public class SimpleServiceLookup implements ServiceLookup {

    private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    public <S> void addService(Class<S> clazz, S service) {
        services.put(clazz, service);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S> S getService(Class<? extends S> clazz) {
        return (S) services.get(clazz);
    }
}
