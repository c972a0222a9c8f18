package com.elrivia.fuziprinter.http.retrofit.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Common supertype of the search hits (one subclass per module of SearchDataBean). It is also a
 * leaf of the course page tree, which lists CourseResourcePageInfoTopicResourcesBean rows as nodes,
 * so it extends BaseNode without children.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseSearchDataBean extends BaseNode {
    private String fileType;

    public String getFileType() {
        return fileType;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
