/*
 * Shows a paged list of search results for a query string passed in the launching Intent, fetching
 * each page through the presenter and appending it to one shared list. onCreate binds views, then
 * initView creates the presenter and adapter, initListener wires pull-to-refresh, load-more and
 * item taps, and initData requests page 1. Results come back through successSearchData or
 * errorSearchData, which close the loading dialog and refresh indicators, flatten five kinds of
 * resource beans into searchResultBeanList and decide whether more pages may be loaded. Tapping an
 * item opens SubjectDetailPreviewActivity with that item's id.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseSearchDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseResourcePageInfoTopicResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CourseStudyInfoResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SearchDataBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SearchDataEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.courseConfigSourcePageInfoTopicResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.bean.courseDiamondAreaInfosBean;
import com.elrivia.fuziprinter.http.retrofit.bean.courseResourceChildMenuResourcesBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSearchDataResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSearchDataResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSearchDataResultView;
import com.elrivia.fuziprinter.ui.adapter.SearchResultAdapter;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchDataMoreActivity extends BaseActivity implements IActivity, PostSearchDataResultView {
    private PostSearchDataResultPresenter presenter;
    @BindView(R.id.search_data_result_more_ry)
    RecyclerView resultRy;
    @BindView(R.id.search_data_result_more_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SearchResultAdapter resultAdapter;
    private String searchContent;
    /**
     * One-based page index sent with every request: load-more increments it before requesting,
     * refresh resets it to 1, and a failed request steps it back.
     */
    private int pageNum = 1;
    /**
     * Accumulates the flattened results of every page loaded so far; the adapter is given this
     * same list on each success, so it is emptied only by refresh.
     */
    private List<BaseSearchDataBean> searchResultBeanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Views must be bound before initView uses resultRy and initListener uses
        // mSmartRefreshLayout, and the presenter created in initView must exist before initData
        // calls it.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_search_data_more;
    }


    @Override
    public void initView() {
        // The presenter is given this activity so its results arrive in successSearchData or
        // errorSearchData.
        presenter = new PostSearchDataResultPresenterImpl(this);
        resultAdapter = new SearchResultAdapter(R.layout.item_search_result);
        resultRy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        resultRy.setAdapter(resultAdapter);
    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is made; errorSearchData undoes the increment if
                // this page fails.
                pageNum++;
                presenter.PostSearchDataResult(searchContent, pageNum);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes the next success rebuild the list from page 1 instead of
                // appending a second copy of the first page.
                searchResultBeanList.clear();
                pageNum = 1;
                presenter.PostSearchDataResult(searchContent, pageNum);
            }
        });
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position indexes the adapter's data, which is the accumulated
                // searchResultBeanList.
                BaseSearchDataBean searchResultBean = resultAdapter.getData().get(position);
                // Stays -1 when the bean is none of the five handled types, which leads to the
                // error toast below.
                int resourceId = -1;
                if (searchResultBean instanceof courseDiamondAreaInfosBean) {
                    courseDiamondAreaInfosBean courseDiamondAreaInfosBean = (courseDiamondAreaInfosBean) searchResultBean;
                    courseDiamondAreaInfosBean.getFileName();
                    courseDiamondAreaInfosBean.getFromType();
                    resourceId = courseDiamondAreaInfosBean.getId();
                } else if (searchResultBean instanceof CourseStudyInfoResourcesBean) {
                    CourseStudyInfoResourcesBean courseStudyInfoResourcesBean = (CourseStudyInfoResourcesBean) searchResultBean;
                    courseStudyInfoResourcesBean.getFileName();
                    courseStudyInfoResourcesBean.getFromType();
                    resourceId = courseStudyInfoResourcesBean.getId();
                } else if (searchResultBean instanceof courseConfigSourcePageInfoTopicResourcesBean) {
                    courseConfigSourcePageInfoTopicResourcesBean courseConfigSourcePageInfoTopicResourcesBean = (courseConfigSourcePageInfoTopicResourcesBean) searchResultBean;
                    courseConfigSourcePageInfoTopicResourcesBean.getFileName();
                    courseConfigSourcePageInfoTopicResourcesBean.getFromType();
                    resourceId = courseConfigSourcePageInfoTopicResourcesBean.getId();
                } else if (searchResultBean instanceof courseResourceChildMenuResourcesBean) {
                    courseResourceChildMenuResourcesBean courseResourceChildMenuResourcesBean = (courseResourceChildMenuResourcesBean) searchResultBean;
                    courseResourceChildMenuResourcesBean.getFileName();
                    courseResourceChildMenuResourcesBean.getFromType();
                    resourceId = courseResourceChildMenuResourcesBean.getId();
                } else if (searchResultBean instanceof CourseResourcePageInfoTopicResourcesBean) {
                    CourseResourcePageInfoTopicResourcesBean courseResourcePageInfoTopicResourcesBean = (CourseResourcePageInfoTopicResourcesBean) searchResultBean;
                    courseResourcePageInfoTopicResourcesBean.getFileName();
                    courseResourcePageInfoTopicResourcesBean.getFromType();
                    resourceId = courseResourcePageInfoTopicResourcesBean.getId();
                }
                // Ids of zero or below are treated like an unmatched type and only show a toast.
                if (resourceId > 0) {
                    Intent intent = new Intent(mActivity, SubjectDetailPreviewActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    ActivityUtils.startActivity(intent);
                } else {
                    ToastUtils.showShort("数据有误，请联系客服");
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // If the extra is missing, searchContent stays null and is still sent with every
            // request.
            searchContent = getIntent().getStringExtra("searchContent");
        }
        // The dialog is closed by whichever callback answers the request.
        UIHelper.showDialogForLoading(mActivity, "搜索中...");
        presenter.PostSearchDataResult(searchContent, pageNum);
    }

    @OnClick({R.id.search_data_result_more_back_ig})
    public void onClick(View view) {
        // The only view bound to this handler is the back image, which closes the screen.
        if (view.getId() == R.id.search_data_result_more_back_ig) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorSearchData(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
        // Rolls back the load-more increment so the next attempt asks for the same page; page 1 is
        // never decremented, so pageNum stays at least 1.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both indicators are stopped because the callback cannot tell whether a refresh or a
        // load-more started the request.
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // The empty view appears only when nothing at all has been loaded; a failed later page
        // leaves the items already shown.
        if (searchResultBeanList.size() <= 0) {
            resultAdapter.setList(searchResultBeanList);
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            resultAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_search_no_data)));
            mSmartRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void successSearchData(SearchDataEntity searchDataEntity) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // Each SearchDataBean may carry up to five resource lists; the non-empty ones are appended
        // in a fixed order (study info, diamond area, config topic, child menu, page-info topic),
        // which sets the item order within a page.
        if (searchDataEntity.getData() != null) {
            for (SearchDataBean searchResultBean : searchDataEntity.getData()) {
                if (searchResultBean.getCourseStudyInfoResources() != null && searchResultBean.getCourseStudyInfoResources().size() > 0) {
                    searchResultBeanList.addAll(searchResultBean.getCourseStudyInfoResources());
                }
                if (searchResultBean.getCourseDiamondAreaInfos() != null && searchResultBean.getCourseDiamondAreaInfos().size() > 0) {
                    searchResultBeanList.addAll(searchResultBean.getCourseDiamondAreaInfos());
                }
                if (searchResultBean.getCourseConfigSourcePageInfoTopicResources() != null && searchResultBean.getCourseConfigSourcePageInfoTopicResources().size() > 0) {
                    searchResultBeanList.addAll(searchResultBean.getCourseConfigSourcePageInfoTopicResources());
                }
                if (searchResultBean.getCourseResourceChildMenuResources() != null && searchResultBean.getCourseResourceChildMenuResources().size() > 0) {
                    searchResultBeanList.addAll(searchResultBean.getCourseResourceChildMenuResources());
                }
                if (searchResultBean.getCourseResourcePageInfoTopicResources() != null && searchResultBean.getCourseResourcePageInfoTopicResources().size() > 0) {
                    searchResultBeanList.addAll(searchResultBean.getCourseResourcePageInfoTopicResources());
                }
            }
            // Passing the same list again makes the adapter show all pages loaded so far.
            resultAdapter.setList(searchResultBeanList);
            if (searchResultBeanList.size() <= 0) {
                ToastUtils.showShort("暂未获取到数据,请稍后重试");
                resultAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_search_no_data)));
                mSmartRefreshLayout.setNoMoreData(false);
            }
            // Fewer items than full pages of 10 means the last page has been reached
            if (searchResultBeanList.size() < (pageNum * 10)) {
                // For example, on page 2 with 15 accumulated items, 15 < 20 turns load-more off,
                // while 20 items keeps it on; an empty first page gives 0 < 10 and also lands
                // here.
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null data field shows the empty view but leaves the list, the adapter contents and
            // the paging flags as they were.
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            resultAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_search_no_data)));
        }
    }
}
