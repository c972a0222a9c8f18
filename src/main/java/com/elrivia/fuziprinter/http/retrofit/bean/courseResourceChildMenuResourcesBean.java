/*
 * Maps one search hit that Jackson reads, with unknown keys skipped; these fields sit beside
 * whatever it inherits from BaseSearchDataBean.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A search hit from a course child-menu resource.
 * filePath is relative to ApiUrl.BASE_PIC_URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class courseResourceChildMenuResourcesBean extends BaseSearchDataBean {
    /**
     * fromType and printCount are ints, so a hit without those keys reads them as zero rather than
     * null.
     */
    private int fromType;
    private int id;
    private String fileName;
    private String filePath;
    private int printCount;

    public int getFromType() {
        return fromType;
    }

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
}
