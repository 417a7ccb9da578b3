package com.calralia.server;

/**
 * Stand-in for the host server's service lookup: hands out the services registered by the host.
 */
public interface ServiceLookup {

    <S> S getService(Class<? extends S> clazz);
}
