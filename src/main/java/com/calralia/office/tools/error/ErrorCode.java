/*
 * Each code carries a fixed description for logging; ExceptionToErrorCode returns the three
 * GENERAL codes for a missing file, a missing folder and a missing create permission.
 */
package com.calralia.office.tools.error;

/**
 * The results of the library's storage jobs, each with a description for the log.
 */
public enum ErrorCode {

    /**
     * NO_ERROR marks success.
     */
    NO_ERROR("No error"),
    GENERAL_UNKNOWN_ERROR("Unknown error"),
    GENERAL_PERMISSION_CREATE_MISSING_ERROR("The permission to create the file is missing"),
    GENERAL_FILE_NOT_FOUND_ERROR("The file was not found"),
    GENERAL_FOLDER_NOT_FOUND_ERROR("The folder was not found");

    /**
     * Set once per constant by the constructor.
     */
    private final String description;

    private ErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
