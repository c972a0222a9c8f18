/*
 * Bundles a Document list with an int state code and an int sort code; the list is held by
 * reference, so later changes by the sender show through.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.utils.Document;

import java.util.ArrayList;

public class PptFileEvent {
    public ArrayList<Document> pptFile;
    public int pptFileState;
    public int sortState;

    public PptFileEvent(ArrayList<Document> pptFile, int pptFileState, int sortState) {
        this.pptFile = pptFile;
        this.pptFileState = pptFileState;
        this.sortState = sortState;
    }
}
