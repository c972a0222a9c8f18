package com.elrivia.fuziprinter.http.retrofit.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Third level of the course page tree: a resource under a child menu, loaded when the menu opens.
 * filePath is relative to ApiUrl.BASE_PIC_URL.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseResourceChildThirdMenusBean extends BaseNode {
    private int id;
    private String fileName;
    private String filePath;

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

    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
