/*
 * A spreadsheet calculation-engine event of a given kind, optionally carrying a measured duration
 * in milliseconds that callers should read only after hasCalcEngineEventDuration confirms it is
 * present.
 */
package com.calralia.office.tools.monitoring;

import com.calralia.office.tools.doc.DocumentType;

public class CalcEngineEvent extends DocumentEvent {

    /**
     * Leaves the duration at -1, so hasCalcEngineEventDuration returns false for events built this
     * way.
     */
    public CalcEngineEvent(CalcEngineEventType engineEventType) {
        super(DocumentType.SPREADSHEET, EventType.CALCENGINE);
        m_engineEventType = engineEventType;
    }

    /**
     * A negative argument is stored unchanged and reads as unmeasured, while zero counts as a
     * measured duration.
     */
    public CalcEngineEvent(CalcEngineEventType engineEventType, long engineEventDuration) {
        super(DocumentType.SPREADSHEET, EventType.CALCENGINE);
        m_engineEventType = engineEventType;
        m_engineEventDurationMilliseconds = engineEventDuration;
    }

    public CalcEngineEventType getCalcEngineEventType() {
        return m_engineEventType;
    }

    public boolean hasCalcEngineEventDuration() {
        return m_engineEventDurationMilliseconds >= 0L;
    }

    public long getCalcEngineEventDuration() {
        return m_engineEventDurationMilliseconds;
    }

    CalcEngineEventType m_engineEventType = CalcEngineEventType.NONE;

    // a negative value marks an event without a measured duration
    long m_engineEventDurationMilliseconds = -1;
}
