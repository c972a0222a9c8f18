package com.elrivia.fuziprinter.http.retrofit.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Third level of the course page tree: a resource under a child menu, loaded when the menu opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourceChildThirdMenusBean extends BaseNode {
    private int id;
    private String fileName;

    public int getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
