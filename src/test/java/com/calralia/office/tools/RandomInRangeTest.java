/*
 * Checks that RandomInRange draws only values of an inclusive range, and all of them.
 */
package com.calralia.office.tools;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

public class RandomInRangeTest {

    @Test
    public void drawsEveryValueOfTheRangeAndNoOther() {
        final RandomInRange random = new RandomInRange(3, 5);
        final TreeSet<Integer> drawn = new TreeSet<Integer>();
        // 300 draws over three values make a missed value practically impossible; the TreeSet
        // sorts them for the string comparison.
        for (int i = 0; i < 300; i++) {
            drawn.add(random.next());
        }
        assertEquals("[3, 4, 5]", drawn.toString());

        // without a range set, any int may be drawn
        new RandomInRange().next();
    }
}
