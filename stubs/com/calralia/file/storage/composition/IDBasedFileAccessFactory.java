// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage.composition;

import com.calralia.file.storage.DefaultFile;
import com.calralia.file.storage.FileStorageCapability;
import com.calralia.file.storage.FileStoragePermission;
import com.calralia.session.Session;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host server's file storage: one in-memory store of folders and files behind
 * every access that this factory creates. The caller sets up the folders with each user's
 * permission, and the capabilities that the storage supports.
 */
public class IDBasedFileAccessFactory {

    final EnumSet<FileStorageCapability> capabilities = EnumSet.noneOf(FileStorageCapability.class);
    final Map<String, Map<Integer, FileStoragePermission>> folders = new HashMap<String, Map<Integer, FileStoragePermission>>();
    final Map<String, DefaultFile> files = new LinkedHashMap<String, DefaultFile>();
    int lastFileId = 0;

    public IDBasedFileAccessFactory(FileStorageCapability... capabilities) {
        this.capabilities.addAll(Arrays.asList(capabilities));
    }

    /**
     * Adds the folder, if it is new, and gives the user the permission on it.
     */
    public synchronized void addFolder(String folderId, int userId, FileStoragePermission permission) {
        folders.computeIfAbsent(folderId, k -> new HashMap<Integer, FileStoragePermission>()).put(userId, permission);
    }

    public IDBasedFileAccess createAccess(Session session) {
        return new IDBasedFileAccess(this, session);
    }
}
