package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the award records of an advertisement activity.
 */
public class UserAwardRecordBody {
    private String adId;

    public UserAwardRecordBody(String adId) {
        this.adId = adId;
    }
}
