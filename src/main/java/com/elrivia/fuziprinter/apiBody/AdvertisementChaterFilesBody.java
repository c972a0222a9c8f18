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
}
