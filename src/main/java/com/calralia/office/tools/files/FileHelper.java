/*
 * Static helpers around a session's IDBasedFileAccess: file name parsing, write-permission checks,
 * and creating, overwriting, deleting and searching stored files. The write helpers build a
 * DefaultFile with id, folder, name and MIME type and then all call writeFileStream, which wraps
 * saveDocument in a transaction and reports failure as an ErrorCode instead of throwing.
 * Permission checks combine the folder's permission array, the user's object permission and any
 * active lock, and return false on any exception. Search helpers let OXException propagate.
 */
package com.calralia.office.tools.files;

import com.calralia.exception.OXException;
import com.calralia.file.storage.DefaultFile;
import com.calralia.file.storage.File;
import com.calralia.file.storage.FileStorageFileAccess;
import com.calralia.file.storage.FileStorageObjectPermission;
import com.calralia.file.storage.composition.IDBasedFileAccess;
import com.calralia.file.storage.composition.IDBasedFileAccessFactory;
import com.calralia.file.storage.composition.IDBasedFolderAccess;
import com.calralia.log.Log;
import com.calralia.office.tools.error.ErrorCode;
import com.calralia.office.tools.error.ExceptionToErrorCode;
import com.calralia.server.ServiceLookup;
import com.calralia.session.Session;
import com.calralia.tools.iterator.SearchIterator;
import com.calralia.tx.TransactionAwares;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang.Validate;

/**
 * This class provides access to the file storage via the IDBasedFileAccess.
 * It wraps calls to the IDBasedFileAccess and handles the different types
 * of exceptions.
 */
public class FileHelper {

    private final static org.apache.commons.logging.Log LOG = Log.loggerFor(FileHelper.class);

    // ---------------------------------------------------------------------
    private FileHelper() { /*nothing todo*/ }

    // ---------------------------------------------------------------------
    public static String getBaseName(String fileName) {
        // Strips any path and the last extension, e.g. "docs/report.final.docx" gives
        // "report.final".
        return FilenameUtils.getBaseName(fileName);
    }

    // ---------------------------------------------------------------------
    public static String getFileName(String fullPathFileName) {
        // Keeps only the part after the last path separator, e.g. "docs/report.docx" gives
        // "report.docx".
        return FilenameUtils.getName(fullPathFileName);
    }

    // ---------------------------------------------------------------------
    public static boolean canWriteToFile(final ServiceLookup services, final Session session, final int userId, final String fileId) {

        // These checks throw IllegalArgumentException before the try block, so null arguments are
        // not turned into a false result.
        Validate.notNull(services);
        Validate.notNull(session);
        Validate.notNull(fileId);

        boolean writeAccess = false;

        // retrieving the metadata for the file from storage
        try {
            final IDBasedFileAccess fileAccess = getFileAccess(services, session);
            // Loads the current version's metadata and delegates; any failure here, such as an
            // unknown fileId, is logged and yields false.
            final File metaData = fileAccess.getFileMetadata(fileId, FileStorageFileAccess.CURRENT_VERSION);
            writeAccess = canWriteToFile(services, session, metaData, userId);
        } catch (final Exception e) {
            LOG.error("RT connection: Exception caught while trying to determine file/folder access rights for user", e);
        }

        return writeAccess;
    }

