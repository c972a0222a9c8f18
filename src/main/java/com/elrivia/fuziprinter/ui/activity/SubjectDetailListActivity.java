/*
 * Shows a paged list of entries for one course id, with pull-to-refresh and load-more. Each page
 * of 10 comes from the presenter and is appended to detailBeans, which the adapter displays.
 * pageNum is advanced before a load-more request, reset to 1 on refresh, and stepped back after a
 * failed later page. Tapping an entry opens its preview screen by id.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.elrivia.fuziprinter.apiBody.SubjectDetailBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BasePageInfoBean;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailResultView;
import com.elrivia.fuziprinter.ui.adapter.SubjectDetailAdapter;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情列表
 */
public class SubjectDetailListActivity extends BaseActivity implements IActivity, PostSubjectDetailResultView {
    @BindView(R.id.subject_detail_list_title)//名称
            TextView mTitleTv;
    @BindView(R.id.subject_detail_list_refresh)//刷新下拉加载
            SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.subject_detail_list_ry)//列表
            RecyclerView detailRy;
    private String title;
    private int courseId;
    private PostSubjectDetailPresenter presenter;
    private SubjectDetailAdapter detailAdapter;
    /**
     * This is a 1-based page index. It is raised before a load-more request is sent.
     */
    private int pageNum = 1;
    /**
     * The request body is created once. Later requests change only its page number, so courseId is
     * fixed at the first request.
     */
    private SubjectDetailBody body;
    /**
     * Holds every page loaded so far. The adapter is always handed this same list.
     */
    private List<SubjectDetailBean> detailBeans = new ArrayList<>();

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
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            // Falls back to -1 when no course id is passed, and that value is still sent in
            // requests.
            courseId = getIntent().getIntExtra("courseId", -1);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleTv.setText(title);
        }
        presenter = new PostSubjectDetailPresenterImpl(this);

        detailRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        detailAdapter = new SubjectDetailAdapter(R.layout.item_subjiect_detail_content);
        detailRy.setAdapter(detailAdapter);
    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                pageNum++;
                // The request uses the page number just incremented.
                getDetailData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //清空原集合,重新填充
                detailBeans.clear();
                //请求第一页数据
                pageNum = 1;
                // The list is cleared before the first page is requested again, so the reply
                // replaces the old items instead of being appended to them.
                getDetailData();
            }
        });
        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //跳转到专题汇详情
                Intent intent = new Intent(mActivity, SubjectDetailPreviewActivity.class);
                // The id is read from the adapter's data at the tapped position.
                intent.putExtra("resourceId", detailAdapter.getData().get(position).getId());
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Only the initial load shows this dialog. Both result callbacks cancel it.
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        getDetailData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_subject_detail_list;
    }

    @OnClick({R.id.subject_detail_list_back_ig})
    public void onClick(View view) {
        if (view.getId() == R.id.subject_detail_list_back_ig) {
            finish();
        }
    }

    /**
     * 调用接口获取专题汇详情
     */
    private void getDetailData() {
        if (body == null) {
            // Page size is 10. For example, a totalCount of 23 needs pages 1, 2 and 3.
            body = new SubjectDetailBody(courseId, pageNum, 10);
        } else {
            body.setPageNum(pageNum);
        }
        // The reply arrives through successPostSubjectDetail or errorPostSubjectDetail.
        presenter.PostSelectGradeSubjectResult(body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorPostSubjectDetail(String code) {
        UIHelper.cancelDialogForLoading();
        // Both indicators are stopped because the callback cannot tell whether a refresh or a
        // load-more started the request.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(code);
        if (detailBeans == null || detailBeans.size() <= 0) {
            setEmptyView();
        }
        // Undoes the earlier increment so the next load-more asks for the same page again. For
        // example, a failed page 3 drops the index back to 2, and the next swipe requests 3 again.
        // Page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void successPostSubjectDetail(BaseBean<BasePageInfoBean<SubjectDetailBean>> responseValue) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        String errorMsg = "暂未获取到数据,请稍后重试";
        // Only the code "1" counts as success. Any other code shows the server's msg text, or the
        // default message when msg is empty.
        if ("1".equals(responseValue.getCode())) {
            // An empty page returns before the no-more-data check, so on a later page the footer
            // state is left as it was.
            if (responseValue.getObj() == null || responseValue.getObj().getPageData() == null || responseValue.getObj().getPageData().size() <= 0) {
                ToastUtils.showShort(errorMsg);
                if (detailBeans.size() <= 0) {
                    // Passing the empty list clears any items still shown from before a refresh.
                    detailAdapter.setList(detailBeans);
                    setEmptyView();
                }
                return;
            }
            //添加到集合,展示给用户UI
            detailBeans.addAll(responseValue.getObj().getPageData());
            detailAdapter.setList(detailBeans);
            if (detailBeans == null || detailBeans.size() <= 0) {
                setEmptyView();
            }
            // Load-more stops once the loaded count reaches totalCount. For example, 10, 10 and 3
            // items give 23, which is at least 23.
            if (detailBeans.size() >= responseValue.getObj().getTotalCount()) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {// 恢复没有更多数据的原始状态
                mSmartRefreshLayout.setNoMoreData(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(responseValue.getMsg()) ? errorMsg : responseValue.getMsg());
        }
    }

    /**
     * 设置空View
     */
    private void setEmptyView() {
        // The empty view appears only while on the first page. Load-more is turned off there, so
        // an empty list offers no load-more footer.
        if (pageNum == 1) {
            detailAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_no_data)));
            // 恢复没有更多数据的原始状态
            mSmartRefreshLayout.setNoMoreData(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }
}
