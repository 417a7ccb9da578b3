// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage;

/**
 * Stand-in for the host server's permission of one user or group on one file.
 */
public class FileStorageObjectPermission {

    private final int entity;
    private final boolean group;
    private final int permissions;

    public FileStorageObjectPermission(int entity, boolean group, int permissions) {
        this.entity = entity;
        this.group = group;
        this.permissions = permissions;
    }

    public int getEntity() {
        return entity;
    }

    public boolean isGroup() {
        return group;
    }

    public int getPermissions() {
        return permissions;
    }
}