    // ---------------------------------------------------------------------
    public static boolean canWriteToFile(final ServiceLookup services, final Session session, final File metaData, final int userId) {

        Validate.notNull(services);
        Validate.notNull(session);
        Validate.notNull(metaData);

        boolean writeAccess = false;

        try {
            // get global folder permissions and object permissions
            final IDBasedFolderAccess folderAccess = FolderHelper.getFolderAccess(services, session);
            // Permissions come from the file's folder; a null result skips every check below and
            // leaves writeAccess false.
            final int[] permissions = FolderHelper.getFolderPermissions(folderAccess, metaData.getFolderId());
            // without folder permissions write access is assumed to be false,
            // which means that the file will be opened in read-only mode
            if (null != permissions) {
                // Index 1 of the array is compared against fixed levels: 4 or above grants write
                // for any file, 2 or 3 grants it only if the user created the file, lower values
                // grant nothing at this step.
                final int write = permissions[1];
                if (write >= 4) {
                    writeAccess = true;
                } else if (write >= 2) {
                    // we need the write right at file level
                    // if current user is owner than we have write access
                    writeAccess = (metaData.getCreatedBy() == userId);
                }
                // Only when folder rights did not grant write, the first non-group object
                // permission for this user decides: 2 or above grants it, lower denies it; group
                // entries and later entries for the same user are not read.
                if (!writeAccess) {
                    final List<FileStorageObjectPermission> perms = metaData.getObjectPermissions();
                    if (null != perms) {
                        for (final FileStorageObjectPermission perm : perms) {
                            if (!perm.isGroup() && (perm.getEntity() == userId)) {
                                writeAccess = (perm.getPermissions() >= 2);
                                break;
                            }
                        }
                    }
                }

                // A lock counts only while lockedUntil lies after the current time; a missing or
                // expired lock leaves lockedByUserId at -1.
                final java.util.Date now = new java.util.Date();
                // a still valid lock restricts the write access to the locking user
                java.util.Date lockedUntil = metaData.getLockedUntil();
                int lockedByUserId = -1;
                if((lockedUntil!=null) && lockedUntil.after(now)) {
                    // the user who modified the file is treated as the locking user
                    lockedByUserId = metaData.getModifiedBy();
                }
                // Equivalent to writeAccess && (no active lock || user is the locker). Example:
                // user 7 with folder value 4 and an active lock whose getModifiedBy is 9 gets
                // false; with getModifiedBy 7 the user keeps true. A lock never grants access the
                // permissions denied.
                writeAccess = (writeAccess && (lockedByUserId==-1)) ||
                              (writeAccess && (lockedByUserId!=-1) && (userId==lockedByUserId));
            }
        } catch (final Exception e) {
            LOG.error("RT connection: Exception caught while trying to determine file/folder access rights for user", e);
        }

        return writeAccess;
    }

    // ---------------------------------------------------------------------
    public static String getExtension(String fileName) {

        // Takes the ASCII letters right after the last '.', stopping at the first other character,
        // and lowercases them; a null name, no dot, or no letter after the dot gives an empty
        // string.
        String extension = "";

        if (null != fileName) {
            int beginIndex = fileName.lastIndexOf(".");

            if (beginIndex > -1) {
                int endIndex = beginIndex;

                // Trace for "report.Docx2": the dot is at 6, the loop stops at index 11 on '2',
                // substring(7, 11) is "Docx", returned as "docx". "v1.2" gives "" because a digit
                // follows the dot.
                do {
                    endIndex++;
                    if (endIndex >= fileName.length()) {
                        break;
                    }

                    int c = fileName.codePointAt(endIndex);
                    if (!((c >= 'a') && (c <= 'z')) && !((c >= 'A') && (c <= 'Z'))) {
                        break;
                    }
                } while (true);

                // beginIndex < endIndex - 1 requires at least one letter; for "file." endIndex
                // reaches the length 5 with beginIndex 4, so nothing is taken.
                if ((beginIndex > -1) && (endIndex <= fileName.length()) && (beginIndex < (endIndex - 1))) {
                    extension = fileName.substring(beginIndex + 1, endIndex);
                }
            }
        }

        return (extension.toLowerCase());
    }

    // ---------------------------------------------------------------------
    public static ErrorCode createFileAndWriteStream(final ServiceLookup services, final Session session,
        final IDBasedFileAccess fileAccess, final File file, final InputStream inputStream) {

        // A null fileAccess is replaced by a new access from the factory; services and session are
        // used only in that case.
        IDBasedFileAccess myFileAccess = fileAccess;

        // we use the given fileAccess or create one
        if (null==myFileAccess) {
            IDBasedFileAccessFactory fileFactory = services.getService(IDBasedFileAccessFactory.class);
            myFileAccess = fileFactory.createAccess(session);
        }

        return writeFileStream(myFileAccess, file, inputStream);
    }

