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
}
