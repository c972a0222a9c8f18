/*
 * Holds one primitive courseTreeId taken by the only constructor, so callers must pass an id.
 */
package com.elrivia.fuziprinter.apiBody;

public class SubjectByXBLibASubjectBody {
    public SubjectByXBLibASubjectBody(int courseTreeId){
        this.courseTreeId = courseTreeId;
    }
    private int courseTreeId;

    public int getCourseTreeId() {
        return courseTreeId;
    }

    public void setCourseTreeId(int courseTreeId) {
        this.courseTreeId = courseTreeId;
    }
}
