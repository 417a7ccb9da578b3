package com.calralia.office.tools.actions;

/**
 * {@link RTActionParameters}
 *
 * This class provides all known Real-Time specific
 * keys, which are provided on a REST realtime command call
 *
 */

public class RTActionParameters {
        /*
         * HTTP request parameter
         */
        public static final String KEY_SESSION = "session";
        /**
         * These are the parameter names of the request, so changing one changes what callers must
         * send.
         */
        public static final String KEY_RTDATA = "rtdata";
        public static final String KEY_RTID = "rtid";
        public static final String KEY_OFFICE = "office";
}
