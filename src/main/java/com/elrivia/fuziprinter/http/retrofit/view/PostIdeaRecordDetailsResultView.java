package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 意见反馈详情: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostIdeaRecordDetailsResultView {
    void errorIdeaRecordDetails(String message);
    void successIdeaRecordDetails(BaseBean body);
}
