/*
 * Adds no fields or methods to BaseSelectGradeBean; it only makes Jackson ignore unknown JSON
 * properties.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elrivia.fuziprinter.base.BaseSelectGradeBean;

@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class SelectGradeSubjectDetailChildParentBean extends BaseSelectGradeBean {


}
