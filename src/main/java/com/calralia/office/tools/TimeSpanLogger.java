/*
 * Stops a stopwatch and, if the elapsed time is above a limit, logs a message at the chosen level.
 * The first "%t" in the message is replaced by the elapsed time. The watch is then restarted, so
 * repeated calls each measure the span since the previous call.
 */
package com.calralia.office.tools;

import com.calralia.office.tools.logging.ELogLevel;

import org.apache.commons.logging.Log;

//=============================================================================
public class TimeSpanLogger {

    static private final String timePlaceholder = "%t";

    static public void checkAndLogElapsedTime(Log logger, ELogLevel logLevel, EasyStopWatch stopWatch, long maxTime, String message) {
        // If the logger, stopwatch or message is null, nothing happens and the watch is not
        // restarted either.
        if (null != logger && null != stopWatch && null != message) {
            final long elapsedTime = stopWatch.stop();
            // A time equal to the limit is not logged, only a greater one.
            if (elapsedTime > maxTime) {
                try {
                    // Only the first placeholder is replaced. With 250 elapsed, "took %t ms"
                    // becomes "took 250 ms".
                    int pos = message.indexOf(timePlaceholder);
                    String logMessage = message;
                    if (pos >= 0) {
                        // The ten extra characters make room for the number's digits.
                        StringBuffer strBuf = new StringBuffer(message.length() + 10);
                        strBuf.append(message.substring(0, pos));
                        strBuf.append(elapsedTime);
                        strBuf.append(message.substring(pos + timePlaceholder.length()));
                        logMessage = strBuf.toString();
                    }
                    // ELogLevel.toInt gives 1 to 5 for error through trace, and any other value
                    // logs nothing.
                    switch (ELogLevel.toInt(logLevel)) {
                        case 1: // error
                            logger.error(logMessage);
                            break;
                        case 2: // warning
                            logger.warn(logMessage);
                            break;
                        case 3: // info
                            logger.info(logMessage);
                            break;
                        case 4: // debug
                            logger.debug(logMessage);
                            break;
                        case 5: // trace
                            logger.trace(logMessage);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // A failure while formatting or logging is reported as an error with its
                    // exception, and the watch is still restarted afterwards.
                    logger.error("RT connection: Exception caught while trying to output log message", e);
                }
            }
            // Reset and continue to use existing stopWatch
            stopWatch.start();
        }
    }
}
