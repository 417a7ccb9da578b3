/*
 * Encodes resource parts for use inside composed ids.
 */
package com.calralia.office.tools.rt;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeUtility {

    /**
     * Percent-encodes a resource part as UTF-8, so that no character with a meaning in the ids
     * built from it (":", "@", "/") stands in it.
     */
    public static String encodeResourcePart(String resourcePart) {
        // For example, "a:b" becomes "a%3Ab", and a space becomes "+".
        return URLEncoder.encode(resourcePart, StandardCharsets.UTF_8);
    }
}
