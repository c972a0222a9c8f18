/*
 * Bundles a Document list with an int state code and an int sort code; the list is held by
 * reference, so later changes by the sender show through.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.utils.Document;

import java.util.ArrayList;

public class PdfFileEvent {
    public ArrayList<Document> pdfFile;
    public int pdfFileState;
    public int sortState;

    public PdfFileEvent(ArrayList<Document> pdfFile, int pdfFileState, int sortState) {
        this.pdfFile = pdfFile;
        this.pdfFileState = pdfFileState;
        this.sortState = sortState;
    }
}
