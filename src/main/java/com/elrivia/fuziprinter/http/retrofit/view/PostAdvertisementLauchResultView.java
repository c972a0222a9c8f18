/*
 * Callbacks for the launch advertisement request: a BaseBean of AdvertisementLauchBean on success,
 * a message on failure.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementLauchBean;

public interface PostAdvertisementLauchResultView {
    void successAdvertisementResult(BaseBean<AdvertisementLauchBean> body);
    void errorAdvertisementResult(String message);
}
