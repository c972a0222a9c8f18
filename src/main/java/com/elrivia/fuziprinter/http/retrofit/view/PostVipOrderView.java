/*
 * Groups three order operations, each as a success/error pair. Creating an order returns a
 * VipOrderBean, while updating its status and closing it both return an UpdateVipOrderBean.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateVipOrderBean;
import com.elrivia.fuziprinter.http.retrofit.bean.VipOrderBean;

public interface PostVipOrderView {
    /**
     * 创建Vip订单返回
     */
    void successPostVipOrder(BaseBean<VipOrderBean> bean);
    void errorPostVipOrde(String msg);

    //修改Vip订单状态 成功
    void successUpdateVipOrder(BaseBean<UpdateVipOrderBean> bean);

    //修改Vip订单状态 失败
    void errorUpdateVipOrde(String msg);

    //关闭订单
    void successCloseOrder(BaseBean<UpdateVipOrderBean> bean);
    void errorCloseOrde(String msg);

}
