package com.calralia.office.tools.user;

import com.calralia.realtime.packet.ID;

import java.util.HashMap;

import org.apache.commons.lang.Validate;

/**
 * {@link UserDataManager} handles different infos about the user
 * that manipulates the document.
 *
 */
public class UserDataManager {
    /*
     * Open questions:
     *
     * Does it make sense to have the data as sharedResources throughout
     * the cluster?
     * Are user only acting on one main specific node or can different
     * ones act at the same document at the same time and then we need
     * a global datastore again? The needed synchronization of the data
     * is done how?
     *
     */
    /**
     * A map for holding the UserData.
     */
    private HashMap<String, UserData> userDataMap;

    // in some cases the user is removed but the information
    // is still needed. So we keep the last known UserData
    // in a different place
    private UserData lastUserData;
    private String lastUserKey;

    /**
     * Initializes a new {@link UserDataManager}.
     */
    public UserDataManager() {
        super();

        userDataMap = new HashMap<String, UserData>();

        lastUserData = null;
        lastUserKey = null;
    }

    /**
     * Returns the UserData for a given user.
     *
     * @param rtId The realtime Id of the user.
     *
     * @return The UserData of the user or null if not found.
     */
    public final synchronized UserData getUserData(final ID rtId) {
        // A null id fails here with IllegalArgumentException. All public methods lock this
        // instance.
        Validate.notNull(rtId);

        final String key = rtId.toString();

        // The last-user fallback is only consulted when the map is empty. While other users
        // remain, a removed user yields null.
        if (!userDataMap.isEmpty()) {
            return userDataMap.get(key);
        }

        // lastUserKey is null until a removal empties the map, and equalsIgnoreCase(null) is
        // false, so nothing matches before then.
        if (key.equalsIgnoreCase(lastUserKey)) {
            return lastUserData;
        }
        return null;
    }

    /**
     * Add a new user into the userData. After this call the information about the user
     * could be queried.
     *
     * @param rtId The realtime Id of the user to add.
     * @param userData The UserData to add for this user.
     */
    public synchronized void addUser(final ID rtId, final UserData userData) {
        Validate.notNull(rtId);

        // An existing entry for the same id is replaced. A null userData is stored as given.
        userDataMap.put(rtId.toString(), userData);
    }

    /**
     * Removes the user and all its information.
     *
     * @param rtId The realtime Id of the user.
     */
    public synchronized void removeUser(final ID rtId) {
        Validate.notNull(rtId);

        final UserData userData = userDataMap.remove(rtId.toString());

        // Only the removal that empties the map records the last user. Removing an unknown id
        // while the map is already empty overwrites the saved data with null.
        if (userDataMap.isEmpty()) {
            lastUserData = userData;
            lastUserKey = rtId.toString();
        }
    }
}
