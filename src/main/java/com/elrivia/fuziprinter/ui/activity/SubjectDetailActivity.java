/*
 * Shows one course's courseware: a header filled from intent extras, an optional horizontal tab
 * row parsed from the "items" JSON extra, and a vertical list whose adapter switches between a
 * local tree of sub-courses and a paged courseware list loaded through the presenter. initData
 * picks the first tab and either shows its children or requests page 1, and a tab click repeats
 * that choice for the tapped tab. getDetailData sends courseId and pageNum to the presenter, and
 * its two result callbacks add pages to detailBeans, close the loading dialog and refresh states,
 * and step pageNum back on failure. The "from" extra picks both the request method and the preview
 * screen opened on tap.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidItemBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailResultView;
import com.elrivia.fuziprinter.ui.adapter.SubjectDetailAdapter;
import com.elrivia.fuziprinter.ui.adapter.SubjectDetailItemAdapter;
import com.elrivia.fuziprinter.ui.adapter.SubjectDetailTitleAdapter;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 学段 科目 课件详情
 */
public class SubjectDetailActivity extends BaseActivity implements IActivity , PostSubjectDetailResultView {
    @BindView(R.id.subject_detail_title_ry)
    RecyclerView titleRy;
    @BindView(R.id.subject_detail_ry)
    RecyclerView detailRy;
    @BindView(R.id.subject_detail_book_name)
    TextView detailNameTv;
    @BindView(R.id.subject_detail_grade)
    TextView detailGradeTv;
    @BindView(R.id.subject_detail_book_ig)
    ImageView detailPicig;
    @BindView(R.id.subject_detail_refresh)
    SmartRefreshLayout mSmartRefreshLayout;
    private PostSubjectDetailPresenter presenter;
    private SubjectDetailTitleAdapter titleAdapter;
    private SubjectDetailAdapter detailAdapter;
    private SubjectDetailItemAdapter detailItemAdapter;

    /**
     * Values read from intent extras in initData; itemsStr holds the JSON that becomes
     * subjectDetailChidBean.
     */
    private String coureName, picUrl,gradeStr,itemsStr;
    private SubjectDetailBody body;
    /**
     * 1-based page sent with each request; load-more raises it before asking, and an error
     * callback or a non-"1" response code lowers it again, never below 1.
     */
    private int pageNum = 1;
    /**
     * Course sent in the request: the selected tab's id, or the parent bean's id when there are no
     * tabs, and 0 if neither was set.
     */
    private int courseId;
    private SelectGradeSubjectDetailParentBean subjectDetailChidBean;
    /**
     * Tab items; after initData and after each tab click exactly one of them has selected set,
     * which drives the highlight.
     */
    private List<SelectGradeSubjectDetailChidBean> titleBeans = new ArrayList<>();
    /**
     * Pages gathered so far for the current course; cleared on pull-to-refresh and on switching to
     * a tab without children, and handed whole to detailAdapter after each page.
     */
    private List<SubjectDetailBean> detailBeans = new ArrayList<>();

