// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage.composition;

import com.calralia.exception.OXException;
import com.calralia.file.storage.DefaultFile;
import com.calralia.file.storage.File;
import com.calralia.file.storage.FileStorageCapability;
import com.calralia.file.storage.FileStorageFileAccess;
import com.calralia.file.storage.FileStoragePermission;
import com.calralia.session.Session;
import com.calralia.tools.iterator.SearchIterator;
import com.calralia.tx.TransactionAware;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stand-in for the host server's file access of one session. Saved documents reach the store of
 * its factory on commit; rollback and finish drop what was not committed.
 */
public class IDBasedFileAccess implements TransactionAware {

    private final IDBasedFileAccessFactory store;
    private final Session session;
    private final Map<String, DefaultFile> pending = new LinkedHashMap<String, DefaultFile>();

    IDBasedFileAccess(IDBasedFileAccessFactory store, Session session) {
        this.store = store;
        this.session = session;
    }

    public boolean supports(String serviceId, String accountId, FileStorageCapability capability) throws OXException {
        return store.capabilities.contains(capability);
    }

    public File getFileMetadata(String id, String version) throws OXException {
        synchronized (store) {
            return new DefaultFile(storedFile(id));
        }
    }

    public void startTransaction() throws OXException {
        pending.clear();
    }

    /**
     * A file without id is created in its folder, by the session's user unless the metadata
     * names a creator and modifier; a file with id replaces the stored one.
     */
    public void saveDocument(File file, InputStream data, long sequenceNumber, List<File.Field> modifiedColumns) throws OXException {
        final DefaultFile saved = new DefaultFile(file);
        synchronized (store) {
            if (FileStorageFileAccess.NEW == file.getId()) {
                final FileStoragePermission permission = folderPermissions(file.getFolderId()).get(session.getUserId());
                if ((null == permission) || (permission.getFolderPermission() < 2)) {
                    throw new OXException(OXException.Code.NO_CREATE_PERMISSION, "No permission to create in folder " + file.getFolderId());
                }
                saved.setId(Integer.toString(++store.lastFileId));
                saved.setVersion("1");
            } else {
                final DefaultFile old = storedFile(file.getId());
                folderPermissions(file.getFolderId());
                saved.setVersion(Integer.toString(Integer.parseInt(old.getVersion()) + 1));
            }
        }
        final Date now = new Date();
        saved.setCreatedBy((0 != file.getCreatedBy()) ? file.getCreatedBy() : session.getUserId());
        saved.setModifiedBy((0 != file.getModifiedBy()) ? file.getModifiedBy() : session.getUserId());
        saved.setCreated((null != file.getCreated()) ? file.getCreated() : now);
        saved.setLastModified((null != file.getLastModified()) ? file.getLastModified() : now);
        try {
            saved.setFileSize(data.readAllBytes().length);
        } catch (IOException e) {
            throw new OXException("Failed to read the document: " + e.getMessage());
        }
        pending.put(saved.getId(), saved);
    }

    public void commit() throws OXException {
        synchronized (store) {
            store.files.putAll(pending);
        }
        pending.clear();
    }

    @Override
    public void rollback() throws OXException {
        pending.clear();
    }

    @Override
    public void finish() throws OXException {
        pending.clear();
    }

    public void removeDocument(List<String> ids, long sequenceNumber, boolean hardDelete) throws OXException {
        synchronized (store) {
            for (final String id : ids) {
                storedFile(id);
            }
            store.files.keySet().removeAll(ids);
        }
    }

    /**
     * Finds the folder's files whose name matches the pattern, in which "*" stands for any text.
     * A start or end of -1 sets no bound.
     */
    public SearchIterator<File> search(String pattern, List<File.Field> fields, String folderId, File.Field sort,
        FileStorageFileAccess.SortDirection order, int start, int end) throws OXException {
        final Pattern namePattern = Pattern.compile(("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q"));
        final List<File> found = new ArrayList<File>();
        synchronized (store) {
            folderPermissions(folderId);
            for (final DefaultFile file : store.files.values()) {
                if (folderId.equals(file.getFolderId()) && namePattern.matcher(file.getFileName()).matches()) {
                    found.add(new DefaultFile(file));
                }
            }
        }
        final int to = (-1 == end) ? found.size() : Math.min(end, found.size());
        return new SearchIterator<File>(found.subList((-1 == start) ? 0 : start, to).iterator());
    }

    private DefaultFile storedFile(String id) throws OXException {
        final DefaultFile file = store.files.get(id);
        if (null == file) {
            throw new OXException(OXException.Code.FILE_NOT_FOUND, "File " + id + " not found");
        }
        return file;
    }

    Map<Integer, FileStoragePermission> folderPermissions(String folderId) throws OXException {
        final Map<Integer, FileStoragePermission> permissions = store.folders.get(folderId);
        if (null == permissions) {
            throw new OXException(OXException.Code.FOLDER_NOT_FOUND, "Folder " + folderId + " not found");
        }
        return permissions;
    }
}
