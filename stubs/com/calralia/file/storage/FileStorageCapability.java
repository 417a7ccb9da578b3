// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage;

/**
 * Stand-in for the host server's file storage capabilities.
 */
public enum FileStorageCapability {
    EFFICIENT_RETRIEVAL, FILE_VERSIONS, PERSISTENT_IDS, IGNORABLE_VERSION
}
