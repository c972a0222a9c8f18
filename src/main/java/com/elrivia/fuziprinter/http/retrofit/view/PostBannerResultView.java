package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;

/**
 * 导航图/广告图: the reply bean on success (cast by the screen), or the failure message.
 */
public interface PostBannerResultView {
    void errorBanner(String message);
    void successBanner(BaseBean body);
}
