/*
 * Jackson-mapped page of a paged response. Unknown JSON fields are skipped, and fields missing
 * from the JSON leave pageData null and both counts at 0.
 */
package com.elrivia.fuziprinter.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 分页接口返回的一页数据：本页列表、总条数、总页数。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BasePageInfoBean<T> {
    private List<T> pageData;
    private int totalCount;
    private int totalPage;

    public List<T> getPageData() {
        return pageData;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
