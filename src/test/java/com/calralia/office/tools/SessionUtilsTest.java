/*
 * Checks SessionUtils. Ids and the text dump are read straight from the session, while users,
 * display names and the context are read through the host services. It also checks the errors for
 * an empty display name and for a missing service.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calralia.groupware.ldap.User;
import com.calralia.server.SimpleServiceLookup;
import com.calralia.session.Session;
import com.calralia.user.UserService;

import org.junit.Test;

public class SessionUtilsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh host and session.
     */
    private final TestHost host = new TestHost();

    @Test
    public void readsIdsAndDumpsTheSession() throws Exception {
        assertEquals(host.session.getSessionID(), SessionUtils.getSessionId(host.session));
        assertEquals(TestHost.ANNA, SessionUtils.getUserId(host.session));
        assertEquals("3", SessionUtils.getUserIdString(host.session));
        assertEquals("1", SessionUtils.getContextIdString(host.session));
        // Each dump line starts with "#### ", pads its label to a fixed width and ends with a
        // newline.
        final String dump = SessionUtils.dumpSessionToString(host.session);
        assertTrue(dump, dump.contains("#### login        : anna@example\n"));
        assertTrue(dump, dump.contains("#### user login   : anna\n"));
        assertTrue(dump, dump.contains("#### context id   : 1\n"));
    }

    @Test
    public void readsUsersAndContextThroughTheServices() throws Exception {
        assertEquals("Anna", SessionUtils.getUserInfo(host.session, host.services).getDisplayName());
        // Given a user id, the lookup reads that user in the session's context instead of the
        // session user.
        assertEquals("Ben", SessionUtils.getUserInfo(host.session, TestHost.BEN, host.services).getDisplayName());
        assertEquals("Anna", SessionUtils.getUserDisplayName(host.session, host.services));
        assertSame(host.context, SessionUtils.getContextInfo(host.session, host.services));

        // User 5 gets an empty display name in context 1, which the session built below refers to.
        host.services.getService(UserService.class).addUser(1, new User(5, ""));
        try {
            SessionUtils.getUserDisplayName(new Session("s5", 5, 1, "nameless", "nameless"), host.services);
            fail("an empty display name must fail");
        } catch (IllegalArgumentException e) {
            // expected
        }
        try {
            SessionUtils.getContextInfo(host.session, new SimpleServiceLookup());
            fail("a missing service must fail");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().contains("ContextService"));
        }
    }
}
