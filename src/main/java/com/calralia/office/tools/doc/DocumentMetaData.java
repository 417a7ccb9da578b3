/*
 * Holds a snapshot of a document's storage metadata and lock data, built from explicit name, MIME
 * type and size values, from a storage File plus separately supplied lock owner data, or from a
 * StreamInfo that carries both. Most fields are final and set once in a constructor. Only the
 * binary-converted flag, read from the storage meta map, and an optional write-protected state are
 * added beyond the source record. Copies come from clone, which shares the Date objects with the
 * original instead of duplicating them.
 */
package com.calralia.office.tools.doc;

import com.calralia.file.storage.File;
import com.calralia.office.tools.StreamInfo;

import java.util.Date;
import java.util.Map;

public class DocumentMetaData implements Cloneable {

    /**
     * Key looked up in the storage meta map; setBinaryConverted reads its Boolean value and then
     * removes the entry from that map.
     */
    public static final String META_BINARY_CONVERTED = "binary_converted";
    
    /**
     * These four are not final, but nothing in the class assigns them after construction; the
     * first constructor leaves lockedByUser as an empty string and lockedUntil as null.
     */
    private String  lockedByUser    = "";
    private Date    lockedUntil     = null;
    private long    fileSize        = 0;
    private String  fileName        = "";
    private final String  folderId;
    private final String  fileId;
    private final Date    lastModified;
    private final Date    created;
    private final String  title;
    private final String  mimeType;
    private final String  fileVersion;
    private final int     lockedByUserId;
    /**
     * Stays false unless the meta map held a true value under META_BINARY_CONVERTED.
     */
    private boolean       isBinaryConverted = false;
    /**
     * Three states: null means nothing was set or it was reset, otherwise the value last passed to
     * setWriteProtectedState.
     */
    private Boolean       optWriteProtected = null;

    // ---------------------------------------------------------------------
    public DocumentMetaData(String fileName, String mimeType, int fileSize) {
        // For content without a storage identity: folder id, file id and version stay null, the
        // locking user id is 0, and both timestamps are the construction time.
        this.mimeType     = mimeType;
        this.fileName     = fileName;
        this.title        = "";
        this.fileVersion  = null;
        this.lockedByUserId  = 0;
        this.lastModified = new Date();
        this.created      = new Date();
        this.folderId     = null;
        this.fileId       = null;
        this.fileSize     = fileSize;
    }
    
    // ---------------------------------------------------------------------
    public DocumentMetaData(File metaData, String lockedByUser, int lockedByUserId) {
        this.lockedByUser   = lockedByUser;
        // The lock expiry comes from the storage record, while the locking user's name and id come
        // from the caller.
        this.lockedUntil    = metaData.getLockedUntil();
        this.lockedByUserId = lockedByUserId;
        this.fileSize       = metaData.getFileSize();
        this.fileName       = metaData.getFileName();
        this.folderId       = metaData.getFolderId();
        this.fileId         = metaData.getId();
        this.lastModified   = metaData.getLastModified();
        this.created        = metaData.getCreated();
        this.title          = metaData.getTitle();
        this.mimeType       = metaData.getFileMIMEType();
        this.fileVersion    = metaData.getVersion();
        // Runs last because it may remove the binary-converted key from the File's meta map; a
        // null map leaves the flag false.
        setBinaryConverted(metaData.getMeta());
    }

    // ---------------------------------------------------------------------
    public DocumentMetaData(StreamInfo streamInfo) {
        // Same mapping as the File constructor, with lock owner data taken from the StreamInfo;
        // getMetaData is called for every field, so it must return a non-null File.
        this.lockedByUser    = streamInfo.getLockedByUser();
        this.lockedUntil     = streamInfo.getMetaData().getLockedUntil();
        this.lockedByUserId  = streamInfo.getLockedByUserId();
        this.fileSize        = streamInfo.getMetaData().getFileSize();
        this.fileName        = streamInfo.getMetaData().getFileName();
        this.folderId        = streamInfo.getMetaData().getFolderId();
        this.fileId          = streamInfo.getMetaData().getId();
        this.lastModified    = streamInfo.getMetaData().getLastModified();
        this.created         = streamInfo.getMetaData().getCreated();
        this.title           = streamInfo.getMetaData().getTitle();
        this.mimeType        = streamInfo.getMetaData().getFileMIMEType();
        this.fileVersion     = streamInfo.getMetaData().getVersion();
        setBinaryConverted(streamInfo.getMetaData().getMeta());
    }

