package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 删除数据: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostDeleteDataResultView {
    void errorDeleteData(String message);
    void successDeleteData(BaseBean body);
}
