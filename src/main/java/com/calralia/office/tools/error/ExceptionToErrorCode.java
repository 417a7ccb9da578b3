/*
 * Maps a storage exception's code to an ErrorCode and uses the caller's fallback for every
 * unlisted code.
 */
package com.calralia.office.tools.error;

import com.calralia.exception.OXException;

/**
 * Turns the storage failures that the host raises into their error code.
 */
public class ExceptionToErrorCode {

    /**
     * Private, so the class is used only through its static map.
     */
    private ExceptionToErrorCode() {
    }

    /**
     * An unknown file or folder and a missing create permission give their own code, any other
     * exception the fallback. The last argument has no effect.
     */
    public static ErrorCode map(OXException e, ErrorCode fallback, boolean unused) {
        // Checked first because a switch on a null enum throws NullPointerException; a null code
        // therefore gives the fallback.
        if (null != e.getCode()) {
            switch (e.getCode()) {
                case FILE_NOT_FOUND:
                    return ErrorCode.GENERAL_FILE_NOT_FOUND_ERROR;
                case FOLDER_NOT_FOUND:
                    return ErrorCode.GENERAL_FOLDER_NOT_FOUND_ERROR;
                case NO_CREATE_PERMISSION:
                    return ErrorCode.GENERAL_PERMISSION_CREATE_MISSING_ERROR;
            }
        }
        return fallback;
    }
}
