/*
 * Carries a courseTreeId supplied at construction plus a source field that no constructor sets.
 */
package com.elrivia.fuziprinter.apiBody;

public class MainFragmentSubjectDetailBody {

    public MainFragmentSubjectDetailBody(int courseTreeId){
        this.courseTreeId = courseTreeId;
    }

    private int courseTreeId;
    /**
     * Starts at 1 for every instance; only setSource changes it.
     */
    private int source = 1;

    public int getCourseTreeId() {
        return courseTreeId;
    }

    public void setCourseTreeId(int courseTreeId) {
        this.courseTreeId = courseTreeId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

}