    // 1: white-list request and XBA preview
    private int from = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must happen before initView, because initView configures the bound
        // RecyclerViews; initListener needs the adapters built there, and initData may start a
        // request.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        // The activity is the presenter's result view, so responses come back through
        // errorPostSubjectDetail and successPostSubjectDetail.
        presenter = new PostSubjectDetailPresenterImpl(this);
        titleAdapter = new SubjectDetailTitleAdapter(R.layout.item_subjiect_detail_title);
        titleRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        titleRy.setAdapter(titleAdapter);
        // No adapter is set on detailRy here; initData, a tab click or the first successful
        // response decides which of the two adapters it shows.
        detailRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        detailAdapter = new SubjectDetailAdapter(R.layout.item_subjiect_detail_content);
        detailItemAdapter = new SubjectDetailItemAdapter(R.layout.item_subjiect_detail_item_content);
    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; the callbacks lower it again if
                // the request fails.
                pageNum++;
                getDetailData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request means the response's rows replace the old ones
                // instead of being added after them.
                detailBeans.clear();
                pageNum = 1;
                getDetailData();
            }
        });

        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks only the tapped tab as selected, then redraws the row.
                for (int i = 0; i < titleBeans.size(); i++) {
                    titleBeans.get(i).setSelected(i == position ? true : false);
                }
                titleAdapter.notifyDataSetChanged();
                // 选中某项时判断是否有子数据
                if (titleBeans.get(position).getChildren() != null && titleBeans.get(position).getChildren().size() > 0) {
                    detailItemAdapter.setList(titleBeans.get(position).getChildren());
                    detailRy.setAdapter(detailItemAdapter);
                    mSmartRefreshLayout.setEnableRefresh(false);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                    courseId = titleBeans.get(position).getId();
                    detailBeans.clear();
                    pageNum = 1;
                    UIHelper.showDialogForLoading(mActivity,"加载中...");
                    getDetailData();
                }
            }
        });

        detailItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A group row with children only toggles its open state and redraws that row; a
                // row with no children opens the courseware list for its own id.
                if (detailItemAdapter.getData().get(position).getChildren() != null && detailItemAdapter.getData().get(position).getChildren().size() > 0) {
                    detailItemAdapter.getData().get(position).setOpen(!detailItemAdapter.getData().get(position).isOpen());
                    detailItemAdapter.notifyItemChanged(position);
                } else {
                    //详情 -- 没有子项
                    goListView(detailItemAdapter.getData().get(position).getId(),detailItemAdapter.getData().get(position).getCourseName());
                }
            }
        });

        detailItemAdapter.setChildItemClickListener(new SubjectDetailItemAdapter.onChildItemClickListener() {
            @Override
            public void onChildClick(int groupPosition,int childPosition, int childId,String courseName) {
                //详情--子项
                goListView(childId,courseName);
            }
        });

        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //跳转详情 -- 课件详情预览
                if (from == 1) {
                    Intent intent = new Intent(mActivity, SubjectDetailByXBAPreviewActivity.class);
                    intent.putExtra("fileUrl", ApiUrl.BASE_PIC_URL + detailAdapter.getData().get(position).getFilePath());
                    intent.putExtra("fileName", detailAdapter.getData().get(position).getFileName());
                    intent.putExtra("printCount", detailAdapter.getData().get(position).getPrintCount());
                    ActivityUtils.startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, SubjectDetailPreviewActivity.class);
                    intent.putExtra("resourceId", detailAdapter.getData().get(position).getId());
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }

    /**
     * 前往课件列表界面
     */
    private void goListView(int courseId, String title){
        // Opens the courseware list for the given course id, with the name as the screen title.
        Intent intent = new Intent(mActivity,SubjectDetailListActivity.class);
        intent.putExtra("courseId",courseId);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            coureName = getIntent().getStringExtra("coureName");
            picUrl = getIntent().getStringExtra("picUrl");
            gradeStr = getIntent().getStringExtra("grade");
            itemsStr = getIntent().getStringExtra("items");

            // A missing "from" extra gives 0, which selects the normal request and preview screen.
            from = getIntent().getIntExtra("from", 0);
        }
        // Empty or missing extras fall back to fixed placeholder texts.
        if (!TextUtils.isEmpty(coureName)) {
            detailNameTv.setText(coureName);
        } else {
            detailNameTv.setText("详情");
        }

        if (!TextUtils.isEmpty(gradeStr)) {
            detailGradeTv.setText(gradeStr);
        } else {
            detailGradeTv.setText("未知 | 年级 | 学科（未知）");
        }

        // The cover is only requested when picUrl is present; the placeholder drawable is also
        // used as the error image.
        if (!TextUtils.isEmpty(picUrl)) {
            Glide.with(mActivity)
                    .load(ApiUrl.BASE_PIC_URL + picUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .placeholder(R.drawable.radius_10_color_ededed)
                    .error(R.drawable.radius_10_color_ededed)
                    .into(detailPicig);
        }

        if (!TextUtils.isEmpty(itemsStr)) {
            // If the JSON yields null, no tabs are added and the list falls through to a direct
            // request below.
            subjectDetailChidBean = GsonUtils.fromJson(itemsStr, SelectGradeSubjectDetailParentBean.class);
            if (subjectDetailChidBean != null && subjectDetailChidBean != null && subjectDetailChidBean.getChildren() != null && subjectDetailChidBean.getChildren().size() > 0) {
                // Selects the first child and clears the rest, e.g. with 3 children index 0
                // becomes true and 1 and 2 false, so the first tab starts highlighted.
                for (int i = 0; i < subjectDetailChidBean.getChildren().size(); i++) {
                    if (i == 0) {
                        subjectDetailChidBean.getChildren().get(i).setSelected(true);
                    } else {
                        subjectDetailChidBean.getChildren().get(i).setSelected(false);
                    }
                }
                titleBeans.addAll(subjectDetailChidBean.getChildren());
            }
        }

        boolean hasChild = false;

        // The first tab decides the starting mode, the same way a tab click does.
        if (titleBeans != null && titleBeans.size() > 0) {
            courseId = titleBeans.get(0).getId();
            hasChild = titleBeans.get(0).getChildren() != null && titleBeans.get(0).getChildren().size() > 0 ? true : false;
            titleRy.setVisibility(View.VISIBLE);
            titleAdapter.setList(titleBeans);
        } else {
            // Without tabs the tab row is hidden and the parent's own id is requested.
            if (subjectDetailChidBean != null) {
                courseId = subjectDetailChidBean.getId();
            }
            titleRy.setVisibility(View.GONE);
        }

        // Same choice as the tab click: local tree with refresh off, or a loading dialog and a
        // request for page 1.
        if (hasChild) {
            detailItemAdapter.setList(titleBeans.get(0).getChildren());
            detailRy.setAdapter(detailItemAdapter);
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(true);
            UIHelper.showDialogForLoading(mActivity,"加载中...");
            getDetailData();
        }
    }

    /**
     * 获取课件详情数据
     */
    private void getDetailData() {
        // The body is built once with a fixed page size of 10, then reused with the current page
        // and course before each request.
        if (body == null) {
            body = new SubjectDetailBody(courseId, pageNum, 10);
        } else {
            body.setPageNum(pageNum);
            body.setCourseId(courseId);
        }
        // Both presenter methods report back through the same two callbacks.
        if (from == 1) {
            presenter.PostSelectGradeSubjectWhiteResult(body);
        } else {
            presenter.PostSelectGradeSubjectResult(body);
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_subject_detail;
    }

    @OnClick({R.id.subject_detail_back_ig})
    public void onClick(@NonNull View view) {
        // The back image is the only view wired to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.subject_detail_back_ig:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorPostSubjectDetail(String msg) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
        setEmptyView();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void successPostSubjectDetail(BaseBean<BasePageInfoBean<SubjectDetailBean>> mBaseData) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A tab click on a tab without children leaves the tree adapter in place until a response
        // arrives, so the paged adapter is attached here.
        if (!(detailRy.getAdapter() instanceof SubjectDetailAdapter)){
            detailRy.setAdapter(detailAdapter);
        }
        // "1" is the only code treated as success; an empty or missing page shows a toast, and
        // setEmptyView clears the list only on page 1.
        if ("1".equals(mBaseData.getCode())) {
            if (mBaseData.getObj() == null || mBaseData.getObj().getPageData() == null || mBaseData.getObj().getPageData().size() <= 0) {
                ToastUtils.showShort("暂未获取到数据,请稍后重试");
                setEmptyView();
                return;
            }
            // New rows are added to the shared list, and the whole list is then handed to the
            // adapter.
            detailBeans.addAll(mBaseData.getObj().getPageData());
            detailAdapter.setList(detailBeans);

            // Example: totalCount 25 with pages of 10; after page 3 the list has 25 rows, 25 >=
            // 25, so no more loads are offered.
            if (detailBeans.size() >= mBaseData.getObj().getTotalCount()) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                mSmartRefreshLayout.setNoMoreData(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }

        } else {
            // Shows the server message, or a fixed text if it is empty; rows already shown stay as
            // they are.
            ToastUtils.showShort(!TextUtils.isEmpty(mBaseData.getMsg()) ? mBaseData.getMsg() : "暂未获取到数据,请稍后重试");
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }

    /**
     * Does nothing after page 1, so a failed later page keeps the rows already shown.
     */
    private void setEmptyView(){
        if (pageNum == 1) {
            detailAdapter.setList(new ArrayList<>());
            detailAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity,getString(R.string.empty_no_data)));
            // Load-more is turned off until a later success turns it back on.
            mSmartRefreshLayout.setNoMoreData(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }



}
