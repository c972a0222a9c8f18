/*
 * Declares the setup hooks a fragment implements. Unlike IActivity, initView receives the inflated
 * root View.
 */
package com.elrivia.fuziprinter.base;

import android.view.View;

public interface IFragment {
    /**
     * 初始化View
     */
    void initView(View view);

    /**
     * 监听
     */
    void initListener();

    /**
     * 初始化数据
     */
    void initData();
}
