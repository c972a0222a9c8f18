/*
 * Bundles a Document list with an int state code and an int sort code; the list is held by
 * reference, so the receiver sees any later edits the sender makes.
 */
package com.elrivia.fuziprinter.event;

import com.elrivia.fuziprinter.utils.Document;

import java.util.ArrayList;

public class ExcelFileEvent {
    public ArrayList<Document> excelFile;
    public int excelFileState;
    public int sortState;

    public ExcelFileEvent(ArrayList<Document> excelFile, int excelFileState, int sortState) {
        this.excelFile = excelFile;
        this.excelFileState = excelFileState;
        this.sortState = sortState;
    }
}
