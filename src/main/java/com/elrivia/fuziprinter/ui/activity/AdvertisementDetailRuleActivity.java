/*
 * Shows an advertisement's rules text under a top bar. onCreate binds ruleTv and top_bar and then
 * calls initView. initView reads the "ruleContent" extra, gives the bar a bold black title, adds a
 * left image button that finishes the activity, and puts the extra's text into ruleTv.
 * initListener and initData are also called, but they have empty bodies.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;

public class AdvertisementDetailRuleActivity extends BaseActivity implements IActivity {
    /**
     * Stays null when the intent has no "ruleContent" extra, and setText(null) then leaves ruleTv
     * empty.
     */
    private String ruleContent;
    @BindView(R.id.ad_detai_rule_tv)
    TextView ruleTv;
    @BindView(R.id.ad_detai_rule_top_bar)
    QMUITopBarLayout top_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Must come before initView, which dereferences top_bar and ruleTv.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_advertisement_detail_rule;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            ruleContent = getIntent().getStringExtra("ruleContent");
        }
        // setTitle returns the title view, which is what lets its color and typeface be changed on
        // the next lines.
        QMUIQQFaceView qqFaceView = top_bar.setTitle("活动规则");
        qqFaceView.setTextColor(ContextCompat.getColor(this,R.color.black));
        qqFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        QMUIAlphaImageButton leftBackImageButton = top_bar.addLeftImageButton(
                R.mipmap.icon_left, R.mipmap.icon_left);
        // The left button's only action is to finish this activity, returning to whatever screen
        // launched it.
        leftBackImageButton.setOnClickListener(view -> {
            AdvertisementDetailRuleActivity.this.finish();
        });
        ruleTv.setText(ruleContent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
