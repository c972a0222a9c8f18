package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A resource with its preview pages (libs). userPurchaseFlag is true once the user bought it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectDetailPreviewBean {
    private int id;
    private String fileName;
    private String filePath;
    private int printCount;
    private boolean userPurchaseFlag;
    private List<LibsBean> libs;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPrintCount() {
        return printCount;
    }

    public boolean isUserPurchaseFlag() {
        return userPurchaseFlag;
    }

    public List<LibsBean> getLibs() {
        return libs;
    }

    /**
     * One preview page; filePath is relative to ApiUrl.BASE_PIC_URL.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class LibsBean {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
