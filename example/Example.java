/*
 * Sets up a host for user 3 in context 1 and registers its services in one lookup under their
 * interface classes. It then runs the library's file, session and configuration jobs against that
 * host. The file access is built from the lookup and the session, and every file job goes through
 * that one access to the folder "disk/0/documents". The file must be created before the existence
 * check and the metadata read, because both find it by folder and name. The configuration value is
 * written with one helper and read with a second, which shows it was stored and not only kept in
 * the first helper.
 */
import com.calralia.context.ContextService;
import com.calralia.file.storage.File;
import com.calralia.file.storage.FileStoragePermission;
import com.calralia.file.storage.composition.IDBasedFileAccess;
import com.calralia.file.storage.composition.IDBasedFileAccessFactory;
import com.calralia.file.storage.composition.IDBasedFolderAccessFactory;
import com.calralia.groupware.contexts.Context;
import com.calralia.groupware.ldap.User;
import com.calralia.jslob.JSlobService;
import com.calralia.office.tools.SessionUtils;
import com.calralia.office.tools.UserConfigurationHelper;
import com.calralia.office.tools.files.FileHelper;
import com.calralia.server.SimpleServiceLookup;
import com.calralia.session.Session;
import com.calralia.user.UserService;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * A caller of the library: sets up the host's stand-in services and a session as the host would,
 * then uses a few of the library's jobs.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // the host: user 3 of context 1, a folder where the user may create files, the services
        final UserService users = new UserService();
        users.addUser(1, new User(3, "Anna Example"));
        final ContextService contexts = new ContextService();
        contexts.addContext(new Context(1));
        final IDBasedFileAccessFactory storage = new IDBasedFileAccessFactory();
        storage.addFolder("disk/0/documents", 3, new FileStoragePermission(2, 4, 2, 2));
        final SimpleServiceLookup services = new SimpleServiceLookup();
        services.addService(UserService.class, users);
        services.addService(ContextService.class, contexts);
        services.addService(JSlobService.class, new JSlobService());
        services.addService(IDBasedFileAccessFactory.class, storage);
        services.addService(IDBasedFolderAccessFactory.class, new IDBasedFolderAccessFactory(storage));
        // The arguments are the session id, user id 3, context id 1, the login and the user login,
        // as the session dump in the tests shows. The user and context must match those added
        // above.
        final Session session = new Session("session-1", 3, 1, "anna@example", "anna");

        // the library's jobs
        final IDBasedFileAccess access = FileHelper.getFileAccess(services, session);
        final byte[] content = "Hello".getBytes(StandardCharsets.UTF_8);
        System.out.println("create:      " + FileHelper.createFileWithStream(access, "disk/0/documents", "hello.txt", "text/plain", new ByteArrayInputStream(content)));
        System.out.println("exists:      " + FileHelper.fileNameExists(access, "disk/0/documents", "hello.txt"));
        // next() takes the first entry of the result for that folder and name, and the write check
        // below uses its id.
        final File file = FileHelper.getMetaDataFromFileName(access, "disk/0/documents", "hello.txt").next();
        System.out.println("metadata:    id " + file.getId() + ", " + file.getFileMIMEType() + ", version " + file.getVersion());
        // Asks whether user 3 may write the newly created file.
        System.out.println("can write:   " + FileHelper.canWriteToFile(services, session, 3, file.getId()));
        System.out.println("user:        " + SessionUtils.getUserDisplayName(session, services));

        final UserConfigurationHelper config = new UserConfigurationHelper(services, session, "office", UserConfigurationHelper.Mode.WRITE_THROUGH);
        config.setValue("zoom", Integer.valueOf(120));
        System.out.println("config zoom: " + new UserConfigurationHelper(services, session, "office", UserConfigurationHelper.Mode.WRITE_THROUGH).getInteger("zoom"));
    }
}
