/*
 * Checks DocRestoreID's text form, which is the resource id, "@", the resource part, ":" and the
 * creation time. It also checks parsing, equality and encoded resource parts.
 */
package com.calralia.office.tools.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DocRestoreIDTest {

    @Test
    public void writesAndParsesRestoreIds() {
        final DocRestoreID id = DocRestoreID.create("42", "doc", 1000L);
        assertEquals("42@doc:1000", id.toString());
        final DocRestoreID parsed = DocRestoreID.create("42@doc:1000");
        assertEquals(id, parsed);
        assertEquals(id.hashCode(), parsed.hashCode());
        assertEquals("42@doc", parsed.getResourceID());
        assertEquals(1000L, parsed.getCreated());
        // Only the creation time differs here, which is enough for inequality.
        assertNotEquals(id, DocRestoreID.create("42@doc", 1001L));

        // Input without the colon-separated time, or with an extra colon, is rejected.
        for (final String malformed : new String[] { "42@doc", "42@a:b:1000" }) {
            try {
                DocRestoreID.create(malformed);
                fail(malformed + " must be rejected");
            } catch (IllegalArgumentException e) {
                // expected
            }
        }
    }

    @Test
    public void encodedResourcePartsParseBack() {
        // The resource part contains ':', '@' and '/'. createWithEncode percent-encodes them, so
        // the string parses back to an equal id.
        final DocRestoreID id = DocRestoreID.createWithEncode("42", "drive:folder/doc@1", 1000L);
        final DocRestoreID parsed = DocRestoreID.create(id.toString());
        assertEquals(id, parsed);
        assertEquals(1000L, parsed.getCreated());
    }
}
