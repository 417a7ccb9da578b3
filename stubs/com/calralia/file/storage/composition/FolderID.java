// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage.composition;

import org.apache.commons.lang.Validate;

/**
 * Stand-in for the host server's composite folder id. Its plain form is
 * "&lt;service&gt;/&lt;account&gt;/&lt;folder&gt;", for example "disk/0/documents".
 */
public class FolderID {

    private final String service;
    private final String accountId;

    public FolderID(String folderId) {
        final String[] parts = folderId.split("/", 3);
        Validate.isTrue(parts.length == 3, "Not a folder id: " + folderId);
        service = parts[0];
        accountId = parts[1];
    }

    public String getService() {
        return service;
    }

    public String getAccountId() {
        return accountId;
    }
}