    // ---------------------------------------------------------------------
    public static ErrorCode createFileWithStream(final IDBasedFileAccess fileAccess, final String folder_id, final String fileName,
        final String mimeType, final InputStream inputStream) {

        // The id is FileStorageFileAccess.NEW here, whereas writeStreamToFile keeps the target's
        // existing id.
        DefaultFile metaData = new DefaultFile();
        metaData.setId(FileStorageFileAccess.NEW);
        metaData.setFolderId(folder_id);
        metaData.setFileName(fileName);
        metaData.setFileMIMEType(mimeType);

        return writeFileStream(fileAccess, metaData, inputStream);
    }

    // ---------------------------------------------------------------------
    public static ErrorCode deleteFile(final IDBasedFileAccess fileAccess, final String fileId, final boolean hardDelete) {
        // With a null fileAccess this returns NO_ERROR without removing anything. Failures are
        // mapped by ExceptionToErrorCode, with GENERAL_UNKNOWN_ERROR as the fallback.
        ErrorCode errorCode = ErrorCode.NO_ERROR;
        if(null!=fileAccess) {
            try {
                List<String> ids = new ArrayList<String>();
                ids.add(fileId);
                fileAccess.removeDocument(ids, Long.MAX_VALUE, hardDelete);
            }
            catch(OXException e) {
                errorCode = ErrorCode.GENERAL_UNKNOWN_ERROR;
                errorCode = ExceptionToErrorCode.map(e, errorCode, false);
            }
        }
        return errorCode;
    }

    // ---------------------------------------------------------------------
    public static ErrorCode createFileCopyWithStream(final IDBasedFileAccess fileAccess, final String folder_id, final String fileName,
        final File sourceFile, final InputStream inputStream, final boolean copyMetaData) {

        // The MIME type always comes from sourceFile; creator, modifier and both timestamps are
        // copied only when copyMetaData is true, otherwise they stay unset in the new metadata.
        DefaultFile metaData = new DefaultFile();
        metaData.setId(FileStorageFileAccess.NEW);
        metaData.setFolderId(folder_id);
        metaData.setFileName(fileName);

        metaData.setFileMIMEType(sourceFile.getFileMIMEType());
        if (copyMetaData) {
            metaData.setCreatedBy(sourceFile.getCreatedBy());
            metaData.setModifiedBy(sourceFile.getModifiedBy());
            metaData.setCreated(sourceFile.getCreated());
            metaData.setLastModified(sourceFile.getLastModified());
        }

        return writeFileStream(fileAccess, metaData, inputStream);
    }

    // ---------------------------------------------------------------------
    public static ErrorCode writeStreamToFile(final IDBasedFileAccess fileAccess, final File targetFile, final InputStream inputStream, File copyMetaData) {

        // Keeps the target's id, folder, name and MIME type; a non-null copyMetaData supplies
        // creator, modifier and timestamps as in createFileCopyWithStream.
        DefaultFile metaData = new DefaultFile();
        metaData.setId(targetFile.getId());
        metaData.setFolderId(targetFile.getFolderId());
        metaData.setFileName(targetFile.getFileName());
        metaData.setFileMIMEType(targetFile.getFileMIMEType());

        if(null!=copyMetaData) {
            metaData.setCreatedBy(copyMetaData.getCreatedBy());
            metaData.setModifiedBy(copyMetaData.getModifiedBy());
            metaData.setCreated(copyMetaData.getCreated());
            metaData.setLastModified(copyMetaData.getLastModified());
        }

        return writeFileStream(fileAccess, metaData, inputStream);
    }

    // ---------------------------------------------------------------------
    public static SearchIterator<File> getMetaDataFromFileName(final IDBasedFileAccess fileAccess, final String folder_id,
        final String fileName) throws OXException {

        // Default fields requested from the search: id, folder, name, MIME type and version.
        List<File.Field> fields = new ArrayList<File.Field>();
        fields.add(File.Field.ID);
        fields.add(File.Field.FOLDER_ID);
        fields.add(File.Field.FILENAME);
        fields.add(File.Field.FILE_MIMETYPE);
        fields.add(File.Field.VERSION);

        return getMetaDataFromFileName(fileAccess, folder_id, fileName, fields);
    }

