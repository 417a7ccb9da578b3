/*
 * Static helpers that read the session ID, user ID and context ID from a session and, through a
 * ServiceLookup, fetch the matching user or context record. Arguments and results are checked with
 * Commons Lang Validate, which throws IllegalArgumentException with the given message.
 * dumpSessionToString instead builds diagnostic text and never throws for a bad session.
 */
package com.calralia.office.tools;

import com.calralia.context.ContextService;
import com.calralia.groupware.contexts.Context;
import com.calralia.groupware.ldap.User;
import com.calralia.server.ServiceLookup;
import com.calralia.session.Session;
import com.calralia.session.SessionRegistry;
import com.calralia.user.UserService;

import org.apache.commons.lang.Validate;

//=============================================================================
public class SessionUtils {

	/**
	 * The private constructor stops instances from being created, since every member is static.
	 */
	private SessionUtils() {
	}

	//-------------------------------------------------------------------------
	public static String getSessionId(Session aSession) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");

		String sId = aSession.getSessionID();
		// A null or empty session ID is rejected, so callers always get a non-empty string.
		Validate.notEmpty(sId, "Invalid session ID.");

		return sId;
	}

	//-------------------------------------------------------------------------
	public static int getUserId(Session aSession) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");

		return aSession.getUserId();
	}

	//-------------------------------------------------------------------------
	public static int getUserId(String sSessionId) throws Exception {

		Validate.notEmpty(sSessionId, "Invalid argument 'sessionId'.");

		// Resolves the ID through the global registry. An unknown ID fails with a message that
		// names it.
		final Session aSession = SessionRegistry.getInstance().getSession(sSessionId);
		Validate.notNull(aSession, "Unknown session '" + sSessionId + "'.");

		return getUserId(aSession);
	}

	//-------------------------------------------------------------------------
	public static int getContextId(Session aSession) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");

		return aSession.getContextId();
	}

	//-------------------------------------------------------------------------
	public static String getUserIdString(Session aSession) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");

		// The user ID becomes its decimal text, so 42 gives "42".
		return Integer.toString(getUserId(aSession));
	}

	//-------------------------------------------------------------------------
	public static String getContextIdString(Session aSession) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");

		return Integer.toString(getContextId(aSession));
	}

	//-------------------------------------------------------------------------
	public static User getUserInfo(Session aSession, ServiceLookup aServiceLookup) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");
		Validate.notNull(aServiceLookup, "Invalid argument 'serviceLookup'.");

		// Both services must be registered. Otherwise the IllegalArgumentException names the
		// missing service class.
		final UserService aUserService = aServiceLookup.getService(UserService.class);
		final ContextService aContextService = aServiceLookup.getService(ContextService.class);
		Validate.notNull(aUserService, "Miss service '" + UserService.class.getName() + "'.");
		Validate.notNull(aContextService, "Miss service '" + ContextService.class.getName() + "'.");

        // User and context IDs both come from the session, so this returns the session's own user.
        final int nUserId = getUserId(aSession);
        final int nContextId = getContextId(aSession);

		return aUserService.getUser(nUserId, nContextId);
	}

    //-------------------------------------------------------------------------
    public static User getUserInfo(Session aSession, int nUserId, ServiceLookup aServiceLookup) throws Exception {

        Validate.notNull(aSession, "Invalid argument 'session'.");
        Validate.notNull(aServiceLookup, "Invalid argument 'serviceLookup'.");

        final UserService aUserService = aServiceLookup.getService(UserService.class);
        final ContextService aContextService = aServiceLookup.getService(ContextService.class);
        Validate.notNull(aUserService, "Miss service '" + UserService.class.getName() + "'.");
        Validate.notNull(aContextService, "Miss service '" + ContextService.class.getName() + "'.");

        // The user ID comes from the caller but the context still comes from the session, so the
        // user is looked up inside the session's context.
        final int nContextId = getContextId(aSession);

        return aUserService.getUser(nUserId, nContextId);
    }

	//-------------------------------------------------------------------------
	public static Context getContextInfo(Session aSession, ServiceLookup aServiceLookup) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");
		Validate.notNull(aServiceLookup, "Invalid argument 'serviceLookup'.");

		final ContextService aContextService = aServiceLookup.getService(ContextService.class);
		Validate.notNull(aContextService, "Miss service '" + ContextService.class.getName() + "'.");

        // The context record is looked up by the session's context ID alone.
        final int nContextId = getContextId(aSession);

		return aContextService.getContext(nContextId);
	}

	//-------------------------------------------------------------------------
	public static String getUserDisplayName(Session aSession, ServiceLookup aServiceLookup) throws Exception {

		Validate.notNull(aSession, "Invalid argument 'session'.");
		Validate.notNull(aServiceLookup, "Invalid argument 'serviceLookup'.");

		final User aUser = getUserInfo(aSession, aServiceLookup);
		final String sName = aUser.getDisplayName();
		// A user with a null or empty display name makes this throw rather than return an empty
		// name.
		Validate.notEmpty(sName, "Was not able to retrieve users display name from given session.");

		return sName;
	}

	//-------------------------------------------------------------------------
	public static String dumpSessionToString(Session session) {
		// A StringBuffer with room for 256 characters holds the dump.
		StringBuffer sDump = new StringBuffer(256);

		sDump.append("#### =================================================\n");
		sDump.append("#### session dump :                                   \n");
		// Each field has its own try, so a getter that throws drops only its own line. With a null
		// session the dump still comes out, showing "session : null" and the frame lines.
		try {
			sDump.append("#### session      : " + session + "\n");
		} catch (Throwable ignore) {}
		try {
			sDump.append("#### login        : " + session.getLogin() + "\n");
		} catch (Throwable ignore) {}
		try {
			sDump.append("#### login name   : " + session.getLoginName() + "\n");
		} catch (Throwable ignore) {}
		try {
			sDump.append("#### user login   : " + session.getUserlogin() + "\n");
		} catch (Throwable ignore) {}
		try {
			sDump.append("#### user id      : " + session.getUserId() + "\n");
		} catch (Throwable ignore) {}
		try {
			sDump.append("#### context id   : " + session.getContextId() + "\n");
		} catch (Throwable ignore) {}
		// The closing line is written after all fields, whatever they gave.
		sDump.append("#### =================================================\n");

		return sDump.toString();
	}
}
