// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host server's file metadata.
 */
public interface File {

    enum Field { ID, FOLDER_ID, FILENAME, FILE_MIMETYPE, VERSION }

    String getId();

    String getFolderId();

    String getFileName();

    String getTitle();

    String getFileMIMEType();

    long getFileSize();

    String getVersion();

    Date getCreated();

    Date getLastModified();

    int getCreatedBy();

    int getModifiedBy();

    Date getLockedUntil();

    Map<String, Object> getMeta();

    List<FileStorageObjectPermission> getObjectPermissions();
}
