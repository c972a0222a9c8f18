/*
 * Result callbacks for the PicEchange registration: an untyped BaseBean or an error message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;

public interface PostPicEchangeView {
    void successPostPicEchangeRegister(BaseBean body);
    void errorPostPicEchangeRegister(String message);
}
