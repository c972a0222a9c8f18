package com.elrivia.fuziprinter.http.retrofit.bean;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Second level of the course page tree: a chapter menu. Its children (CourseResourceChildThirdMenusBean)
 * are not in the reply; they are loaded by id when the menu opens and put into childNode, which
 * therefore starts as an empty, mutable list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourceChildMenusBean extends BaseExpandNode {
    private int id;
    private String menuName;
    private List<BaseNode> childNode = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getMenuName() {
        return menuName;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return childNode;
    }
}
