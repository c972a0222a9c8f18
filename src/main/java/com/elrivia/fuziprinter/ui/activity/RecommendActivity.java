/*
 * Shows selected recommendations as one page per subject, with a tab bar above a ViewPager2 that
 * cannot be swiped. initView reads the user's subject list from a stored JSON string and adds a
 * tab and a RecommendFragment for each subject, in the same order. If the list is missing or
 * empty, the tab bar is hidden and a single page with an empty course name is shown. Selecting a
 * tab moves the pager to the same index, since the pager cannot be swiped. onCreate calls initView
 * and initData but not initListener.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.ui.fragment.RecommendFragment;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 精选推荐, 按科目分页显示
 */
public class RecommendActivity extends BaseActivity implements IActivity {

    @BindView(R.id.recommend_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.recommend_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recommend_viewPager)
    ViewPager2 mViewPager;

    /**
     * One entry per page; the pager adapter takes only its count from this list and builds its own
     * fragments in createFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView() {


        // Gives the top bar a white background and a white bottom divider, with a bold black title
        // and a back button that finishes the activity.
        mTopBar.updateBottomDivider(0,0,0,R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView textView = mTopBar.setTitle("精选推荐");
        textView.setTextColor(ContextCompat.getColor(this, R.color.black));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(view -> finish());

        // A null or empty parse result goes to the single-page branch below.
        List<SelectGradeSubjectBean> subjectBeans = GsonUtils.fromJson(AppConfig.getUserCurrentSubjectListStr(),
                GsonUtils.getListType(SelectGradeSubjectBean.class));
        if (subjectBeans != null && subjectBeans.size() > 0) {
            for (SelectGradeSubjectBean item : subjectBeans) {
                // Passing false stops addTab from selecting each new tab; the first tab is then
                // selected once, after the loop.
                mTabLayout.addTab(mTabLayout.newTab().setText(item.getCourseName()),false);
                RecommendFragment recommendFragment = new RecommendFragment(item.getCourseName());
                fragments.add(recommendFragment);
            }
            mTabLayout.selectTab(mTabLayout.getTabAt(0));
        }else {
            mTabLayout.setVisibility(View.GONE);
            RecommendFragment recommendFragment = new RecommendFragment("");
            fragments.add(recommendFragment);
        }
        // Must run after the fragment list is filled, because the adapter reads its size from
        // that list.
        setViewPager(mViewPager);
        //页面预加载数量
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setUserInputEnabled(false);//禁止滑动
        // This listener is added after the first tab has been selected, so that initial selection
        // does not call it; the pager starts on page 0 anyway.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG,"选中了："+tab.getText());
                mTabLayout.selectTab(tab);
                // The tab position equals the page index because tabs and fragments were added in
                // the same loop order.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 创建adapter
     */
    public void setViewPager(ViewPager2 viewPager) {
        FragmentStateAdapter adapter = new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Creates a new fragment for this index; the tab at the same position holds its
                // course name.
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                // In the single-page case there are no tabs, so getTabAt(0) returns null and the
                // page gets an empty name, the same as the fallback fragment.
                CharSequence name = tab == null ? "" : tab.getText();
                // A tab with no text gives the fragment a null course name instead of an empty
                // string.
                return new RecommendFragment(name == null ? null : name.toString());
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
    }

}
