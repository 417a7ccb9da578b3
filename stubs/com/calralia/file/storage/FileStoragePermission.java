// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage;

/**
 * Stand-in for the host server's permission of one user on a folder: the levels to see and
 * create in the folder (2 or more creates files), and to read, write and delete its files
 * (2 or 3 own files only, 4 or more every file).
 */
public class FileStoragePermission {

    private final int folder;
    private final int read;
    private final int write;
    private final int delete;

    public FileStoragePermission(int folder, int read, int write, int delete) {
        this.folder = folder;
        this.read = read;
        this.write = write;
        this.delete = delete;
    }

    public int getFolderPermission() {
        return folder;
    }

    public int getReadPermission() {
        return read;
    }

    public int getWritePermission() {
        return write;
    }

    public int getDeletePermission() {
        return delete;
    }
}
