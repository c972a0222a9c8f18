package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for one resource with its preview pages and the user's purchase state.
 */
public class SubjectDetailPreviewBody {
    private int resourceId;
    private int userId;

    public SubjectDetailPreviewBody(int resourceId, int userId) {
        this.resourceId = resourceId;
        this.userId = userId;
    }
}
