package com.elrivia.fuziprinter.apiBody;

/**
 * Asks for the catalogue under a subject version (or version detail) id.
 */
public class TestPaperSubjectDetailBody {
    private Integer subjectVersionId;

    public TestPaperSubjectDetailBody(Integer subjectVersionId) {
        this.subjectVersionId = subjectVersionId;
    }
}
