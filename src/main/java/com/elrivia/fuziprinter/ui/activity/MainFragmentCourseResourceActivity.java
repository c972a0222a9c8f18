/*
 * Lists the course resources of one module page by page, using SmartRefreshLayout for
 * pull-to-refresh and load-more. initData reads moduleId and moduleName from the intent and
 * requests the first page. getDetailData sends the module id, pageNum and a page size of 10
 * through the presenter, which replies through successCourseResourceData or
 * errorCourseResourceData. Those callbacks stop the indicators, append rows to detailBeans and
 * decide whether more pages remain. pageNum is shared state: refresh resets it, load-more advances
 * it, and a failed later page rolls it back. Tapping a row opens SubjectDetailPreviewActivity with
 * that row's id.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.MainFragmentCourseResourceAdapter;
import com.elrivia.fuziprinter.apiBody.MainFragmentCourseResourceBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BasePageInfoBean;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourceBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMainFragmentCourseResourcePresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMainFragmentCourseResourcePresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostMainFragmentCourseResourceView;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentCourseResourceActivity extends BaseActivity implements IActivity, PostMainFragmentCourseResourceView {

    /**
     * One-based page index; setEmptyView only blanks the list when this is 1, so a fresh load must
     * reset it to 1 first.
     */
    private int pageNum = 1;
    private int moduleId;
    private String moduleName;

    @BindView(R.id.activity_mainfragment_course_ry)
    RecyclerView mCourseRy;

    @BindView(R.id.activity_mainfragment_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.activity_mainfragment_course_title)
    TextView titleTv;
    private MainFragmentCourseResourceAdapter mAdapter;


    /**
     * Rows from every page loaded so far; each success appends to it and hands the whole list to
     * the adapter again.
     */
    private List<CourseResourceBean> detailBeans;
    /**
     * Created on the first request and reused afterwards, with only its page number updated.
     */
    private MainFragmentCourseResourceBody body;
    private PostMainFragmentCourseResourcePresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        // The list and the presenter are created here rather than at their declarations, so
        // initView must run before initListener and initData, which use them.
        detailBeans = new ArrayList<>();
        presenter = new PostMainFragmentCourseResourcePresenterImpl(this);
        mAdapter = new MainFragmentCourseResourceAdapter(R.layout.item_mainfragment_course_resource);
        mCourseRy.setLayoutManager(new LinearLayoutManager(this));
        mCourseRy.setAdapter(mAdapter);

    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                pageNum++;
                getDetailData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the fetch means the next success starts the list over instead of
                // appending to the old rows.
                detailBeans.clear();
                pageNum = 1;
                getDetailData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(mActivity, SubjectDetailPreviewActivity.class);
                // The id is read from the adapter's own data, which matches the rows on screen.
                intent.putExtra("resourceId", mAdapter.getData().get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @OnClick({R.id.activity_mainfragment_course_back})
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.activity_mainfragment_course_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // -1 marks a missing extra, and getDetailData sends no request while moduleId is
            // negative.
            moduleId = getIntent().getIntExtra("moduleId", -1);
            moduleName = getIntent().getStringExtra("moduleName");
        }

        if (!TextUtils.isEmpty(moduleName)) {
            titleTv.setText(moduleName);
        }

        getDetailData();
    }

    private void getDetailData() {
        // Without a valid module id, a toast asks the user to go back and retry, and nothing is
        // sent.
        if (moduleId < 0) {
            ToastUtils.showShort("暂未获取到数据，请返回重试");
            return;
        }

        if (body == null) {
            // The arguments are the module id, the page number and a page size of 10 rows.
            body = new MainFragmentCourseResourceBody(moduleId, pageNum, 10);
        } else {
            body.setPageNum(pageNum);
        }

        presenter.postCourseResourceResult(body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void errorCourseResourceData(String message) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(message);
        setEmptyView();
        // A failed later page is requested again on the next load-more.
        if (pageNum > 1) {
            pageNum--;
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void successCourseResourceData(BaseBean<BasePageInfoBean<CourseResourceBean>> mData) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A null object, a null page list or an empty page all count as no data. setEmptyView only
        // acts on page 1, so an empty later page leaves the loaded rows in place.
        if (mData.getObj() == null || mData.getObj().getPageData() == null || mData.getObj().getPageData().size() < 1) {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            setEmptyView();
        } else {
            detailBeans.addAll(mData.getObj().getPageData());
            mAdapter.setList(detailBeans);

            // With totalCount 25 and 10 rows per page, 20 rows after page 2 keep load-more on;
            // page 3 brings the count to 25 and sets no-more-data.
            if (detailBeans.size() >= mData.getObj().getTotalCount()) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    private void setEmptyView() {
        // Only the first page shows the empty view, and load-more is switched off there so the
        // user cannot page past an empty list.
        if (pageNum == 1) {
            mAdapter.setList(new ArrayList<CourseResourceBean>());
            mAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_no_data)));
            mSmartRefreshLayout.setNoMoreData(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_mainfragment_course_resource;
    }
}
