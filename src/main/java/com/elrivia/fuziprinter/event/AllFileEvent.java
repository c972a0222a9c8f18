/*
 * Bundles a Document list with an int state code and an int sort code; the list is held by
 * reference, so later changes by the sender show through.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.utils.Document;

import java.util.ArrayList;

public class AllFileEvent {
    public ArrayList<Document> allFile;
    public int allFileState;
    public int sortState;

    public AllFileEvent(ArrayList<Document> allFile, int allFileState, int sortState) {
        this.allFile = allFile;
        this.allFileState = allFileState;
        this.sortState = sortState;
    }
}
