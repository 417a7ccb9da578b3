/*
 * Checks IDUtils against a TestHost's live session: a real-time id made of a session id, a slash
 * and a resource resolves to that session's user, both as a string and as an ID.
 */
package com.calralia.office.tools.rt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.calralia.office.tools.TestHost;
import com.calralia.realtime.packet.ID;

import org.junit.Test;

public class IDUtilsTest {

    @Test
    public void findsTheUserOfALiveSession() throws Exception {
        final TestHost host = new TestHost();
        // The part before the slash is the session id. The rest, 'doc-17', is what getResourceId
        // returns.
        final String realTimeId = host.session.getSessionID() + "/doc-17";
        assertEquals(TestHost.ANNA, IDUtils.getUserIdFromRealTimeId(realTimeId));
        assertEquals(TestHost.ANNA, IDUtils.getUserIdFromRealTimeId(new ID(realTimeId)));
        // A null ID gives -1 rather than an exception, while a string naming an unknown session
        // throws IllegalArgumentException.
        assertEquals(-1, IDUtils.getUserIdFromRealTimeId((ID) null));
        assertEquals("doc-17", IDUtils.getResourceId(new ID(realTimeId)));
        assertNull(IDUtils.getResourceId(null));
        try {
            IDUtils.getUserIdFromRealTimeId("no-such-session/doc-17");
            fail("an unknown session must fail");
        } catch (IllegalArgumentException e) {
            // expected
        }
    }
}
