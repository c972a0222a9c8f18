/*
 * Shows the file list for one course: it reads a title, grade text, cover image path and a JSON
 * children object from the launching Intent, fills a horizontal title list from the children, and
 * loads a paged vertical file list through the presenter. initData picks courseId, then
 * getDetailData posts the shared request body, and the presenter answers through
 * successPostSubjectDetail or errorPostSubjectDetail. pageNum, courseId and detailBeans are shared
 * by refresh, load-more and title taps. Refresh and title taps clear the list and reset pageNum to
 * 1, while load-more increments it. Tapping a file opens a preview screen.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailResultView;
import com.elrivia.fuziprinter.ui.adapter.SubjectByXBLibADetailAdapter;
import com.elrivia.fuziprinter.ui.adapter.SubjectByXBLibADetailTitleAdapter;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class SubjectByXBLibADetailActivity extends BaseActivity implements IActivity, PostSubjectDetailResultView {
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
    private SubjectByXBLibADetailTitleAdapter titleAdapter;
    private SubjectByXBLibADetailAdapter detailAdapter;

    private SubjectDetailBody body;
    private int pageNum = 1;
    private List<SelectGradeSubjectDetailChidItemBean> titleBeans = new ArrayList<>();
    private List<SubjectDetailBean> detailBeans = new ArrayList<>();
    private String coureName;
    private String picUrl;
    private String gradeStr;
    private String itemsStr;
    private SelectGradeSubjectDetailChidBean subjectDetailChidBean;
    private int courseId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initView uses them, initListener needs the
        // adapters that initView creates, and initData starts a request whose callbacks fill those
        // adapters.
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        //绑定ButterKnife
        ButterKnife.bind(this);
        //初始化View
        initView();
        //初始化事件监听
        initListener();
        //初始化数据
        initData();
    }

    @Override
    public void initView() {
        // The activity passes itself as the result view, so the presenter reports back through
        // successPostSubjectDetail and errorPostSubjectDetail.
        presenter = new PostSubjectDetailPresenterImpl(this);//实例化presenter

        titleAdapter = new SubjectByXBLibADetailTitleAdapter(R.layout.item_subjiect_detail_title);
        titleRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        titleRy.setAdapter(titleAdapter);

        detailAdapter = new SubjectByXBLibADetailAdapter(R.layout.item_subjiect_detail_content);
        detailRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        detailRy.setAdapter(detailAdapter);
    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and both failure callbacks lower
                // it again, so a failed page 2 leaves pageNum at 1 and the next load-more asks for
                // page 2 again.
                pageNum++;
                getDetailData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新数据
                detailBeans.clear();
                // The list is cleared before the reply arrives, and the first page is then
                // appended to an empty list in successPostSubjectDetail.
                pageNum = 1;
                getDetailData();
            }
        });


        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks only the tapped title as selected, so exactly one title shows as chosen.
                for (int i = 0; i < titleBeans.size(); i++) {
                    titleBeans.get(i).setSelected(i == position); // 更新选中状态
                }
                titleAdapter.notifyDataSetChanged(); // 通知适配器数据更新
                // Switching titles changes the course whose files are requested, so the old files
                // are dropped and paging restarts at 1; the loading dialog is closed by either
                // callback.
                courseId = titleBeans.get(position).getId();
                detailBeans.clear();
                pageNum = 1;
                UIHelper.showDialogForLoading(mActivity, "加载中...");
                getDetailData();
            }
        });

        // 设置点击事件监听器
        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent previewIntent = new Intent(mActivity, SubjectDetailByXBAPreviewActivity.class);
                // The item holds a relative file path, which is joined to the picture base URL to
                // make a full address for the preview screen.
                previewIntent.putExtra("fileUrl", ApiUrl.BASE_PIC_URL + detailAdapter.getData().get(position).getFilePath());
                previewIntent.putExtra("fileName", detailAdapter.getData().get(position).getFileName());
                previewIntent.putExtra("printCount", detailAdapter.getData().get(position).getPrintCount());
                ActivityUtils.startActivity(previewIntent);
            }
        });
    }

    @Override
    public void initData() {
        // Missing extras leave these fields null, and the empty checks below then fall back to
        // default texts.
        if (getIntent() != null) {
            coureName = getIntent().getStringExtra("coureName");
            picUrl = getIntent().getStringExtra("picUrl");
            gradeStr = getIntent().getStringExtra("grade");
            itemsStr = getIntent().getStringExtra("items");
        }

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

        if (!TextUtils.isEmpty(picUrl)) {
            // With no picture path, no load is started and the image view keeps its layout
            // content; otherwise a grey rounded placeholder shows while loading and on failure.
            Glide.with(mActivity).load(ApiUrl.BASE_PIC_URL + picUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).placeholder(R.drawable.radius_10_color_ededed).error(R.drawable.radius_10_color_ededed).into(detailPicig);
        }
        //初始化标题列表
        if (!TextUtils.isEmpty(itemsStr)) {
            // Each child becomes one entry in the title list, and the first child is preselected
            // so that its files load first.
            subjectDetailChidBean = GsonUtils.fromJson(itemsStr, SelectGradeSubjectDetailChidBean.class);
            if (subjectDetailChidBean != null && subjectDetailChidBean != null && subjectDetailChidBean.getChildren() != null && subjectDetailChidBean.getChildren().size() > 0) {
                for (int i = 0; i < subjectDetailChidBean.getChildren().size(); i++) {
                    subjectDetailChidBean.getChildren().get(i).setSelected(i == 0); // 默认选中第一项
                }
                titleBeans.addAll(subjectDetailChidBean.getChildren());
            }
        }

        // Example: three children give courseId equal to the first child's id and a visible title
        // row; a parsed object with no children uses its own id and hides the row; with no items
        // extra, courseId keeps its default 0.
        if (titleBeans != null && titleBeans.size() > 0) {
            courseId = subjectDetailChidBean.getChildren().get(0).getId();
            titleRy.setVisibility(View.VISIBLE);
            titleAdapter.setList(titleBeans);
        } else {
            if (subjectDetailChidBean != null) {
                courseId = subjectDetailChidBean.getId();
            }
            titleRy.setVisibility(View.GONE);
        }

        UIHelper.showDialogForLoading(mActivity, "加载中...");
        getDetailData();
    }

    private void getDetailData() {
        // The body is built once with a page size of 10, and later calls only update the page and
        // course, so every request asks for 10 rows.
        if (body == null) {
            body = new SubjectDetailBody(courseId, pageNum, 10);
        } else {
            body.setPageNum(pageNum);
            body.setCourseId(courseId);
        }

        presenter.PostSelectGradeSubjectResult(body);
    }

    @OnClick({R.id.subject_detail_back_ig})
    public void onClick(View view) {
        if (view.getId() == R.id.subject_detail_back_ig) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_subject_by_xb_liba_detail;
    }

    @Override
    public void errorPostSubjectDetail(String error) {
        // Both refresh indicators are stopped whichever gesture started the request. setEmptyView
        // runs before the rollback, so a failed page 2 leaves the list as it is, while a failed
        // page 1 shows the empty view.
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        ToastUtils.showShort(error);
        setEmptyView();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void successPostSubjectDetail(BaseBean<BasePageInfoBean<SubjectDetailBean>> result) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        // A code of "1" marks success, and pages are appended to detailBeans, which is then handed
        // whole to the adapter.
        if ("1".equals(result.getCode())) {
            if (result.getObj() != null && result.getObj().getPageData() != null && result.getObj().getPageData().size() > 0) {
                detailBeans.addAll(result.getObj().getPageData());
                detailAdapter.setList(detailBeans);

                // Example: with a total count of 25, ten rows come per page, so after page 2 the
                // count is 20 < 25 and load-more stays on; after page 3 it is 25 and the footer
                // reports no more data.
                if (detailBeans.size() >= result.getObj().getTotalCount()) {
                    mSmartRefreshLayout.setNoMoreData(true);
                } else {
                    mSmartRefreshLayout.setNoMoreData(false);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }

            } else {
                // An empty page leaves the loaded rows in place; setEmptyView only acts when this
                // was page 1.
                ToastUtils.showShort("暂未获取到数据,请稍后重试");
                setEmptyView();
            }
        } else {
            // Uses the server message when present; the page number is rolled back but the list
            // and empty view are left untouched.
            ToastUtils.showShort(!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "暂未获取到数据,请稍后重试");
            if (pageNum > 1) {
                pageNum--;
            }
        }
    }


    //为adapter设置空视图和没有更多的底部
    private void setEmptyView() {
        // Only the first page shows the empty state. The adapter gets the current, possibly empty,
        // list, and load-more is disabled so the user cannot page past an empty first page.
        if (pageNum == 1) {
            //获取空视图并设置
            detailAdapter.setList(detailBeans);
            detailAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, getString(R.string.empty_no_data)));
            mSmartRefreshLayout.setNoMoreData(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }
}
