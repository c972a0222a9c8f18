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

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
