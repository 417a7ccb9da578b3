package com.calralia.office.tools.system;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;

public class SystemInfoHelper {
    public static final long KBYTES = 1024L;
    public static final long MBYTES = 1024L * KBYTES;

    /**
     * The JVM must always have some heapspace that it can use for normal operation regardless
     * of how much heapspace a filter or the filters together is needing
     */
    public static final long TYPICAL_BACKEND_HEAPSPACE = 250L * MBYTES;
    /**
     * Heap that must stay free for the backend itself, separate from the typical backend share
     * above.
     */
    public static final long MINIMAL_FREE_BACKEND_HEAPSPACE = 100L * MBYTES;    // 100MB

    static public class MemoryInfo {
        public long usedHeapSize = 0;
        public long maxHeapSize = 0;
        public long committedHeapSize = 0;
    }

    static public MemoryInfo getMemoryInfo() {
        MemoryInfo memInfo = new MemoryInfo();
        MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
        MemoryUsage memHeapBean = memoryMXBean.getHeapMemoryUsage();

        // If no usage is reported, all fields stay 0. Per MemoryUsage, getMax() may also return -1
        // when no maximum is defined.
        if (null != memHeapBean) {
            memInfo.maxHeapSize = memHeapBean.getMax();
            memInfo.usedHeapSize = memHeapBean.getUsed();
            memInfo.committedHeapSize = memHeapBean.getCommitted();
        }
        return memInfo;
    }

    /**
     * To be usable the JVM must always have some minimum heapspace available
     * this method calculates a minimum heapsize that is needed by a filter on given
     * JVM
     * @param filterHeapSpaceNeeded the upper max heapsize that a filter needs
     * @return the full needed heapsize of the JVM
     */
    static public long calculateNeededHeapSize(long filterHeapSpaceNeeded) {
        // The filter's requirement is doubled, then the fixed backend share is added. Example: a
        // filter needing 100 MB gives 2 * 100 + 250 = 450 MB.
        return 2 * filterHeapSpaceNeeded + TYPICAL_BACKEND_HEAPSPACE;
    }
}
