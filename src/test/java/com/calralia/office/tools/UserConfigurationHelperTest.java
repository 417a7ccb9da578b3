/*
 * Checks UserConfigurationHelper in its two modes. Write-through stores each value at once and
 * reads typed values by slash path. Write-back keeps changes in the helper until flushed and keeps
 * its copy until refreshed.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calralia.office.tools.UserConfigurationHelper.Mode;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class UserConfigurationHelperTest {

    private final TestHost host = new TestHost();

    /**
     * All helpers use the host's session and the same path, so a new helper sees what earlier ones
     * stored.
     */
    private UserConfigurationHelper helper(Mode mode) {
        return new UserConfigurationHelper(host.services, host.session, "office", mode);
    }

    @Test
    public void writeThroughStoresEveryValueAtOnce() {
        final UserConfigurationHelper writer = helper(Mode.WRITE_THROUGH);
        assertTrue(writer.setValue("view", new JSONObject()));
        assertTrue(writer.setValue("view/zoom", Double.valueOf(1.5)));
        // Leading and doubled slashes are ignored, so this sets view/name.
        assertTrue(writer.setValue("/view//name", "grid"));
        assertTrue(writer.setValue("view/count", Integer.valueOf(7)));
        assertTrue(writer.setValue("recent", new JSONArray().put("a.docx")));
        // A missing parent object makes setValue fail, and the read below gets the default.
        assertFalse("no intermediate object is created", writer.setValue("missing/flag", Boolean.TRUE));

        final UserConfigurationHelper reader = helper(Mode.WRITE_THROUGH);
        assertEquals(Double.valueOf(1.5), reader.getDouble("view/zoom"));
        assertEquals("grid", reader.getString("view/name"));
        assertEquals(Long.valueOf(7), reader.getLong("view/count"));
        assertEquals(Integer.valueOf(7), reader.getInteger("view/count"));
        // 1.5 cannot be read as an integer, so the read gives null rather than 1.
        assertNull(reader.getInteger("view/zoom"));
        assertEquals("a.docx", reader.getJSONArray("recent").getString(0));
        assertEquals(Boolean.TRUE, reader.getBoolean("missing/flag", Boolean.TRUE));
        // In write-through mode nothing is pending, so flushing reports false.
        assertFalse(reader.flushCache());
    }

    @Test
    public void writeBackKeepsEditsUntilFlushed() {
        final UserConfigurationHelper cached = helper(Mode.WRITE_BACK);
        assertTrue(cached.setValue("theme", "dark"));
        assertEquals("dark", cached.getString("theme"));
        assertNull(helper(Mode.WRITE_THROUGH).getString("theme"));

        assertTrue(cached.flushCache());
        assertEquals("dark", helper(Mode.WRITE_THROUGH).getString("theme"));

        helper(Mode.WRITE_THROUGH).setValue("theme", "light");
        // The write-back helper keeps its copy until refreshCache reloads the stored value.
        assertEquals("dark", cached.getString("theme"));
        assertTrue(cached.refreshCache());
        assertEquals("light", cached.getString("theme"));
    }
}
