/*
 * Converts between application kinds, their lowercase names and document types, with APP_NONE
 * standing for "no application". enumToString and stringToEnum work in opposite directions, and
 * documentTypeToApplicationType maps each of the three document kinds onto the matching
 * application.
 */
package com.calralia.office.tools;

import com.calralia.office.tools.doc.DocumentType;

//=============================================================================
public enum ApplicationType {

	APP_NONE,
	APP_TEXT,
	APP_SPREADSHEET,
	APP_PRESENTATION;

	//-------------------------------------------------------------------------
    static public final String APP_TEXT_STRING = "text";
	static public final String APP_SPREADSHEET_STRING = "spreadsheet";
	static public final String APP_PRESENTATION_STRING = "presentation";

	//-------------------------------------------------------------------------
	static public String enumToString(ApplicationType type) {

		if ( type == ApplicationType.APP_TEXT ) return APP_TEXT_STRING;
		if ( type == ApplicationType.APP_SPREADSHEET ) return APP_SPREADSHEET_STRING;
		if ( type == ApplicationType.APP_PRESENTATION ) return APP_PRESENTATION_STRING;

		// APP_NONE and a null argument have no name and give null, and stringToEnum turns null
		// back into APP_NONE.
		return null;
	}

	//-------------------------------------------------------------------------
	static public ApplicationType stringToEnum(String typeString) {

		ApplicationType type = ApplicationType.APP_NONE;

		// A null or empty string stays APP_NONE, as does any unknown name. Matching ignores case,
		// so "Spreadsheet" gives APP_SPREADSHEET.
		if ( null != typeString &&  typeString.length() > 0 ) {
			if ( typeString.equalsIgnoreCase(APP_TEXT_STRING) )
				type = ApplicationType.APP_TEXT;
			else if ( typeString.equalsIgnoreCase(APP_SPREADSHEET_STRING) )
				type = ApplicationType.APP_SPREADSHEET;
			else if ( typeString.equalsIgnoreCase(APP_PRESENTATION_STRING) )
				type = ApplicationType.APP_PRESENTATION;
		}

        return type;
	}

    //-------------------------------------------------------------------------
    static public ApplicationType documentTypeToApplicationType(DocumentType docType) {

        if ( docType == DocumentType.TEXT ) return ApplicationType.APP_TEXT;
        if ( docType == DocumentType.SPREADSHEET ) return ApplicationType.APP_SPREADSHEET;
        if ( docType == DocumentType.PRESENTATION ) return ApplicationType.APP_PRESENTATION;

        // Any other document type, including null, falls back here.
        return ApplicationType.APP_NONE;
    }

}
