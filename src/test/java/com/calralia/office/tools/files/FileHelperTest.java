/*
 * Tests FileHelper's file name splitting, its write-permission checks, and its calls that create,
 * copy, write, delete and find files. The calls run against a TestHost's storage, through an
 * access opened for the host's session. JUnit creates a new instance for each test method, so each
 * test gets its own host and access from the field initializers. Files are found again by name
 * through the stored helper, and their saved state is read back with getFileMetadata.
 */
package com.calralia.office.tools.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calralia.file.storage.DefaultFile;
import com.calralia.file.storage.File;
import com.calralia.file.storage.FileStorageObjectPermission;
import com.calralia.file.storage.composition.IDBasedFileAccess;
import com.calralia.office.tools.TestHost;
import com.calralia.office.tools.error.ErrorCode;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class FileHelperTest {

    private final TestHost host = new TestHost();
    /**
     * Field initializers run in order, so host is built before its storage and session are used
     * here. Most FileHelper calls below write through this access and are checked through it.
     */
    private final IDBasedFileAccess access = host.storage.createAccess(host.session);

    /**
     * Zero-filled stream of the given length. Only its length matters, because the tests compare
     * file sizes, never content.
     */
    private static InputStream bytes(int size) {
        return new ByteArrayInputStream(new byte[size]);
    }

    /**
     * Returns the first file that getMetaDataFromFileName yields for the name in TestHost.FOLDER,
     * so names must be unique within that folder across one test.
     */
    private File stored(String fileName) throws Exception {
        return FileHelper.getMetaDataFromFileName(access, TestHost.FOLDER, fileName).next();
    }

    /**
     * Unsaved metadata with no id, in the given folder, with the given user as creator and
     * modifier. The write checks vary these fields, plus object permissions and the lock.
     */
    private File file(String folderId, int createdBy) {
        final DefaultFile file = new DefaultFile();
        file.setFolderId(folderId);
        file.setCreatedBy(createdBy);
        file.setModifiedBy(createdBy);
        return file;
    }

    @Test
    public void splitsFileNames() {
        assertEquals("report", FileHelper.getBaseName("/docs/report.docx"));
        assertEquals("report.docx", FileHelper.getFileName("/docs/report.docx"));
        // The extension is expected in lower case.
        assertEquals("docx", FileHelper.getExtension("Report.DOCX"));
        // Expected results: a trailing digit is dropped, so 'tx1' gives 'tx'; a leading digit, as
        // in '7z', gives an empty extension, and so does a name without a dot.
        assertEquals("tx", FileHelper.getExtension("x.tx1"));
        assertEquals("", FileHelper.getExtension("a.7z"));
        assertEquals("", FileHelper.getExtension("report"));
        // The postfix goes between the base name and the extension.
        assertEquals("report_1.docx", FileHelper.createFilenameWithPostfix("report.docx", "_1"));
    }

    @Test
    public void grantsWriteAccessByFolderObjectPermissionAndLock() throws Exception {
        // In SHARED, Anna may write Ben's file. In FOLDER she may write only files she created.
        // READONLY refuses even her own file, and an unknown folder gives false rather than an
        // exception.
        assertTrue(FileHelper.canWriteToFile(host.services, host.session, file(TestHost.SHARED, TestHost.BEN), TestHost.ANNA));
        assertTrue(FileHelper.canWriteToFile(host.services, host.session, file(TestHost.FOLDER, TestHost.ANNA), TestHost.ANNA));
        assertFalse(FileHelper.canWriteToFile(host.services, host.session, file(TestHost.FOLDER, TestHost.BEN), TestHost.ANNA));
        assertFalse(FileHelper.canWriteToFile(host.services, host.session, file(TestHost.READONLY, TestHost.ANNA), TestHost.ANNA));
        assertFalse(FileHelper.canWriteToFile(host.services, host.session, file("disk/0/missing", TestHost.ANNA), TestHost.ANNA));

        final DefaultFile shared = (DefaultFile) file(TestHost.FOLDER, TestHost.BEN);
        // Ben's file in FOLDER is otherwise not writable for Anna. The user entry of level 2 is
        // expected to grant her writing, and the group entry of level 0 must not cancel it.
        shared.setObjectPermissions(Arrays.asList(new FileStorageObjectPermission(TestHost.ANNA, true, 0),
            new FileStorageObjectPermission(TestHost.ANNA, false, 2)));
        assertTrue(FileHelper.canWriteToFile(host.services, host.session, shared, TestHost.ANNA));

        final DefaultFile locked = (DefaultFile) file(TestHost.SHARED, TestHost.BEN);
        // A lock running a minute past now blocks Anna on a file she could otherwise write in
        // SHARED. Once she is the modifier, the same lock is expected not to block her.
        locked.setLockedUntil(new Date(System.currentTimeMillis() + 60000));
        assertFalse(FileHelper.canWriteToFile(host.services, host.session, locked, TestHost.ANNA));
        locked.setModifiedBy(TestHost.ANNA);
        assertTrue(FileHelper.canWriteToFile(host.services, host.session, locked, TestHost.ANNA));

        FileHelper.createFileWithStream(access, TestHost.FOLDER, "own.txt", "text/plain", bytes(1));
        // The overload taking an id looks the file up first, and an id that isn't stored gives
        // false.
        assertTrue(FileHelper.canWriteToFile(host.services, host.session, TestHost.ANNA, stored("own.txt").getId()));
        assertFalse(FileHelper.canWriteToFile(host.services, host.session, TestHost.ANNA, "404"));
    }

    @Test
    public void writesFilesThroughTheStorage() throws Exception {
        assertEquals(ErrorCode.NO_ERROR, FileHelper.createFileWithStream(access, TestHost.FOLDER, "a.txt", "text/plain", bytes(5)));
        final File created = access.getFileMetadata(stored("a.txt").getId(), null);
        assertEquals(5L, created.getFileSize());
        // No creator was passed, so the expected creator is ANNA, the session's user.
        assertEquals(TestHost.ANNA, created.getCreatedBy());

        final DefaultFile given = (DefaultFile) file(TestHost.FOLDER, 0);
        given.setFileName("b.txt");
        // With a null access, only the result code is checked, and b.txt is not read back. The
        // next call reuses the same metadata under a new name and passes the test's access.
        assertEquals(ErrorCode.NO_ERROR, FileHelper.createFileAndWriteStream(host.services, host.session, null, given, bytes(2)));
        given.setFileName("c.txt");
        assertEquals(ErrorCode.NO_ERROR, FileHelper.createFileAndWriteStream(host.services, host.session, access, given, bytes(3)));
        assertEquals(3L, access.getFileMetadata(stored("c.txt").getId(), null).getFileSize());

        final DefaultFile source = (DefaultFile) file(TestHost.SHARED, TestHost.BEN);
        source.setFileMIMEType("text/csv");
        // The fixed creation date differs from the time of the copy, so the assertion can tell a
        // kept date from a fresh one.
        source.setCreated(new Date(1000L));
        assertEquals(ErrorCode.NO_ERROR, FileHelper.createFileCopyWithStream(access, TestHost.FOLDER, "copy.csv", source, bytes(4), true));
        final File copy = access.getFileMetadata(stored("copy.csv").getId(), null);
        assertEquals(TestHost.BEN, copy.getCreatedBy());
        assertEquals(new Date(1000L), copy.getCreated());
        assertEquals("text/csv", copy.getFileMIMEType());
        assertEquals(ErrorCode.NO_ERROR, FileHelper.createFileCopyWithStream(access, TestHost.FOLDER, "own.csv", source, bytes(4), false));
        assertEquals(TestHost.ANNA, access.getFileMetadata(stored("own.csv").getId(), null).getCreatedBy());

        // created was read back from storage, so it carries the stored id and version 1. Writing 9
        // bytes replaces the content, raises the version to 2 and keeps the name.
        assertEquals(ErrorCode.NO_ERROR, FileHelper.writeStreamToFile(access, created, bytes(9), null));
        final File written = access.getFileMetadata(created.getId(), null);
        assertEquals(9L, written.getFileSize());
        assertEquals("2", written.getVersion());
        assertEquals("a.txt", written.getFileName());

        // A missing folder and a folder without create permission map to distinct error codes, not
        // to an exception.
        assertEquals(ErrorCode.GENERAL_FOLDER_NOT_FOUND_ERROR, FileHelper.createFileWithStream(access, "disk/0/missing", "d.txt", "text/plain", bytes(1)));
        assertEquals(ErrorCode.GENERAL_PERMISSION_CREATE_MISSING_ERROR, FileHelper.createFileWithStream(access, TestHost.READONLY, "d.txt", "text/plain", bytes(1)));
    }

    @Test
    public void deletesFiles() throws Exception {
        FileHelper.createFileWithStream(access, TestHost.FOLDER, "old.txt", "text/plain", bytes(1));
        assertEquals(ErrorCode.NO_ERROR, FileHelper.deleteFile(access, stored("old.txt").getId(), true));
        assertFalse(FileHelper.fileNameExists(access, TestHost.FOLDER, "old.txt"));
        // Deleting an id that isn't stored reports that the file was not found. A null access, as
        // in the next call, reports no error even for that id.
        assertEquals(ErrorCode.GENERAL_FILE_NOT_FOUND_ERROR, FileHelper.deleteFile(access, "404", true));
        assertEquals(ErrorCode.NO_ERROR, FileHelper.deleteFile(null, "404", true));
    }

    @Test
    public void findsFilesByName() throws Exception {
        FileHelper.createFileWithStream(access, TestHost.FOLDER, "notes.txt", "text/plain", bytes(1));
        FileHelper.createFileWithStream(access, TestHost.SHARED, "other.txt", "text/plain", bytes(1));
        assertTrue(FileHelper.fileNameExists(access, TestHost.FOLDER, "notes.txt"));
        // The lookup is scoped to the folder: other.txt lives in SHARED, so FOLDER doesn't find
        // it.
        assertFalse(FileHelper.fileNameExists(access, TestHost.FOLDER, "other.txt"));
        final File found = stored("notes.txt");
        assertEquals(TestHost.FOLDER, found.getFolderId());
        assertEquals("text/plain", found.getFileMIMEType());
    }
}
