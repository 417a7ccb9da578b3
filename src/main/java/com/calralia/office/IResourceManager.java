package com.calralia.office;

/**
 * Keeps the resources of a document; its implementation is handed in by the caller.
 */
public interface IResourceManager {

    /**
     * Adds base64 encoded data as a resource.
     *
     * @return the uid of the added resource, 0 when nothing was added.
     */
    public long addBase64(String data);
}
