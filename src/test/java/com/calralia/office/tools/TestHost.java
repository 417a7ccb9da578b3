/*
 * Builds one host for a test. It registers user, context, configuration, file and folder services
 * in a lookup, gives user 3 three folders with different permissions, and registers a session of
 * user 3 in the shared session registry. Tests read the lookup, storage, context and session
 * through the public fields, and the capabilities passed in decide what the storage reports.
 */
package com.calralia.office.tools;

import com.calralia.context.ContextService;
import com.calralia.file.storage.FileStorageCapability;
import com.calralia.file.storage.FileStoragePermission;
import com.calralia.file.storage.composition.IDBasedFileAccessFactory;
import com.calralia.file.storage.composition.IDBasedFolderAccessFactory;
import com.calralia.groupware.contexts.Context;
import com.calralia.groupware.ldap.User;
import com.calralia.jslob.JSlobService;
import com.calralia.server.SimpleServiceLookup;
import com.calralia.session.Session;
import com.calralia.session.SessionRegistry;
import com.calralia.user.UserService;

import java.util.UUID;

/**
 * Sets up the host's stand-in services as the host would: users Anna (3) and Ben (4) in context 1,
 * a live session of Anna, and a file storage with folders of each write level for Anna.
 */
public class TestHost {

    public static final int ANNA = 3;
    public static final int BEN = 4;
    /** Anna creates files here and writes her own (write level 2). */
    public static final String FOLDER = "disk/0/documents";
    /** Anna writes every file here (write level 4). */
    public static final String SHARED = "disk/0/shared";
    /** Anna only reads here. */
    public static final String READONLY = "disk/0/readonly";

    public final SimpleServiceLookup services = new SimpleServiceLookup();
    public final IDBasedFileAccessFactory storage;
    public final Context context = new Context(1);
    public final Session session;

    public TestHost(FileStorageCapability... capabilities) {
        final UserService users = new UserService();
        users.addUser(1, new User(ANNA, "Anna"));
        users.addUser(1, new User(BEN, "Ben"));
        final ContextService contexts = new ContextService();
        contexts.addContext(context);
        // With no capabilities passed, the storage gets an empty array.
        storage = new IDBasedFileAccessFactory(capabilities);
        storage.addFolder(FOLDER, ANNA, new FileStoragePermission(2, 4, 2, 2));
        storage.addFolder(SHARED, ANNA, new FileStoragePermission(2, 4, 4, 4));
        storage.addFolder(READONLY, ANNA, new FileStoragePermission(1, 4, 0, 0));
        services.addService(UserService.class, users);
        services.addService(ContextService.class, contexts);
        services.addService(JSlobService.class, new JSlobService());
        services.addService(IDBasedFileAccessFactory.class, storage);
        // The folder factory wraps the same storage, so folders added above are seen through both
        // accesses.
        services.addService(IDBasedFolderAccessFactory.class, new IDBasedFolderAccessFactory(storage));
        // A random session id keeps the sessions of separate hosts apart in the shared registry.
        session = new Session(UUID.randomUUID().toString(), ANNA, 1, "anna@example", "anna");
        // Registered so that code looking sessions up in the registry finds this one.
        SessionRegistry.getInstance().addSession(session);
    }
}
