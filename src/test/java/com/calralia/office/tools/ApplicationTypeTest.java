/*
 * Checks ApplicationType's conversions between strings, document types and its enum, including the
 * APP_NONE fallback.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calralia.office.tools.doc.DocumentType;

import org.junit.Test;

public class ApplicationTypeTest {

    @Test
    public void convertsStringsAndDocumentTypes() {
        // Parsing ignores letter case here.
        assertEquals(ApplicationType.APP_SPREADSHEET, ApplicationType.stringToEnum("Spreadsheet"));
        // Unknown names and null both give APP_NONE, never an exception.
        assertEquals(ApplicationType.APP_NONE, ApplicationType.stringToEnum("drawing"));
        assertEquals(ApplicationType.APP_NONE, ApplicationType.stringToEnum(null));
        assertEquals("presentation", ApplicationType.enumToString(ApplicationType.APP_PRESENTATION));
        // APP_NONE has no string form, so it converts to null.
        assertNull(ApplicationType.enumToString(ApplicationType.APP_NONE));
        assertEquals(ApplicationType.APP_TEXT, ApplicationType.documentTypeToApplicationType(DocumentType.TEXT));
        assertEquals(ApplicationType.APP_NONE, ApplicationType.documentTypeToApplicationType(null));
    }
}
