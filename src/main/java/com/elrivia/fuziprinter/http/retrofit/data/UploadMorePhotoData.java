package com.elrivia.fuziprinter.http.retrofit.data;

/**
 * One uploaded feedback picture; its id is sent back with the feedback.
 */
public class UploadMorePhotoData {
    private String id;

    public String getId() {
        return id;
    }
}
