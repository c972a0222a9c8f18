/*
 * Gives a single name to the sticky header interface. The name is used both as the class model
 * name and as the header name.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.ui.stickymodel.StickyHeaderInterface;

@Deprecated
public class MainCoustomClassCourseBean implements StickyHeaderInterface {

    private String classModelName;

    /**
     * With this constructor classModelName stays null, so getName returns null until
     * setClassModelName is called.
     */
    public MainCoustomClassCourseBean(){

    }
    public MainCoustomClassCourseBean(String classModelName) {
        this.classModelName = classModelName;
    }

    public String getClassModelName() {
        return classModelName;
    }

    public void setClassModelName(String classModelName) {
        this.classModelName = classModelName;
    }

    /**
     * The header name is the class model name itself, so changing it with setClassModelName also
     * changes what the header shows.
     */
    @Override
    public String getName() {
        return classModelName;
    }

    /**
     * Every instance reports item type 0, whatever its name.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
