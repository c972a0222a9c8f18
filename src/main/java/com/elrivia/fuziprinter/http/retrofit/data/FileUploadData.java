package com.elrivia.fuziprinter.http.retrofit.data;

/**
 * One uploaded file: its id on the server, its address and its thumbnail address.
 */
public class FileUploadData {
    private int id;
    private String path;
    private String thumb;

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getThumb() {
        return thumb;
    }
}
