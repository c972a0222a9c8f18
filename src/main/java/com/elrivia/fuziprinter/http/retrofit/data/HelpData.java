package com.elrivia.fuziprinter.http.retrofit.data;

/**
 * One help entry: a title and its content as HTML.
 */
public class HelpData {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
