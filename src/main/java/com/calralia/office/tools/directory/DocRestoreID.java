/*
 * Value object pairing a document resource ID with a creation time stamp, built from parts or
 * parsed from its text form. equals and hashCode compare both fields, so equal IDs can serve as
 * map keys, and toString yields the text the parsing factory accepts.
 */
package com.calralia.office.tools.directory;

import com.calralia.office.tools.rt.EncodeUtility;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

/**
 * {@link DocRestoreID}
 *
 * Identifies a document to restore by its resource ID and a creation
 * time stamp, written as "resourceId:created". The resource ID built by
 * the create methods joins the context ID and the resource part with "@".
 */
public class DocRestoreID {
    public static final String DOC_RESTORE_SEPARATOR = ":";

    private final String docResourceId;
    private final long createdTimeStamp;

    /**
     * The text must split into exactly two parts, else Validate throws IllegalArgumentException;
     * "5@abc:42" gives resource "5@abc" and time 42. A resource ID containing ':' cannot be parsed
     * back, and a non-numeric time throws NumberFormatException.
     */
    private DocRestoreID(String docRestoreId) {
        final String[] parts = docRestoreId.split(DOC_RESTORE_SEPARATOR);
        Validate.isTrue(parts.length == 2, "Provided DocRestoreID has not the correct format", parts);
        docResourceId = parts[0];
        createdTimeStamp = Long.parseLong(parts[1]);
    }

    private DocRestoreID(String id, long createdTimeStamp) {
        docResourceId = id;
        this.createdTimeStamp = createdTimeStamp;
    }

    @Override
    public String toString() {
        return toString(docResourceId, createdTimeStamp);
    }

    public String getResourceID() {
        return docResourceId;
    }

    public long getCreated() {
        return createdTimeStamp;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (!(other instanceof DocRestoreID)) {
            return false;
        }
        final DocRestoreID otherRestoreID = (DocRestoreID)other;
        return (StringUtils.equals(docResourceId, otherRestoreID.docResourceId) && (otherRestoreID.createdTimeStamp == createdTimeStamp));
    }

    /**
     * Uses the same two fields as equals, keeping equal IDs in the same hash bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((docResourceId == null) ? 0 : docResourceId.hashCode());
        result = prime * result + Long.valueOf(createdTimeStamp).hashCode();
        return result;
    }

    public static DocRestoreID create(String contextID, String resourceId, long createdTimeStamp) {
        return new DocRestoreID(contextID + "@" + resourceId, createdTimeStamp);
    }

    /**
     * Unlike create, passes the resource part through EncodeUtility.encodeResourcePart before
     * joining it to the context ID.
     */
    public static DocRestoreID createWithEncode(String contextID, String resourceId, long createdTimeStamp) {
        return new DocRestoreID(contextID + "@" + EncodeUtility.encodeResourcePart(resourceId), createdTimeStamp);
    }

    public static DocRestoreID create(String docResourceID, long createdTimeStamp) {
        return new DocRestoreID(docResourceID, createdTimeStamp);
    }

    public static DocRestoreID create(String docRestoreID) {
        return new DocRestoreID(docRestoreID);
    }

    /**
     * Lets callers build the text form without an instance; for "5@abc" and 42 it returns
     * "5@abc:42".
     */
    public static String toString(String id, long created) {
        final StringBuffer strBuf = new StringBuffer(id);
        strBuf.append(DOC_RESTORE_SEPARATOR);
        strBuf.append(created);
        return strBuf.toString();
    }
}
