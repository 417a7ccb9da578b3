// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.user;

import com.calralia.exception.OXException;
import com.calralia.groupware.ldap.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host server's user service: the users of each context, kept in memory.
 */
public class UserService {

    private final Map<String, User> users = new HashMap<String, User>();

    public void addUser(int contextId, User user) {
        users.put(contextId + "/" + user.getId(), user);
    }

    public User getUser(int userId, int contextId) throws OXException {
        final User user = users.get(contextId + "/" + userId);
        if (null == user) {
            throw new OXException("User " + userId + " not found in context " + contextId);
        }
        return user;
    }
}
