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
    private String pageName;
    private boolean childless;
    private List<CourseResourcePageInfoTopicResourcesBean> pageInfoTopicResources;
    private List<CourseResourceChildMenusBean> courseResourceChildMenus;
    private List<BaseNode> childNode;

    public String getPageName() {
        return pageName;
    }

    public boolean getChildless() {
        return childless;
    }

    public List<CourseResourcePageInfoTopicResourcesBean> getPageInfoTopicResources() {
        return pageInfoTopicResources;
    }

    public List<CourseResourceChildMenusBean> getCourseResourceChildMenus() {
        return courseResourceChildMenus;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }

    public void setChildNode(List<BaseNode> childNode) {
        this.childNode = childNode;
    }
}
