package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 删除设备成员: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostDeletePersionResultView {
    void errorDeletePersion(String message);
    void successDeletePersion(BaseBean body);
}
