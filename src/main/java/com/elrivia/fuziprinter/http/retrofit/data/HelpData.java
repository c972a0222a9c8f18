package com.elrivia.fuziprinter.http.retrofit.data;

/**
 * One help entry: a title and its content as HTML.
 */
public class HelpData {
    private String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
