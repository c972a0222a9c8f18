package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the subject nodes under a course tree node; 0 gives the top level.
 */
public class SelectGradeSubjectBody {
    private int parentId;

    public SelectGradeSubjectBody(int parentId) {
        this.parentId = parentId;
    }
}
