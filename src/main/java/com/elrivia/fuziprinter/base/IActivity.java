/*
 * Declares four setup hooks an activity implements: its layout id, view setup, data loading and
 * listener wiring.
 */
package com.elrivia.fuziprinter.base;

public interface IActivity {

    /**
     * 获得布局id
     */
    int layoutId();

    /**
     * 初始化视图
     */
    void initView();

    /**
     * 获取数据
     */
    void initData();

    /**
     * 监听事件
     */
    void initListener();
}
