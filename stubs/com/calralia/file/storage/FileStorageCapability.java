package com.calralia.file.storage;

/**
 * Stand-in for the host server's file storage capabilities.
 */
public enum FileStorageCapability {
    EFFICIENT_RETRIEVAL, FILE_VERSIONS, PERSISTENT_IDS, IGNORABLE_VERSION
}
