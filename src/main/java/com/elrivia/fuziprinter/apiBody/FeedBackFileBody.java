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
