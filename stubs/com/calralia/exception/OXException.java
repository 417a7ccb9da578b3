// Stand-in for the host server's API, not the host's code: see README.md, "Stand-ins in stubs/".
package com.calralia.exception;

/**
 * Stand-in for the host server's checked exception. Its code tells the file storage stand-in's
 * failures apart; other failures carry no code.
 */
public class OXException extends Exception {

    public enum Code { FILE_NOT_FOUND, FOLDER_NOT_FOUND, NO_CREATE_PERMISSION }

    private final Code code;

    public OXException(String message) {
        this(null, message);
    }

    public OXException(Code code, String message) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
