package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 查询固件新版本: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostLatestVerResultView {
    void errorLatestVer(String message);
    void successLatestVer(BaseBean body);
}
