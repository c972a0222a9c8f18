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

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
