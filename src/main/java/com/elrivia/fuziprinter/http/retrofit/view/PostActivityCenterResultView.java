/*
 * Callbacks for the activity-center request: a paged list of ActivityCenterBean wrapped in
 * BaseBean on success, or an error message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BasePageInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.ActivityCenterBean;

public interface PostActivityCenterResultView {
    void successActivityCenter(BaseBean<BasePageInfoBean<ActivityCenterBean>> body);
    void errorActivityCenter(String message);
}
