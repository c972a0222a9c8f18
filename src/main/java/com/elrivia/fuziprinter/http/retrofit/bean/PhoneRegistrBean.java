package com.elrivia.fuziprinter.http.retrofit.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * @function: 手机号注册
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneRegistrBean extends BaseBean {
}
