/*
 * Callbacks for recommendations, named onSuccess and onFail, receiving a BaseBean of RecommendBean
 * or a message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.RecommendBean;

public interface PostRecommendResultView {
    void onSuccess(BaseBean<RecommendBean> body);
    void onFail(String errorMsg);
}
