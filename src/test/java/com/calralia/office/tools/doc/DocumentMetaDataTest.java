/*
 * Builds DocumentMetaData from a stored file, from a StreamInfo, and from a bare name, type and
 * size. It checks the copied fields, the lock holder, the binary-converted flag and the
 * write-protected state, also across clone.
 */
package com.calralia.office.tools.doc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calralia.file.storage.DefaultFile;
import com.calralia.file.storage.composition.IDBasedFileAccess;
import com.calralia.office.tools.StreamInfo;
import com.calralia.office.tools.TestHost;
import com.calralia.office.tools.files.FileHelper;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DocumentMetaDataTest {

    @Test
    public void takesTheMetaDataOfAStoredFile() throws Exception {
        final TestHost host = new TestHost();
        final IDBasedFileAccess access = FileHelper.getFileAccess(host.services, host.session);
        // Twelve zero bytes, so the size read back below is 12.
        FileHelper.createFileWithStream(access, TestHost.FOLDER, "plan.xlsx", "application/xlsx", new ByteArrayInputStream(new byte[12]));
        // The metadata object is fetched from the access, so the meta map set next is on the
        // stored file that the constructor reads.
        final DefaultFile stored = (DefaultFile) access.getFileMetadata(FileHelper.getMetaDataFromFileName(access, TestHost.FOLDER, "plan.xlsx").next().getId(), null);
        final Map<String, Object> meta = new HashMap<String, Object>();
        meta.put(DocumentMetaData.META_BINARY_CONVERTED, Boolean.TRUE);
        stored.setMeta(meta);

        final DocumentMetaData fromFile = new DocumentMetaData(stored, "Ben", TestHost.BEN);
        assertEquals("plan.xlsx", fromFile.getFileName());
        assertEquals(TestHost.FOLDER, fromFile.getFolderId());
        assertEquals(stored.getId(), fromFile.getFileId());
        assertEquals(12L, fromFile.getFileSize());
        assertEquals("application/xlsx", fromFile.getMimeType());
        // A newly created file reports version "1".
        assertEquals("1", fromFile.getVersion());
        assertEquals("Ben", fromFile.getLockedByUser());
        assertTrue(fromFile.isBinaryConverted());
        // Reading the flag removed it from the file's meta map, so the StreamInfo built below on
        // the same file sees false.
        assertFalse(meta.containsKey(DocumentMetaData.META_BINARY_CONVERTED));

        final DocumentMetaData fromStream = new DocumentMetaData(new StreamInfo(stored, "Anna", TestHost.ANNA));
        assertEquals(stored.getId(), fromStream.getFileId());
        assertEquals(TestHost.ANNA, fromStream.getLockedByUserId());
        assertFalse("the flag was taken from the meta map", fromStream.isBinaryConverted());

        // clone keeps the lock holder and the flag, even though the flag is gone from the meta
        // map.
        final DocumentMetaData copy = fromFile.clone();
        assertEquals(fromFile.getFileId(), copy.getFileId());
        assertEquals(TestHost.BEN, copy.getLockedByUserId());
        assertTrue(copy.isBinaryConverted());
    }

    @Test
    public void describesADocumentWithoutStorageAndItsWriteProtection() {
        // A document built without storage has no file id.
        final DocumentMetaData doc = new DocumentMetaData("new.docx", "application/docx", 30);
        assertEquals("new.docx", doc.getFileName());
        assertEquals(30L, doc.getFileSize());
        assertNull(doc.getFileId());
        // The write-protected state is null until set, is copied by clone, and returns to null on
        // reset.
        assertNull(doc.getWriteProtectedState());
        doc.setWriteProtectedState(true);
        assertEquals(Boolean.TRUE, doc.getWriteProtectedState());
        assertEquals(Boolean.TRUE, doc.clone().getWriteProtectedState());
        doc.resetWriteProtectedState();
        assertNull(doc.getWriteProtectedState());
    }
}
