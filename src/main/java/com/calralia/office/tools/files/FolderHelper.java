/*
 * Gets the session's folder access from the host services. It reads the session user's own
 * permission on a folder as a three-entry array, so callers can test the levels without the
 * permission type.
 */
package com.calralia.office.tools.files;

import com.calralia.exception.OXException;
import com.calralia.file.storage.FileStoragePermission;
import com.calralia.file.storage.composition.IDBasedFolderAccess;
import com.calralia.file.storage.composition.IDBasedFolderAccessFactory;
import com.calralia.server.ServiceLookup;
import com.calralia.session.Session;

/**
 * Reads folders through the host's folder access.
 */
public class FolderHelper {

    // ---------------------------------------------------------------------
    private FolderHelper() { /*nothing todo*/ }

    // ---------------------------------------------------------------------
    public static IDBasedFolderAccess getFolderAccess(final ServiceLookup services, final Session session) {
        // The factory must have been registered in the lookup under its class.
        final IDBasedFolderAccessFactory factory = services.getService(IDBasedFolderAccessFactory.class);
        return factory.createAccess(session);
    }

    // ---------------------------------------------------------------------
    public static int[] getFolderPermissions(final IDBasedFolderAccess folderAccess, final String folderId) {
        // The session user's own levels to read, write and delete the folder's files, or null
        // when the folder or the user's permission on it cannot be read.
        try {
            // A storage failure and an absent permission both end in null, so every caller must
            // check for null before indexing. In the array, index 0 holds read, 1 holds write and
            // 2 holds delete.
            final FileStoragePermission permission = folderAccess.getOwnPermission(folderId);
            if (null != permission) {
                return new int[] { permission.getReadPermission(), permission.getWritePermission(), permission.getDeletePermission() };
            }
        } catch (final OXException e) {
            // no permissions to tell
        }
        return null;
    }

}
