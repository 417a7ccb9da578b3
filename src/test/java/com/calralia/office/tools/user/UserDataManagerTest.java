/*
 * Checks that UserDataManager keeps user data by ID, replaces it when the same ID is added again,
 * and after a removal still returns the data of the user removed last.
 */
package com.calralia.office.tools.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.calralia.realtime.packet.ID;

import org.junit.Test;

public class UserDataManagerTest {

    @Test
    public void keepsTheUsersAndTheLastOneRemoved() {
        final ID anna = new ID("s1/anna");
        final ID ben = new ID("s2/ben");
        final UserData annaData = new UserData("folder", "file", null, "s1", anna);
        final UserData annaAgain = new UserData("folder", "file", "s1/old", "s1", anna);
        final UserData benData = new UserData("folder", "file", null, "s2", ben);
        final UserDataManager manager = new UserDataManager();

        manager.addUser(anna, annaData);
        manager.addUser(ben, benData);
        // getUserRTId gives back the string form of the ID the data was built with.
        assertEquals("s1/anna", manager.getUserData(anna).getUserRTId());
        manager.addUser(anna, annaAgain);
        assertSame(annaAgain, manager.getUserData(anna));

        manager.removeUser(anna);
        assertNull(manager.getUserData(anna));
        manager.removeUser(ben);
        // Ben's data is still found through a new but equal ID after his removal. Anna's, removed
        // earlier, is gone, so only the last removed user is kept.
        assertSame(benData, manager.getUserData(new ID("s2/ben")));
        assertNull(manager.getUserData(anna));
    }
}
