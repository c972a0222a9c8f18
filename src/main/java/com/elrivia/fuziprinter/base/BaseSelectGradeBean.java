/*
 * Jackson-mapped item for the stage, grade, term, subject and version pickers; unknown JSON fields
 * are ignored. Beside the server fields it carries a selected flag, read through isSelected and
 * written through setSelected, which turns null into false, so a picker can mark items in place.
 */
package com.elrivia.fuziprinter.base;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 学段、年级、学期、科目、版本选择项的公共字段。继承 JSectionEntity，子类可直接放进分组列表；
 * 默认不是分组头，作为分组头的子类覆盖 isHeader。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseSelectGradeBean extends JSectionEntity {
    private int id;
    private int parentId;
    private String courseName;
    /**
     * 学段：1 小学，2 初中，3 高中
     */
    private int studyStep;
    private String filePath;
    /**
     * A plain boolean, so every item starts unselected.
     */
    private boolean selected;

    @Override
    public boolean isHeader() {
        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getStudyStep() {
        return studyStep;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * 传入 null（如 Boolean 字段未赋值）按未选中处理。
     */
    public void setSelected(Boolean selected) {
        this.selected = selected != null && selected;
    }
}
