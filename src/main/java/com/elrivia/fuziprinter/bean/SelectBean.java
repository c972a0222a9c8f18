/*
 * Mutable holder for one file path and three independent boolean flags (current, collected,
 * selected). Each flag starts false and the path starts null until a setter runs.
 */
package com.elrivia.fuziprinter.bean;

public class SelectBean {

    private boolean current;
    private String path;
    private boolean isCollect;

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    private boolean isSele;

    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }
}
