/*
 * Holds a search reply as several independent lists, one per kind of result, plus an int
 * dataModule. Jackson fills them through the setters and ignores keys it does not know. Any list
 * missing from the JSON stays null, so callers must check each one before use. Nothing in this
 * class ties the value of dataModule to which lists are filled.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 数据结构：搜索框对应api接口所得到的数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchDataBean {
    /**
     * courseDiamondAreaInfos: 菱形区域名字
     * courseConfigSourcePageInfoTopicResources: 配置资源
     */
    private int dataModule;
    /**
     * Jackson takes each list's element type from the declared generic type. Changing a type here
     * changes how that JSON array is parsed, and a key whose elements do not fit the type fails
     * the whole reply.
     */
    private List<courseDiamondAreaInfosBean> courseDiamondAreaInfos;
    private List<courseConfigSourcePageInfoTopicResourcesBean> courseConfigSourcePageInfoTopicResources;
    private List<courseResourceChildMenuResourcesBean> courseResourceChildMenuResources;
    private List<CourseResourcePageInfoTopicResourcesBean> courseResourcePageInfoTopicResources;
    private List<CourseStudyInfoResourcesBean> courseStudyInfoResources;

    public List<CourseStudyInfoResourcesBean> getCourseStudyInfoResources() {
        return courseStudyInfoResources;
    }

    public void setCourseStudyInfoResources(List<CourseStudyInfoResourcesBean> courseStudyInfoResources) {
        this.courseStudyInfoResources = courseStudyInfoResources;
    }

    /**
     * Because the field is a primitive int, it reads 0 when the key is missing, which cannot be
     * told apart from a real 0.
     */
    public int getDataModule() {
        return dataModule;
    }

    public void setDataModule(int dataModule) {
        this.dataModule = dataModule;
    }

    public List<courseDiamondAreaInfosBean> getCourseDiamondAreaInfos() {
        return courseDiamondAreaInfos;
    }

    public void setCourseDiamondAreaInfos(List<courseDiamondAreaInfosBean> courseDiamondAreaInfos) {
        this.courseDiamondAreaInfos = courseDiamondAreaInfos;
    }

    public List<courseConfigSourcePageInfoTopicResourcesBean> getCourseConfigSourcePageInfoTopicResources() {
        return courseConfigSourcePageInfoTopicResources;
    }

    public void setCourseConfigSourcePageInfoTopicResources(List<courseConfigSourcePageInfoTopicResourcesBean> courseConfigSourcePageInfoTopicResources) {
        this.courseConfigSourcePageInfoTopicResources = courseConfigSourcePageInfoTopicResources;
    }

    public List<courseResourceChildMenuResourcesBean> getCourseResourceChildMenuResources() {
        return courseResourceChildMenuResources;
    }

    public void setCourseResourceChildMenuResources(List<courseResourceChildMenuResourcesBean> courseResourceChildMenuResources) {
        this.courseResourceChildMenuResources = courseResourceChildMenuResources;
    }

    public List<CourseResourcePageInfoTopicResourcesBean> getCourseResourcePageInfoTopicResources() {
        return courseResourcePageInfoTopicResources;
    }

    public void setCourseResourcePageInfoTopicResources(List<CourseResourcePageInfoTopicResourcesBean> courseResourcePageInfoTopicResources) {
        this.courseResourcePageInfoTopicResources = courseResourcePageInfoTopicResources;
    }

}
