/*
 * Contract for issuing IDs and storing or fetching string items by ID.
 */
package com.calralia.office.tools.cache;

public interface ICache {
    public String newID() throws Exception;
    public void setCacheItem(String id, String item) throws Exception;
    public String getCacheItem(String id) throws Exception;
}
