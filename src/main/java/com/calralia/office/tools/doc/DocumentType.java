/*
 * The three document kinds: text, spreadsheet and presentation.
 */
package com.calralia.office.tools.doc;

//=============================================================================
public enum DocumentType {

	TEXT,
	SPREADSHEET,
	PRESENTATION;

}
