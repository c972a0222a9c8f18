package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 提交意见反馈: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostIdeaResultView {
    void errorIdea(String message);
    void successIdea(BaseBean body);
}
