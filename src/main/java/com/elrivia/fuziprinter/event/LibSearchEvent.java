/*
 * Carries a category id and a search type code, both ints, in public fields.
 */
package com.elrivia.fuziprinter.event;

public class LibSearchEvent {

    public int libSearchCategoryId;
    public int libSerachType;

    public LibSearchEvent(int libSearchCategoryId, int libSerachType) {
        this.libSearchCategoryId = libSearchCategoryId;
        this.libSerachType = libSerachType;
    }
}
