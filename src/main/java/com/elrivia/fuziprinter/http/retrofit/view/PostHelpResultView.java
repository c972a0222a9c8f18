package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 使用帮助: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostHelpResultView {
    void errorHelp(String message);
    void successHelp(BaseBean body);
}
