/*
 * Deprecated screen opened after a successful sign-up. It inflates its layout, binds views through
 * ButterKnife and closes when the back image is tapped; its init hooks are empty.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;

@Deprecated
public class AdJoinSucessActivity extends BaseActivity implements IActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the back image in the
        // decor view and throws if it is missing.
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @OnClick({R.id.ad_join_sucess_back_ig})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_join_sucess_back_ig:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_ad_join_sucess;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }
}
