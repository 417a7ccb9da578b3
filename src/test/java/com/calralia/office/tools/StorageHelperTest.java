/*
 * Checks that StorageHelper reports the capabilities of the storage behind a folder. It also
 * checks that a user setting can turn file versions off, and that nothing is reported without a
 * session.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calralia.file.storage.FileStorageCapability;

import org.json.JSONObject;
import org.junit.Test;

public class StorageHelperTest {

    @Test
    public void tellsTheCapabilitiesOfTheFolderStorage() {
        final TestHost host = new TestHost(FileStorageCapability.FILE_VERSIONS, FileStorageCapability.PERSISTENT_IDS);
        StorageHelper helper = new StorageHelper(host.services, host.session, TestHost.FOLDER);
        assertTrue(helper.supportsFileVersions());
        assertTrue(helper.supportsPersistentIDs());
        // Capabilities not passed to the host report false.
        assertFalse(helper.supportsEfficientRetrieval());
        assertFalse(helper.supportsIgnorableVersion());

        // the user's setting overrides the storage's file versions
        final UserConfigurationHelper conf = new UserConfigurationHelper(host.services, host.session, "io.ox/office", UserConfigurationHelper.Mode.WRITE_THROUGH);
        // The parent object must exist first, since setValue does not create missing levels.
        assertTrue(conf.setValue("module", new JSONObject()));
        assertTrue(conf.setValue("module/storageFileVersions", Boolean.FALSE));
        // A new helper is built after the setting changes, and it picks the setting up.
        helper = new StorageHelper(host.services, host.session, TestHost.FOLDER);
        assertFalse(helper.supportsFileVersions());
        assertTrue(helper.supportsPersistentIDs());

        // without a session there is no file access, and nothing is supported
        helper = new StorageHelper(host.services, null, TestHost.FOLDER);
        // With a null session the helper reports false rather than failing.
        assertFalse(helper.supportsPersistentIDs());
    }
}
