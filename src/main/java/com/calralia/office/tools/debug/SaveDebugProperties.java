/*
 * Keeps debug settings by name in a map and reads back three save-related ones, each falling back
 * to the caller's default when the setting is absent or stored with another type.
 */
package com.calralia.office.tools.debug;

import java.util.HashMap;

public class SaveDebugProperties {

    public boolean slowSave(boolean defValue) {
        final Object value = m_debugProperties.get(DEBUG_PROP_SLOWSAVE);
        return ((value instanceof Boolean) ? (Boolean)value : defValue);
    }

    public int slowSaveTime(int defValue) {
        final Object value = m_debugProperties.get(DEBUG_PROP_SLOWSAVETIME);
        // Only an Integer counts, so a Long or a String such as "500" gives the default.
        return ((value instanceof Integer) ? (Integer)value : defValue);
    }

    public boolean slowSaveUser(boolean defValue) {
        final Object value = m_debugProperties.get(DEBUG_PROP_SLOWSAVEUSER);
        return ((value instanceof Boolean) ? (Boolean)value : defValue);
    }

    /**
     * Any name is accepted; only the three constants below are ever read back.
     */
    public void setProperty(String prop, Object value) {
        m_debugProperties.put(prop, value);
    }

    public static final String DEBUG_PROP_SLOWSAVE = "debugSlowSave";
    public static final String DEBUG_PROP_SLOWSAVETIME = "debugSlowSaveTime";
    public static final String DEBUG_PROP_SLOWSAVEUSER = "debugSlowSaveUser";

    private final HashMap<String,Object> m_debugProperties = new HashMap<String, Object>();
}
