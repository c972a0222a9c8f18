/*
 * Declares no members of its own, so every field and method comes from BasePageInfoBean.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BasePageInfoBean;

public class SubjectDetailEntity extends BasePageInfoBean {


}
