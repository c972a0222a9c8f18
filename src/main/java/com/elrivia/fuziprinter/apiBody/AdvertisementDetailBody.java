package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the detail of an advertisement activity for one user.
 */
public class AdvertisementDetailBody {
    private int adId;
    private int userId;

    public AdvertisementDetailBody(int adId, int userId) {
        this.adId = adId;
        this.userId = userId;
    }
}
