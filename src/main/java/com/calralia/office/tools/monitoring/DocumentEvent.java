/*
 * The base monitoring event, which fixes the document type and the event kind at construction.
 */
package com.calralia.office.tools.monitoring;

import com.calralia.office.tools.doc.DocumentType;

/**
 * The base of the monitoring events: the type of the document and the kind of the event.
 */
public class DocumentEvent {

    public DocumentEvent(DocumentType documentType, EventType eventType) {
        m_documentType = documentType;
        m_eventType = eventType;
    }

    public DocumentType getDocumentType() {
        return m_documentType;
    }

    public EventType getEventType() {
        return m_eventType;
    }

    /**
     * Package-private and final, so classes in this package read them directly but never change
     * them.
     */
    final DocumentType m_documentType;

    final EventType m_eventType;
}
