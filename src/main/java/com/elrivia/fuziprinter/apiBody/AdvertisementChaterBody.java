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

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getEffectStatus() {
        return effectStatus;
    }

    public void setEffectStatus(String effectStatus) {
        this.effectStatus = effectStatus;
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