    // ---------------------------------------------------------------------
    private DocumentMetaData(DocumentMetaData docMetaData) {
        // Copies every field, including the write-protected state; Dates are shared by reference,
        // so changing a Date returned by a getter affects both copies.
        this.lockedByUser    = docMetaData.lockedByUser;
        this.lockedUntil     = docMetaData.lockedUntil;
        this.lockedByUserId  = docMetaData.lockedByUserId;
        this.fileSize        = docMetaData.fileSize;
        this.fileName        = docMetaData.fileName;
        this.folderId        = docMetaData.folderId;
        this.fileId          = docMetaData.fileId;
        this.lastModified    = docMetaData.lastModified;
        this.created         = docMetaData.created;
        this.title           = docMetaData.title;
        this.mimeType        = docMetaData.mimeType;
        this.fileVersion     = docMetaData.fileVersion;
        this.isBinaryConverted = docMetaData.isBinaryConverted;
        this.optWriteProtected = docMetaData.optWriteProtected;
    }

    // ---------------------------------------------------------------------
    @Override
    public DocumentMetaData clone() {
        // Goes through the private copy constructor instead of Object.clone, so no
        // CloneNotSupportedException can arise and the final fields are assigned normally.
        return new DocumentMetaData(this);
    }

    // ---------------------------------------------------------------------
    public void setWriteProtectedState(boolean isWriteProtected) {
        optWriteProtected = new Boolean(isWriteProtected);
    }

    // ---------------------------------------------------------------------
    public void resetWriteProtectedState() {
        optWriteProtected = null;
    }

    // ---------------------------------------------------------------------
    public Boolean getWriteProtectedState() {
        return optWriteProtected;
    }

    // ---------------------------------------------------------------------
    protected void setBinaryConverted(Map<String, Object> meta) {
        if (null != meta) {
            // A non-Boolean value under the key makes this cast throw ClassCastException; a
            // missing key or null value gives false.
            final Boolean metaBinaryConverted = (Boolean) meta.get(META_BINARY_CONVERTED);
            isBinaryConverted = (null != metaBinaryConverted && metaBinaryConverted.booleanValue());
            // The map passed in is changed, so the key is gone from it after this call.
            meta.remove(META_BINARY_CONVERTED);
        }
    }

    // ---------------------------------------------------------------------

    /**
     * @return the lockedByUser
     */
    public String getLockedByUser() {
        return lockedByUser;
    }

    // ---------------------------------------------------------------------

    /**
     * @return the lockedUntil
     */
    public Date getLockedUntil() {
        return lockedUntil;
    }

    // ---------------------------------------------------------------------

    public String getFileName() {
        return this.fileName;
    }

    // ---------------------------------------------------------------------
    public long getFileSize() {
    	return this.fileSize;
    }

    // ---------------------------------------------------------------------
    public String getFolderId() {
        return this.folderId;
    }

    // ---------------------------------------------------------------------
    public String getFileId() {
        return this.fileId;
    }

    // ---------------------------------------------------------------------
    public Date getLastModified() {
        return this.lastModified;
    }

    // ---------------------------------------------------------------------
    public Date getCreated() {
        return this.created;
    }

    // ---------------------------------------------------------------------
    public String getTitle() {
        return this.title;
    }

    // ---------------------------------------------------------------------
    public String getMimeType() {
        return this.mimeType;
    }

    // ---------------------------------------------------------------------
    public String getVersion() {
        return this.fileVersion;
    }

    // ---------------------------------------------------------------------
    public boolean isBinaryConverted() {
        return this.isBinaryConverted;
    }

    // ---------------------------------------------------------------------
    public int getLockedByUserId() {
        return lockedByUserId;
    }

}
