// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage;

/**
 * Stand-in for the host server's file access constants: a file without an id is new, a version
 * of null is the current one.
 */
public interface FileStorageFileAccess {

    String NEW = null;

    String CURRENT_VERSION = null;

    enum SortDirection { DEFAULT }
}
