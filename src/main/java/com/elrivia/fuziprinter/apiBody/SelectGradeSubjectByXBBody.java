package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the XB grade nodes under a course tree node; 0 gives the top level.
 */
public class SelectGradeSubjectByXBBody {
    private int parentId;

    public SelectGradeSubjectByXBBody(int parentId) {
        this.parentId = parentId;
    }
}
