package com.elrivia.fuziprinter.http.retrofit.data;

/**
 * One question-bank entry: cover picture (file), title and the link it opens (url).
 */
public class QuestionBankData {
    private String file;
    private String title;
    private String url;
    /**
     * index is not a response key; the home screen sets it from the title's last "-" part
     * to sort the entries.
     */
    private String index;

    public void setIndex(String index) {
        this.index = index;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIndex() {
        return index;
    }
}
