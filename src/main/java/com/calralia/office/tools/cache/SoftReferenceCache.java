package com.calralia.office.tools.cache;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * {@link SoftReferenceCache}
 *
 * @param <K> key type of cache entries
 * @param <V> value type of cache entries
 *
 * Simple cache implementation for storing object references
 * with soft references to the real objects.
 *
 * This is a very simple implementation for caching key->item pairs; no reference counting or other strategies to
 * delete old cache entries are provided.
 */

public class SoftReferenceCache<K, V> {
    /**
     * Also counts entries whose items may already have been collected.
     */
    public int size() {
        return m_hashMap.size();
    }

    public void setCacheEntry(K key, V item) {
        final SoftReference<V> softRef = new SoftReference<V>(item);
        m_hashMap.put(key, softRef);
    }

    /**
     * Removes the entry, so each item can be fetched only once. Returns null when the key is
     * absent or the item was collected.
     */
    public V getCacheEntry(K key) {
        final SoftReference<V> softRef = m_hashMap.remove(key);
        if (null == softRef) {
            return null;
        }
        return softRef.get();
    }

    private HashMap<K, SoftReference<V> > m_hashMap = new HashMap<K, SoftReference<V> >();
}
