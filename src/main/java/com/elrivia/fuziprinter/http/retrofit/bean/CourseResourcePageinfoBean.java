package com.elrivia.fuziprinter.http.retrofit.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Top level of the course page tree. A childless page lists its resources (pageInfoTopicResources)
 * directly; any other page lists its chapter menus (courseResourceChildMenus). The screen picks one
 * of the two lists and sets it as childNode.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourcePageinfoBean extends BaseExpandNode {
    private int id;
    private String pageName;
    private boolean childless;
    private List<CourseResourcePageInfoTopicResourcesBean> pageInfoTopicResources;
    private List<CourseResourceChildMenusBean> courseResourceChildMenus;
    private List<BaseNode> childNode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean getChildless() {
        return childless;
    }

    public void setChildless(boolean childless) {
        this.childless = childless;
    }

    public List<CourseResourcePageInfoTopicResourcesBean> getPageInfoTopicResources() {
        return pageInfoTopicResources;
    }

    public void setPageInfoTopicResources(List<CourseResourcePageInfoTopicResourcesBean> pageInfoTopicResources) {
        this.pageInfoTopicResources = pageInfoTopicResources;
    }

    public List<CourseResourceChildMenusBean> getCourseResourceChildMenus() {
        return courseResourceChildMenus;
    }

    public void setCourseResourceChildMenus(List<CourseResourceChildMenusBean> courseResourceChildMenus) {
        this.courseResourceChildMenus = courseResourceChildMenus;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }
}
