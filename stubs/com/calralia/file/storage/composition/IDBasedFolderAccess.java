// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage.composition;

import com.calralia.exception.OXException;
import com.calralia.file.storage.FileStoragePermission;
import com.calralia.session.Session;

/**
 * Stand-in for the host server's folder access of one session.
 */
public class IDBasedFolderAccess {

    private final IDBasedFileAccess access;
    private final Session session;

    IDBasedFolderAccess(IDBasedFileAccess access, Session session) {
        this.access = access;
        this.session = session;
    }

    /**
     * Returns the session user's own permission on the folder, or null when the user has none.
     */
    public FileStoragePermission getOwnPermission(String folderId) throws OXException {
        return access.folderPermissions(folderId).get(session.getUserId());
    }
}
