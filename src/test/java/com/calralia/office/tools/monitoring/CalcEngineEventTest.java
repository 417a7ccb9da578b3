/*
 * Checks that a CalcEngineEvent always reports a spreadsheet document and the calc-engine event
 * type, and that it has a duration only when its constructor is given one.
 */
package com.calralia.office.tools.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calralia.office.tools.doc.DocumentType;

import org.junit.Test;

public class CalcEngineEventTest {

    @Test
    public void carriesTheDurationWhenGiven() {
        final CalcEngineEvent timed = new CalcEngineEvent(CalcEngineEventType.NONE, 120L);
        assertEquals(DocumentType.SPREADSHEET, timed.getDocumentType());
        assertEquals(EventType.CALCENGINE, timed.getEventType());
        assertTrue(timed.hasCalcEngineEventDuration());
        assertEquals(120L, timed.getCalcEngineEventDuration());
        // The one-argument constructor leaves the event without a duration.
        assertFalse(new CalcEngineEvent(CalcEngineEventType.NONE).hasCalcEngineEventDuration());
    }
}
