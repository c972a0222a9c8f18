/*
 * Wraps one parentChildMenuId, held as a String rather than a number and passed in at
 * construction. No no-argument constructor is declared.
 */
package com.elrivia.fuziprinter.apiBody;

public class CourseResourceChildThirdBody {

    public CourseResourceChildThirdBody(String parentChildMenuId) {
        this.parentChildMenuId = parentChildMenuId;
    }

    private String parentChildMenuId;

    public String getParentChildMenuId() {
        return parentChildMenuId;
    }

    public void setParentChildMenuId(String parentChildMenuId) {
        this.parentChildMenuId = parentChildMenuId;
    }
}
