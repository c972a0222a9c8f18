package com.elrivia.fuziprinter.apiBody;

/**
 * Links a finished print (historyId) to a chapter file of an advertisement activity.
 */
public class AdUpdateHistoryPrintRecordBody {
    private int userId;
    private int adId;
    private Integer historyId;
    private int chapterFileId;

    public AdUpdateHistoryPrintRecordBody(int userId, int adId, Integer historyId, int chapterFileId) {
        this.userId = userId;
        this.adId = adId;
        this.historyId = historyId;
        this.chapterFileId = chapterFileId;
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

    public Integer getHistoryId() {
        return historyId;
    }

    public void setHistoryId(Integer historyId) {
        this.historyId = historyId;
    }

    public int getChapterFileId() {
        return chapterFileId;
    }

    public void setChapterFileId(int chapterFileId) {
        this.chapterFileId = chapterFileId;
    }
}
