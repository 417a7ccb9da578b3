// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.file.storage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host server's plain file metadata.
 */
public class DefaultFile implements File {

    private String id;
    private String folderId;
    private String fileName;
    private String title;
    private String mimeType;
    private long fileSize;
    private String version;
    private Date created;
    private Date lastModified;
    private int createdBy;
    private int modifiedBy;
    private Date lockedUntil;
    private Map<String, Object> meta;
    private List<FileStorageObjectPermission> objectPermissions;

    public DefaultFile() {
    }

    /**
     * Copies the given metadata; the meta map and the permission list are copied too.
     */
    public DefaultFile(File file) {
        id = file.getId();
        folderId = file.getFolderId();
        fileName = file.getFileName();
        title = file.getTitle();
        mimeType = file.getFileMIMEType();
        fileSize = file.getFileSize();
        version = file.getVersion();
        created = file.getCreated();
        lastModified = file.getLastModified();
        createdBy = file.getCreatedBy();
        modifiedBy = file.getModifiedBy();
        lockedUntil = file.getLockedUntil();
        meta = (null == file.getMeta()) ? null : new HashMap<String, Object>(file.getMeta());
        objectPermissions = (null == file.getObjectPermissions()) ? null : new ArrayList<FileStorageObjectPermission>(file.getObjectPermissions());
    }

    @Override public String getId() { return id; }
    @Override public String getFolderId() { return folderId; }
    @Override public String getFileName() { return fileName; }
    @Override public String getTitle() { return title; }
    @Override public String getFileMIMEType() { return mimeType; }
    @Override public long getFileSize() { return fileSize; }
    @Override public String getVersion() { return version; }
    @Override public Date getCreated() { return created; }
    @Override public Date getLastModified() { return lastModified; }
    @Override public int getCreatedBy() { return createdBy; }
    @Override public int getModifiedBy() { return modifiedBy; }
    @Override public Date getLockedUntil() { return lockedUntil; }
    @Override public Map<String, Object> getMeta() { return meta; }
    @Override public List<FileStorageObjectPermission> getObjectPermissions() { return objectPermissions; }

    public void setId(String id) { this.id = id; }
    public void setFolderId(String folderId) { this.folderId = folderId; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setFileMIMEType(String mimeType) { this.mimeType = mimeType; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public void setVersion(String version) { this.version = version; }
    public void setCreated(Date created) { this.created = created; }
    public void setLastModified(Date lastModified) { this.lastModified = lastModified; }
    public void setCreatedBy(int createdBy) { this.createdBy = createdBy; }
    public void setModifiedBy(int modifiedBy) { this.modifiedBy = modifiedBy; }
    public void setLockedUntil(Date lockedUntil) { this.lockedUntil = lockedUntil; }
    public void setMeta(Map<String, Object> meta) { this.meta = meta; }
    public void setObjectPermissions(List<FileStorageObjectPermission> objectPermissions) { this.objectPermissions = objectPermissions; }

    @Override
    public String toString() {
        return "DefaultFile[id=" + id + ", folder=" + folderId + ", name=" + fileName + "]";
    }
}
