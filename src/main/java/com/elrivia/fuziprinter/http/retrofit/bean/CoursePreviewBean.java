/*
 * Holds one file entry read by Jackson from JSON: resource, menu, topic and item ids, the file's
 * name, paths and type, integer flags and two member-availability flags. Every field except
 * printCount is a wrapper or String, so a missing property reads as null rather than 0 or false.
 * printCount is the one primitive and reads 0 when absent. Unknown properties are skipped by the
 * annotation.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CoursePreviewBean {

    /**
     * Both availability flags are Boolean objects that are null when absent, and using null
     * directly in an if test throws NullPointerException, so Boolean.TRUE.equals(...) is the form
     * that tolerates absence.
     */
    private Boolean baseMemberAvailable;
    private Boolean schoolMemberAvailable;
    private Integer resourceId;
    private Integer menuResourceId;
    private Integer id;
    private Integer pageTopicResourceId;
    private Integer fileId;
    private String fileName;
    /**
     * fileOriginPath and filePath are kept apart as sent, and neither is built from fileName here.
     */
    private String fileOriginPath;
    private String filePath;
    private String fileType;
    private Integer itemId;
    private Integer sort;
    /**
     * downloadFlag and userDownloadFlag are separate properties, and nothing here combines them or
     * decides which takes precedence.
     */
    private Integer downloadFlag;
    private Integer userDownloadFlag;
    /**
     * Primitive, so it reads 0 both when absent and when sent as 0, unlike the Integer fields
     * around it.
     */
    private int printCount;
    private Integer logoFlag;
    private Integer vipLevel;

    /**
     * getFreeFlag() == 1 unboxes the value, so with freeFlag absent it throws NullPointerException
     * instead of giving false; test for null first or use Integer.valueOf(1).equals(...).
     */
    private Integer freeFlag;
    private String createTime;
    private String updateTime;

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }

    public Integer getMenuResourceId() {
        return menuResourceId;
    }

    public void setMenuResourceId(Integer menuResourceId) {
        this.menuResourceId = menuResourceId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPageTopicResourceId() {
        return pageTopicResourceId;
    }

    public void setPageTopicResourceId(Integer pageTopicResourceId) {
        this.pageTopicResourceId = pageTopicResourceId;
    }

    public Integer getFileId() {
        return fileId;
    }

    public void setFileId(Integer fileId) {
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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getDownloadFlag() {
        return downloadFlag;
    }

    public void setDownloadFlag(Integer downloadFlag) {
        this.downloadFlag = downloadFlag;
    }

    public Integer getUserDownloadFlag() {
        return userDownloadFlag;
    }

    public void setUserDownloadFlag(Integer userDownloadFlag) {
        this.userDownloadFlag = userDownloadFlag;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public Integer getLogoFlag() {
        return logoFlag;
    }

    public void setLogoFlag(Integer logoFlag) {
        this.logoFlag = logoFlag;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Named with get rather than is, which Jackson accepts for a Boolean wrapper; the JSON
     * property name stays baseMemberAvailable.
     */
    public Boolean getBaseMemberAvailable() {
        return baseMemberAvailable;
    }

    public void setBaseMemberAvailable(Boolean baseMemberAvailable) {
        this.baseMemberAvailable = baseMemberAvailable;
    }

    public Boolean getSchoolMemberAvailable() {
        return schoolMemberAvailable;
    }

    public void setSchoolMemberAvailable(Boolean schoolMemberAvailable) {
        this.schoolMemberAvailable = schoolMemberAvailable;
    }

    public Integer getFreeFlag() {
        return freeFlag;
    }

    public void setFreeFlag(Integer freeFlag) {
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
