package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the user's completion progress in one advertisement activity.
 */
public class AdUpdateCompletionProgressBody {
    private int userId;
    private int adId;

    public AdUpdateCompletionProgressBody(int userId, int adId) {
        this.userId = userId;
        this.adId = adId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }
}