    // ---------------------------------------------------------------------
    public static SearchIterator<File> getMetaDataFromFileName(final IDBasedFileAccess fileAccess, final String folder_id,
        final String fileName, final List<File.Field> fields) throws OXException {

        long startTime = System.currentTimeMillis();
        // The file name serves as the search pattern within folder_id; the iterator is returned
        // open, so closing it falls to the caller, unlike in fileNameExists.
        SearchIterator<File> files = fileAccess.search(fileName, fields, folder_id, null, FileStorageFileAccess.SortDirection.DEFAULT, -1, -1);
        LOG.trace("RT connection: TIME to get meta data from file = " + (System.currentTimeMillis() - startTime) + "ms");

        return files;
    }

    // ---------------------------------------------------------------------
    public static boolean fileNameExists(final IDBasedFileAccess fileAccess, final String folder_id,
        final String fileName) throws OXException {

        List<File.Field> fields = new ArrayList<File.Field>();
        fields.add(File.Field.ID);
        fields.add(File.Field.FILENAME);

        long startTime = System.currentTimeMillis();
        // True when the search yields at least one hit; the finally block closes the iterator even
        // if hasNext throws.
        SearchIterator<File> iter = fileAccess.search(fileName, fields, folder_id, null, FileStorageFileAccess.SortDirection.DEFAULT, -1, -1);
        LOG.trace("RT connection: TIME for file name exists = " + (System.currentTimeMillis() - startTime) + "ms");

        try {
            return ((iter != null) && iter.hasNext());
        } finally {
            if (iter != null) {
                iter.close();
            }
        }
    }

    // ---------------------------------------------------------------------
    public static String createFilenameWithPostfix(String fileName, String postFix) {
        // E.g. "Report.DOCX" with "_copy" gives "Report_copy.docx"; a name without extension gives
        // "Report_copy." because the dot is always appended.
        StringBuffer tmp = new StringBuffer(64);
        tmp.append(getBaseName(fileName));
        tmp.append(postFix);
        tmp.append(".");
        tmp.append(getExtension(fileName));

        return tmp.toString();
    }

    // ---------------------------------------------------------------------
    private static ErrorCode writeFileStream(final IDBasedFileAccess fileAccess, final File fileMetaData,
        final InputStream inputStream) {

        ErrorCode errorCode = ErrorCode.NO_ERROR;

        // rollback stays true until commit returns, so a failure in startTransaction, saveDocument
        // or commit leads to rollbackSafe in finally; finishSafe runs in every case.
        boolean rollback = true;
        long startTime = System.currentTimeMillis();
        try {
            LOG.trace("RT connection: [writeFileStream] saveDocument using meta data: " + ((null != fileMetaData) ? fileMetaData.toString() : "null"));
            fileAccess.startTransaction();
            rollback = true;
            fileAccess.saveDocument(fileMetaData, inputStream, Long.MAX_VALUE, new ArrayList<File.Field>());
            fileAccess.commit();
            rollback = false;
        } catch (Exception e) {
            // Any exception becomes GENERAL_PERMISSION_CREATE_MISSING_ERROR unless it is an
            // OXException that ExceptionToErrorCode maps to another code; callers see only the
            // ErrorCode.
            errorCode = ErrorCode.GENERAL_PERMISSION_CREATE_MISSING_ERROR;
            if (e instanceof OXException) {
                errorCode = ExceptionToErrorCode.map( (OXException) e, errorCode, false);
            }
            LOG.error(errorCode.getDescription(), e);
        } finally {
            if (rollback) {
                TransactionAwares.rollbackSafe(fileAccess);
            }
            TransactionAwares.finishSafe(fileAccess);
        }

        LOG.trace("RT connection: TIME to write file stream = " + (System.currentTimeMillis() - startTime) + "ms");

        return errorCode;
    }

    // ---------------------------------------------------------------------
    public static IDBasedFileAccess getFileAccess(final ServiceLookup services, final Session session) throws OXException {
        // create a file access for the session
        IDBasedFileAccessFactory factory = services.getService(IDBasedFileAccessFactory.class);
        // A new access is created for the session on each call.
        return factory.createAccess(session);
    }

}
