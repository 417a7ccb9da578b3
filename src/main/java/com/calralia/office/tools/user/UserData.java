package com.calralia.office.tools.user;

import com.calralia.realtime.packet.ID;

/**
 * Immutable: every field is final and there are no setters, so an instance can be shared between
 * threads without locking.
 */
public class UserData {

    private final String folder_id;
    private final String file_id;
    private final String oldRTId;
    private final String session;
    private final String userRTId;

    /**
     * Initializes a new {@link UserData}.
     *
     * @param folder_id
     * @param file_id
     * @param oldRTId
     * @param session
     * @param rtid
     */
    public UserData(final String folder_id, final String file_id, final String oldRTId, final String session, final ID rtid) {
        super();
        this.folder_id = folder_id;
        this.file_id = file_id;
        this.oldRTId = oldRTId;
        this.session = session;
        // rtid must not be null, or this throws NullPointerException. Only its string form is
        // kept. This is the same form that UserDataManager uses as its map key.
        this.userRTId = rtid.toString();
    }

    /**
     * Gets the folderId
     *
     * @return The folderId
     */
    public final String getFolderId() {
        return folder_id;
    }

    /**
     * Gets the fileId
     *
     * @return The fileId
     */
    public final String getFileId() {
        return file_id;
    }

    /**
     * Gets the oldRTId
     *
     * @return The oldRTId
     */
    public final String getOldRTId() {
        return oldRTId;
    }

    /**
     * Gets the sessionId
     *
     * @return The sessionId
     */
    public final String getSessionId() {
        return session;
    }

    /**
     * Gets the userRTId
     *
     * @return The userRTId
     */
    public final String getUserRTId() {
        return userRTId;
    }
}
