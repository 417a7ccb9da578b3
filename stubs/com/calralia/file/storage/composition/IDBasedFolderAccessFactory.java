// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage.composition;

import com.calralia.session.Session;

/**
 * Stand-in for the host server's folder access factory, over the folders of a file storage
 * stand-in.
 */
public class IDBasedFolderAccessFactory {

    private final IDBasedFileAccessFactory store;

    public IDBasedFolderAccessFactory(IDBasedFileAccessFactory store) {
        this.store = store;
    }

    public IDBasedFolderAccess createAccess(Session session) {
        return new IDBasedFolderAccess(store.createAccess(session), session);
    }
}
