/*
 * Measures elapsed wall-clock milliseconds between start and stop.
 */
package com.calralia.office.tools;

//=============================================================================
public class EasyStopWatch {

	//-------------------------------------------------------------------------
	public void start() {
		m_nStart = System.currentTimeMillis();
	}

	//-------------------------------------------------------------------------
	/**
	 * Returns the milliseconds since the last start.
	 */
	public long stop() {
		// The start time is also set at construction, so a stop without a start counts from
		// creation; a start at 1000 and a stop at 1250 give 250.
		return System.currentTimeMillis() - m_nStart;
	}

	//-------------------------------------------------------------------------
	private long m_nStart = System.currentTimeMillis();

}
