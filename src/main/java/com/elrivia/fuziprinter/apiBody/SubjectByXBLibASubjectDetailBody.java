/*
 * Holds one primitive configSourceRelateId. It is taken by the only declared constructor, so every
 * instance is built with an explicit id.
 */
package com.elrivia.fuziprinter.apiBody;

public class SubjectByXBLibASubjectDetailBody {

    public SubjectByXBLibASubjectDetailBody(int configSourceRelateId){
        this.configSourceRelateId = configSourceRelateId;
    }
    private int configSourceRelateId;

    public int getConfigSourceRelateId() {
        return configSourceRelateId;
    }

    public void setConfigSourceRelateId(int configSourceRelateId) {
        this.configSourceRelateId = configSourceRelateId;
    }
}
