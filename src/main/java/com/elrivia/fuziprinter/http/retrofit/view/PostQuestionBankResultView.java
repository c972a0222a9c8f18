package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 题库列表: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostQuestionBankResultView {
    void errorQuestionBank(String message);
    void successQuestionBank(BaseBean body);
}
