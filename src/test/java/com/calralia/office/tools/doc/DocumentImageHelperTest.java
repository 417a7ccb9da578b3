/*
 * Checks the image url: the prefix, "uid" and the resource uid in hex, so 255 gives ff, plus an
 * extension from a data-url's type.
 */
package com.calralia.office.tools.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DocumentImageHelperTest {

    @Test
    public void buildsTheImageUrlFromTheResourceUid() {
        assertEquals("pictures/uidff.png", DocumentImageHelper.getImageUrlFromImageData(data -> 255L, "data:image/png;base64,iVBORw0K", "pictures/"));
        assertEquals("pictures/uid1a", DocumentImageHelper.getImageUrlFromImageData(data -> 26L, "iVBORw0K", "pictures/"));
        // A uid of 0 means nothing was added, which gives null.
        assertNull(DocumentImageHelper.getImageUrlFromImageData(data -> 0L, "data:image/png;base64,iVBORw0K", "pictures/"));
    }
}
