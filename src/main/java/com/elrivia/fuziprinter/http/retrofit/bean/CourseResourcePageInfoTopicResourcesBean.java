/*
 * Holds one topic resource record read from JSON by Jackson, adding its own fields to those
 * inherited from BaseSearchDataBean. Every field is reached only through a plain getter and setter
 * pair, with no checks or conversion in between. Missing keys leave Java defaults: 0 for ints,
 * false for booleans and null for strings. Jackson fills the object through the setters, and
 * callers then read the values back through the getters, so the order of the set calls never
 * changes the result.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Keys in the payload that match no property here or in the superclass are skipped, so extra
 * server fields do not make deserialization throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourcePageInfoTopicResourcesBean extends BaseSearchDataBean{

    /**
     * The explicit 0 is the same as the int default, so fromType reads 0 unless the payload has a
     * "fromType" key or setFromType is called.
     */
    private int fromType = 0;

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * The id is an int here, while pageTopicId and fileId below are kept as strings, so ids of the
     * two kinds cannot be compared without converting one of them.
     */
    private int id;
    private String pageTopicId;
    private String fileId;
    private String fileName;
    private String fileOriginPath;
    private String filePath;
    private int itemId;
    private int sort;

    /**
     * These flags are stored as whatever integer the server sends, with no range or meaning
     * enforced here.
     */
    private int analysisFlagLib;
    private int analysisFlagResource;
    private int downloadFlag;
    private int userDownloadFlag;


    private int printCount;
    private int logoFlag;

    private int vipLevel;
    /**
     * These booleans read false when the payload omits them, so an absent key looks the same as an
     * explicit false.
     */
    private boolean baseMemberAvailable;
    private boolean schoolMemberAvailable;
    private boolean freeFlag;
    /**
     * The timestamps stay raw strings with no parsing, so their format is whatever the server
     * returns.
     */
    private String createTime;
    private String updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPageTopicId() {
        return pageTopicId;
    }

    public void setPageTopicId(String pageTopicId) {
        this.pageTopicId = pageTopicId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileOriginPath() {
        return fileOriginPath;
    }

    public void setFileOriginPath(String fileOriginPath) {
        this.fileOriginPath = fileOriginPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getAnalysisFlagLib() {
        return analysisFlagLib;
    }

    public void setAnalysisFlagLib(int analysisFlagLib) {
        this.analysisFlagLib = analysisFlagLib;
    }

    public int getAnalysisFlagResource() {
        return analysisFlagResource;
    }

    public void setAnalysisFlagResource(int analysisFlagResource) {
        this.analysisFlagResource = analysisFlagResource;
    }

    public int getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(int downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public int getUserDownloadFlag() {
        return userDownloadFlag;
    }

    public void setUserDownloadFlag(int userDownloadFlag) {
        this.userDownloadFlag = userDownloadFlag;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public int getLogoFlag() {
        return logoFlag;
    }

    public void setLogoFlag(int logoFlag) {
        this.logoFlag = logoFlag;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Jackson takes the property name "baseMemberAvailable" from this is-prefixed getter and its
     * matching setter.
     */
    public boolean isBaseMemberAvailable() {
        return baseMemberAvailable;
    }

    public void setBaseMemberAvailable(boolean baseMemberAvailable) {
        this.baseMemberAvailable = baseMemberAvailable;
    }

    public boolean isSchoolMemberAvailable() {
        return schoolMemberAvailable;
    }

    public void setSchoolMemberAvailable(boolean schoolMemberAvailable) {
        this.schoolMemberAvailable = schoolMemberAvailable;
    }

    /**
     * With the is-prefix convention the JSON key read and written here is "freeFlag".
     */
    public boolean isFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(boolean freeFlag) {
        this.freeFlag = freeFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
