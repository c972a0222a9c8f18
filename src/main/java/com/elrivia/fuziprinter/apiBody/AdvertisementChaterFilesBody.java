package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the files of one chapter of a material.
 */
public class AdvertisementChaterFilesBody {
    private String chapterId;
    private String materialId;
    private int userId;
    private int adId;

    public AdvertisementChaterFilesBody(String chapterId, String materialId, int userId, int adId) {
        this.chapterId = chapterId;
        this.materialId = materialId;
        this.userId = userId;
        this.adId = adId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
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
