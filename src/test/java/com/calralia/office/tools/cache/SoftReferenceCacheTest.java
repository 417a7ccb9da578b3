/*
 * Checks that SoftReferenceCache removes an entry when it is read.
 */
package com.calralia.office.tools.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SoftReferenceCacheTest {

    @Test
    public void handsOutAnEntryOnce() {
        final SoftReferenceCache<String, String> cache = new SoftReferenceCache<String, String>();
        cache.setCacheEntry("key", "item");
        assertEquals(1, cache.size());
        assertEquals("item", cache.getCacheEntry("key"));
        // The first read took the entry out, so the second gets null and the size drops to 0.
        assertNull(cache.getCacheEntry("key"));
        assertEquals(0, cache.size());
    }
}
