/*
 * Holds a primitive parentId. The no-argument constructor leaves it at 0, and the other
 * constructor sets it.
 */
package com.elrivia.fuziprinter.apiBody;

public class MainFragmentDataBody {

    private int parentId;

    public MainFragmentDataBody(int parentId){
        this.parentId = parentId;
    }

    public MainFragmentDataBody() {

    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
