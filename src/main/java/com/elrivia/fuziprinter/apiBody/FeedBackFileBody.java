package com.elrivia.fuziprinter.apiBody;

/**
 * Reports a problem with a resource file.
 */
public class FeedBackFileBody {
    private int resourceId;
    private int userId;

    public FeedBackFileBody(int resourceId, int userId) {
        this.resourceId = resourceId;
        this.userId = userId;
    }
}
