/*
 * Counts how many steps of a range a RangeSampleSelector marks as samples.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RangeSampleSelectorTest {

    /**
     * Steps run from 1 to nMax inclusive.
     */
    private static int countSamples(RangeSampleSelector selector, int nMax) {
        int nSamples = 0;
        for (int nStep = 1; nStep <= nMax; nStep++) {
            if (selector.isSample(nStep)) {
                nSamples++;
            }
        }
        return nSamples;
    }

    @Test
    public void samplesTheGivenShareOfTheRange() {
        assertEquals(10, countSamples(new RangeSampleSelector(10), 100));
        // With range 0 to 1000 and argument 5, 50 of 1000 steps, one in twenty, are samples.
        assertEquals(50, countSamples(new RangeSampleSelector(0, 1000, 5), 1000));
    }
}
