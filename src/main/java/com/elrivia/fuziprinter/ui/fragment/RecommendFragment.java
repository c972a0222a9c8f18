/*
 * Shows a paged, pull-to-refresh list of recommended resources, filtered by one subject, the
 * user's saved grade and term, and a fixed module. onViewCreated builds one RecommendListBody
 * request. After that, the refresh and load-more listeners only change its page number and send it
 * again through the presenter. The presenter answers through onSuccess or onFail. Both read the
 * shared pageNum field: it decides whether to replace or append the list, and it is rolled back
 * after a failed load-more. Tapping a row opens a preview screen for that item's resource id.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.toast.Toaster;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.RecommendListBody;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.RecommendBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostRecommendPresenterImp;
import com.elrivia.fuziprinter.http.retrofit.view.PostRecommendResultView;
import com.elrivia.fuziprinter.ui.activity.SubjectDetailPreviewActivity;
import com.elrivia.fuziprinter.ui.adapter.RecommendListAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements PostRecommendResultView {
    @BindView(R.id.recycle_recommend)
    RecyclerView mRecycleRecommend;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RecommendListBody recommendListBody;
    private RecommendListAdapter recommendListAdapter;
    /**
     * The page most recently requested, starting at 1; both result callbacks read it to tell a
     * first page from a further page.
     */
    private int pageNum = 1;
    private String mSubject;

    private PostRecommendPresenterImp postRecommendPresenterImp;

    /**
     * With no arguments Bundle, mSubject stays null and the request's subject filter is an empty
     * list.
     */
    public RecommendFragment() {
    }

    /**
     * A null or empty subject leaves the subjects filter as an empty list. The subject travels in
     * the arguments Bundle, so a fragment that the system recreates keeps it.
     */
    public RecommendFragment(String subject) {
        Bundle bundle = new Bundle();
        bundle.putString("subject", subject);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        // Fills mRecycleRecommend and mRefreshLayout from the inflated view; onViewCreated uses
        // both right after, so binding must happen here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created per view and reports back to this fragment through
        // PostRecommendResultView.
        postRecommendPresenterImp = new PostRecommendPresenterImp(this);
        recommendListAdapter = new RecommendListAdapter(R.layout.item_recommend);
        // The adapter shows this placeholder whenever it holds no items, for example after a first
        // page that comes back empty.
        recommendListAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, "暂无数据"));
        mRecycleRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        mRecycleRecommend.setAdapter(recommendListAdapter);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableAutoLoadMore(true);

        if (getArguments() != null) {
            mSubject = getArguments().getString("subject");
        }
        List<String> subjects = new ArrayList<>();
        if (!TextUtils.isEmpty(mSubject)) {
            subjects.add(mSubject);
        }

        List<String> grades = new ArrayList<>();
        // Grade and term are stored as JSON strings; when parsing gives null, the filter list
        // stays empty instead of holding a null entry.
        SelectGradeBean selectGradeBean = GsonUtils.fromJson(AppConfig.getUserCurrentGradeStr(), SelectGradeBean.class);
        if (selectGradeBean != null) {
            grades.add(selectGradeBean.getCourseName());
        }

        List<String> terms = new ArrayList<>();
        SelectGradeUpBean selectGradeUpBean = GsonUtils.fromJson(AppConfig.getUserCurrentGradeUpStr(), SelectGradeUpBean.class);
        if (selectGradeUpBean != null) {
            terms.add(selectGradeUpBean.getCourseName());
        }

        List<String> modules = new ArrayList<>();
        // The module filter always holds this single fixed value, whatever the subject.
        modules.add("同步练习");

        recommendListBody = new RecommendListBody();
        recommendListBody.setSubjects(subjects);
        recommendListBody.setGrades(grades);
        recommendListBody.setTerms(terms);
        recommendListBody.setModules(modules);
        recommendListBody.setPageNum(pageNum);
        // Each request asks for 10 items; only pageNum changes between requests on the same body
        // object.
        recommendListBody.setPageSize(10);


        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so onSuccess sees pageNum > 1 and appends; onFail
                // undoes this step if the request fails.
                pageNum++;//每次滑动加载的时候加载的是第几页
                recommendListBody.setPageNum(pageNum);
                loadData(recommendListBody);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess replace the whole list instead of appending to
                // it.
                pageNum = 1;
                recommendListBody.setPageNum(pageNum);
                loadData(recommendListBody);
            }
        });
        recommendListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's items are RecommendEntity objects, so the cast holds for every row
                // it shows.
                RecommendBean.RecommendEntity recommendEntity = (RecommendBean.RecommendEntity) adapter.getItem(position);
                Intent intent = new Intent(mActivity, SubjectDetailPreviewActivity.class);
                intent.putExtra("resourceId", recommendEntity.getResourceId());
                ActivityUtils.startActivity(intent);
            }
        });
        // The first load runs with pageNum 1, so its result replaces the list through the setList
        // branch of onSuccess.
        loadData(recommendListBody);
    }

    /**
     * Every request reuses the same body object, so the page number set just before this call is
     * the one sent.
     */
    private void loadData(RecommendListBody recommendListBody) {
        postRecommendPresenterImp.postRecommend(this, recommendListBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        postRecommendPresenterImp.onDestory();
    }

    @Override
    public void onFail(String err) {
        // Only one indicator is active at a time, so the refresh spinner or the load-more footer
        // is stopped, whichever is running.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Example: a load-more moved pageNum from 3 to 4 and failed, so it drops back to 3 and the
        // next load-more asks for page 4 again; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        Toaster.show("暂无数据");
    }

    @Override
    public void onSuccess(BaseBean<RecommendBean> baseBean) {
        // Example: after a refresh pageNum is 1 and the list is replaced; after two load-mores it
        // is 3 and the new items are appended at the end.
        if (pageNum == 1) {
            mRefreshLayout.finishRefresh();
            recommendListAdapter.setList(baseBean.getObj().getData());
        } else {
            mRefreshLayout.finishLoadMore();
            recommendListAdapter.addData(baseBean.getObj().getData());
        }
    }
}
