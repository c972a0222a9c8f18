package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 修改昵称/头像: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostEditNickNameResultView {
    void errorPostEditNickName(String message);
    void successPostEditNickName(BaseBean body);
}
