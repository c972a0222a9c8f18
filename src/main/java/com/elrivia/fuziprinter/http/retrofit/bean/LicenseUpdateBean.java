/*
 * Adds no members of its own and carries only what BaseBean declares.
 */
package com.elrivia.fuziprinter.http.retrofit.bean;

import com.elrivia.fuziprinter.base.BaseBean;

public class LicenseUpdateBean extends BaseBean {
}
