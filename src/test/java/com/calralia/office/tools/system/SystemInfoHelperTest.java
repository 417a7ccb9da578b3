/*
 * Checks the heap figures SystemInfoHelper reads from the running JVM, and its estimate of the
 * heap a given size needs.
 */
package com.calralia.office.tools.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SystemInfoHelperTest {

    @Test
    public void readsTheHeapOfThisJvm() {
        final SystemInfoHelper.MemoryInfo info = SystemInfoHelper.getMemoryInfo();
        assertTrue(info.usedHeapSize > 0);
        assertTrue(info.committedHeapSize >= info.usedHeapSize);
        assertEquals(Runtime.getRuntime().maxMemory(), info.maxHeapSize);
        // 100 * MBYTES is expected to need 450 * MBYTES, four and a half times the input.
        assertEquals(450L * SystemInfoHelper.MBYTES, SystemInfoHelper.calculateNeededHeapSize(100L * SystemInfoHelper.MBYTES));
    }
}
