/*
 * Finds out once, at construction, which capabilities the file storage behind a folder supports,
 * and keeps them as flags that the getters return. The storage is asked through a file access
 * created for the session. Then the user setting "module/storageFileVersions", if present,
 * replaces the file-versions flag.
 */
package com.calralia.office.tools;

import com.calralia.exception.OXException;
import com.calralia.file.storage.FileStorageCapability;
import com.calralia.file.storage.composition.FolderID;
import com.calralia.file.storage.composition.IDBasedFileAccess;
import com.calralia.file.storage.composition.IDBasedFileAccessFactory;
import com.calralia.server.ServiceLookup;
import com.calralia.session.Session;

//=============================================================================
public class StorageHelper {
    /**
     * All flags start false and stay false when no file access exists or the lookup fails.
     */
    boolean efficientRetrieval = false;
    boolean fileVersions = false;
    boolean setCapabilitiesCalled = false;
    boolean persistentIDs = false;
    boolean ignorableVersion = false;
    final String folderId;

    public StorageHelper(ServiceLookup services, Session session, String folderId) {
        super();

        this.folderId = folderId;

        IDBasedFileAccessFactory fileFactory = services.getService(IDBasedFileAccessFactory.class);
        // With no factory service or no session there is no file access, and only the user setting
        // can change a flag.
        IDBasedFileAccess fileAccess = null != fileFactory && null != session ? fileFactory.createAccess(session) : null;
        UserConfigurationHelper confHelper = new UserConfigurationHelper(services, session, "io.ox/office", UserConfigurationHelper.Mode.WRITE_THROUGH);

        // Runs once from the constructor, so later changes in storage or configuration are not
        // seen by this object.
        impl_setCapabilities(fileAccess, folderId, confHelper);
    }

    public String getFolderId() {
        return folderId;
    }
    
    public boolean supportsEfficientRetrieval() {
        return efficientRetrieval;
    }

    public boolean supportsFileVersions() {
        return fileVersions;
    }

    public boolean supportsPersistentIDs() {
        return persistentIDs;

    }

    public boolean supportsIgnorableVersion() {
        return ignorableVersion;
    }

    private boolean impl_setCapabilities(IDBasedFileAccess fileAccess, String folderId, UserConfigurationHelper conf) {
        boolean result = false;

        try {
            // The folder ID is parsed into the storage service and account that the capability
            // checks need.
            FolderID folderIdentifier = new FolderID(folderId);
            // without a session or a file access factory the storage tells no capability
            if (null != fileAccess) {
                // Each capability is asked separately for the same service and account.
                efficientRetrieval = fileAccess.supports(folderIdentifier.getService(), folderIdentifier.getAccountId(), FileStorageCapability.EFFICIENT_RETRIEVAL);
                fileVersions = fileAccess.supports(folderIdentifier.getService(), folderIdentifier.getAccountId(), FileStorageCapability.FILE_VERSIONS);
                persistentIDs = fileAccess.supports(folderIdentifier.getService(), folderIdentifier.getAccountId(), FileStorageCapability.PERSISTENT_IDS);
                ignorableVersion = fileAccess.supports(folderIdentifier.getService(), folderIdentifier.getAccountId(), FileStorageCapability.IGNORABLE_VERSION);
            }
            // a user configuration value overrides the storage capability
            Boolean storageVersion = conf.getBoolean("module/storageFileVersions", null);
            // A null setting means "not configured" and keeps the storage's answer. An explicit
            // false turns versions off even where the storage supports them.
            if (null != storageVersion) {
                fileVersions = storageVersion.booleanValue();
            }
        } catch (NumberFormatException e) {
        } catch (OXException e) {
        }

        return result;
    }
}
