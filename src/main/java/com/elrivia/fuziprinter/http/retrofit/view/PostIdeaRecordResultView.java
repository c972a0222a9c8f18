package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 意见反馈记录: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostIdeaRecordResultView {
    void errorIdeaRecord(String message);
    void successIdeaRecord(BaseBean body);
}
