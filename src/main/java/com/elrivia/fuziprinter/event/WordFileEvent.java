/*
 * Bundles a Document list with an int state code and an int sort code; the list is held by
 * reference, so the receiver sees any later edits the sender makes.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.utils.Document;

import java.util.ArrayList;

public class WordFileEvent {
    public ArrayList<Document> wordFile;
    public int wordFileState;
    public int sortState;

    public WordFileEvent(ArrayList<Document> wordFile, int wordFileState, int sortState) {
        this.wordFile = wordFile;
        this.wordFileState = wordFileState;
        this.sortState = sortState;
    }
}
