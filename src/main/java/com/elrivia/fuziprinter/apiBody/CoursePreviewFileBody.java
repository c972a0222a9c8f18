/*
 * Holds the same two resource ids as the preview body plus an id field. All three are boxed
 * Integers, left null until set, since there is only the implicit no-argument constructor.
 */
package com.elrivia.fuziprinter.apiBody;

public class CoursePreviewFileBody {
    private Integer pageTopicResourceId;
    private Integer menuResourceId;
    private Integer id;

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

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
