// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.log;

import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the host server's logging: hands on to commons-logging.
 */
public class Log {

    public static org.apache.commons.logging.Log loggerFor(Class<?> clazz) {
        return LogFactory.getLog(clazz);
    }
}
