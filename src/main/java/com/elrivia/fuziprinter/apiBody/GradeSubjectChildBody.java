package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the children of a school/grade node; pid 0 gives the top level.
 */
public class GradeSubjectChildBody {
    private int pid;

    public GradeSubjectChildBody(int pid) {
        this.pid = pid;
    }
}
