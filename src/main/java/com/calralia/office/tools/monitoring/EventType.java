/*
 * Kinds of monitoring events; only CALCENGINE exists.
 */
package com.calralia.office.tools.monitoring;

public enum EventType {
    CALCENGINE
}
