/*
 * Declares the printer network edit call with a token and a map, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * 编辑打印机网络
 */

public interface PostEditWebResultPresenter {
    void postEditWebResule(String token, Map<String, Object> map);
    void onDestory();
}
