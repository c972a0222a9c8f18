/*
 * Shows a three-page image banner and then moves on to login. onCreate sets the layout, binds
 * views, then runs initView, initListener and initData in that order, so the adapter and indicator
 * exist before the page listener is added. On the last page the start button takes the place of
 * the indicator and the skip image. Either button records the guide as shown through AppConfig,
 * opens LoginActivity and finishes this screen.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.GuideAdapter;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.ui.view.MyDrawableIndicator;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity implements IActivity {

    @BindView(R.id.guide_select_start)
    QMUIRoundButton startBtn;
    @BindView(R.id.guide_skip)
    ImageView imageSkip;
    private GuideAdapter adapter;
    /**
     * The list order is the page order, and its size decides which page counts as last in
     * onPageSelected.
     */
    private List<Integer> guideMapID = Arrays.asList(
            R.mipmap.guide_one,
            R.mipmap.guide_two,
            R.mipmap.guide_three
    );
    @BindView(R.id.guide_banner)
    Banner guideBanner;
    @BindView(R.id.guide_indicator)
    MyDrawableIndicator drawableIndicator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must come before initView, which uses the banner and indicator fields.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        adapter = new GuideAdapter(guideMapID);
        guideBanner.setAdapter(adapter, false);
        guideBanner.setIndicator(drawableIndicator, false);
    }

    @Override
    public void initListener() {
        guideBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2. Page 2 shows the start button and hides
                // the indicator and skip image; pages 0 and 1 do the reverse.
                startBtn.setVisibility(position == guideMapID.size() - 1 ? View.VISIBLE : View.GONE);
                drawableIndicator.setVisibility(position == guideMapID.size() - 1 ? View.GONE : View.VISIBLE);
                imageSkip.setVisibility(position == guideMapID.size() - 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    private void goNextView() {
        // The flag is set before leaving. finish removes this screen from the back stack, so
        // pressing Back on the login screen does not return here.
        AppConfig.setFirstShowGui(true);
        ActivityUtils.startActivity(new Intent(mActivity, LoginActivity.class));
        finish();
    }

    @OnClick({R.id.guide_select_start, R.id.guide_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            // The start button and the skip image lead to the same exit path.
            case R.id.guide_select_start:
            case R.id.guide_skip:
                goNextView();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_guide_activity;
    }
}
