package com.calralia.office.tools.rt;

import com.calralia.office.tools.SessionUtils;
import com.calralia.realtime.packet.ID;

public class IDUtils {

    /**
     * Parses the string into an ID and delegates. Any failure from the ID constructor or from the
     * session lookup propagates to the caller.
     */
    public static int getUserIdFromRealTimeId(String realTimeId)  throws Exception {
        return getUserIdFromRealTimeId(new ID(realTimeId));
    }

    /**
     * Extracts the user id from a given realtime id.
     *
     * @param realTimeId instance of the realtime id from which should extracted the user id. It can be null.
     * @return extracted user id from given realt time id. return -1 if rt id is null
     * @throws Exception is thrown if the session is invalid or something else.
     */
    public static int getUserIdFromRealTimeId(ID realTimeId)  throws Exception {
    	// -1 is the result for a null id, so callers must treat it as "no user" rather than as a
    	// valid user id.
    	int result = -1;

        if (null != realTimeId) {
        	// The user id comes from the session part of the ID. Exceptions from SessionUtils are
        	// not caught here.
        	final String session = realTimeId.toSession();
        	result = SessionUtils.getUserId(session);
        }

        return result;
    }

    /**
     * Extract the resource part from a given realtime id.
     *
     * @param realTimeId the realtime id from which the resource part should be extracted.
     *
     * @result the resource part from a realtime id or null if id was null.
     */
    public static String getResourceId(ID realTimeId) {
        return null != realTimeId ? realTimeId.getResource() : null;
    }
}
