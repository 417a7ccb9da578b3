// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.server;

/**
 * Stand-in for the host server's service lookup: hands out the services registered by the host.
 */
public interface ServiceLookup {

    <S> S getService(Class<? extends S> clazz);
}
