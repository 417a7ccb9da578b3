/*
 * Log levels, ordered from most to least severe.
 */
package com.calralia.office.tools.logging;

//=============================================================================
public enum ELogLevel {

	ERROR,
	WARNING,
	INFO,
	DEBUG,
	TRACE;

	//-------------------------------------------------------------------------
	/**
	 * Gives 1 for error, 2 for warning, 3 for info, 4 for debug and 5 for trace.
	 */
	static public int toInt(ELogLevel eLevel) {
		// Depends on the order of the constants: WARNING has ordinal 1, so it gives 2.
		return eLevel.ordinal() + 1;
	}

}
