/*
 * Checks that TimeSpanLogger logs at the given level only when the stopwatch's elapsed time
 * exceeds the limit, with %t replaced by the milliseconds.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calralia.office.tools.logging.ELogLevel;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.junit.Test;

public class TimeSpanLoggerTest {

    @Test
    public void logsOnlySpansOverTheLimit() {
        final List<String> logged = new ArrayList<String>();
        // The proxy records every Log call as the method name plus the first argument.
        final Log logger = (Log) Proxy.newProxyInstance(Log.class.getClassLoader(), new Class<?>[] { Log.class },
            (proxy, method, args) -> logged.add(method.getName() + " " + args[0]));
        final EasyStopWatch stopWatch = new EasyStopWatch();
        stopWatch.start();

        // A limit of -1 is below any elapsed time, so one warn line is logged.
        TimeSpanLogger.checkAndLogElapsedTime(logger, ELogLevel.WARNING, stopWatch, -1, "save took %t ms");
        assertEquals(1, logged.size());
        assertTrue(logged.get(0), logged.get(0).matches("warn save took \\d+ ms"));

        // Long.MAX_VALUE is never exceeded, so nothing more is logged.
        TimeSpanLogger.checkAndLogElapsedTime(logger, ELogLevel.TRACE, stopWatch, Long.MAX_VALUE, "save took %t ms");
        assertEquals(1, logged.size());
    }
}
