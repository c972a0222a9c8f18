/*
 * Success delivers a BaseBean holding a list of UserVipInfoBean, while failure delivers only a
 * message string and no exception.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserVipInfoBean;

import java.util.List;

/**
 * 用户会员数据接口回调
 */
public interface PostUserVipInfoResultView {

    /**
     * 成功获取获取用户会员数据
     */
    void successPostUserVipInfo(BaseBean<List<UserVipInfoBean>> bean);

    void errorPostUserVipInfo(String msg);
}
