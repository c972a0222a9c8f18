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
}
