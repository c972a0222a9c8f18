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

    public void setId(int id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public boolean isUserPurchaseFlag() {
        return userPurchaseFlag;
    }

    public void setUserPurchaseFlag(boolean userPurchaseFlag) {
        this.userPurchaseFlag = userPurchaseFlag;
    }

    public List<LibsBean> getLibs() {
        return libs;
    }

    public void setLibs(List<LibsBean> libs) {
        this.libs = libs;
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

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
