/*
 * Callback pair for the VIP list: success gets a BaseBean wrapping a list of VipBean, and failure
 * gets a message string.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.VipBean;

import java.util.List;

public interface UserInfoView {

    /**
     * 成功获取用户 VIP会员列表
     * @param bean
     */
    void successVipList(BaseBean<List<VipBean>> bean);

    /**
     * 用户VIP会员列表获取失败
     * @param msg
     */
    void errorVipList(String msg);
}
