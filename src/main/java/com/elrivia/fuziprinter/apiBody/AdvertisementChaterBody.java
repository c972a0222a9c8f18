package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the chapters of a material; effectStatus is the activity's effect state.
 */
public class AdvertisementChaterBody {
    private String materialId;
    private String effectStatus;
    private int userId;
    private int adId;

    public AdvertisementChaterBody(String materialId, String effectStatus, int userId, int adId) {
        this.materialId = materialId;
        this.effectStatus = effectStatus;
        this.userId = userId;
        this.adId = adId;
    }
}
