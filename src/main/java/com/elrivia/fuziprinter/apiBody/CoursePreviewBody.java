/*
 * Bundles three boxed Integer resource ids for a course preview request. Only the implicit
 * no-argument constructor exists, so each id stays null until its own setter runs, and callers set
 * just the ids they need.
 */
package com.elrivia.fuziprinter.apiBody;

public class CoursePreviewBody {

//    menuResourceId	目录资源id
//    pageTopicResourceId	专题资源id
//    resourceId	专题资源id




    private Integer pageTopicResourceId;



    private Integer menuResourceId;


    private Integer resourceId;


    public Integer getPageTopicResourceId() {
        return pageTopicResourceId;
    }

    public void setPageTopicResourceId(Integer pageTopicResourceId) {
        this.pageTopicResourceId = pageTopicResourceId;
    }

    public Integer getMenuResourceId() {
        return menuResourceId;
    }

    public void setMenuResourceId(Integer menuResourceId) {
        this.menuResourceId = menuResourceId;
    }

    public Integer getResourceId() {
        return resourceId;
    }

    public void setResourceId(Integer resourceId) {
        this.resourceId = resourceId;
    }
}
