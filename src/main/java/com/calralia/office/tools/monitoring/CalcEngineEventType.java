/*
 * Kinds of calculation engine events; only NONE exists.
 */
package com.calralia.office.tools.monitoring;

public enum CalcEngineEventType {
    NONE
}
