/*
 * Bundles a file's metadata with the name and id of the user holding its lock, all fixed at
 * construction; DocumentMetaData can be built from it.
 */
package com.calralia.office.tools;

import com.calralia.file.storage.File;

//=============================================================================
public class StreamInfo {

	//-------------------------------------------------------------------------
	public StreamInfo(File aMetaData, String sLockedByUser, int nLockedByUserId) {
		m_aMetaData = aMetaData;
		m_sLockedByUser = sLockedByUser;
		// All three values are final and returned as given; the metadata object is shared with the
		// caller, not copied.
		m_nLockedByUserId = nLockedByUserId;
	}

	//-------------------------------------------------------------------------
	public File getMetaData() {
		return m_aMetaData;
	}

	//-------------------------------------------------------------------------
	public String getLockedByUser() {
		return m_sLockedByUser;
	}

	//-------------------------------------------------------------------------
	public int getLockedByUserId() {
		return m_nLockedByUserId;
	}

	//-------------------------------------------------------------------------
	private final File m_aMetaData;
	private final String m_sLockedByUser;
	private final int m_nLockedByUserId;

}
