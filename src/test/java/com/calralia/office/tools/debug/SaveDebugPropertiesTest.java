/*
 * Checks that SaveDebugProperties returns stored values only when their type matches, and the
 * given default otherwise.
 */
package com.calralia.office.tools.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveDebugPropertiesTest {

    @Test
    public void readsBackSetValuesAndFallsBackOnOtherTypes() {
        final SaveDebugProperties props = new SaveDebugProperties();
        props.setProperty(SaveDebugProperties.DEBUG_PROP_SLOWSAVE, Boolean.TRUE);
        props.setProperty(SaveDebugProperties.DEBUG_PROP_SLOWSAVETIME, Integer.valueOf(500));
        // This is a String, not a Boolean, so slowSaveUser falls back to its default false.
        props.setProperty(SaveDebugProperties.DEBUG_PROP_SLOWSAVEUSER, "true");
        assertTrue(props.slowSave(false));
        assertEquals(500, props.slowSaveTime(0));
        assertEquals(false, props.slowSaveUser(false));

        // A Long where an Integer is read also gives the default 0.
        props.setProperty(SaveDebugProperties.DEBUG_PROP_SLOWSAVETIME, Long.valueOf(500));
        assertEquals(0, props.slowSaveTime(0));
    }
}
