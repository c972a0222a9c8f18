/*
 * Lists learning-zone resources for a course tree node and opens a preview when one is tapped.
 * initView reads the launch extras into fields, builds the adapter, and sets the background and
 * header text. initData then shows a loading dialog and sends a request through the presenter with
 * courseTreeId and funcModule. The presenter answers through successLearningZoneList or
 * errorLearningZoneList, and each of these closes the dialog. A non-empty result replaces the
 * list; an empty one only shows a toast.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.LearningZoneBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.LearningZoneEntity;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLearningZoneResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLearningZoneResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostLearningZoneResultView;
import com.elrivia.fuziprinter.ui.adapter.LeadrnZoneAdapter;
import com.elrivia.fuziprinter.utils.NavigationUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

public class LearningZoneActivity extends BaseActivity implements IActivity, PostLearningZoneResultView {

    @BindView(R.id.leadrn_zone_ry)
    RecyclerView leadrnZoneRy;
    /**
     * A value of 1 selects the ks_bg background. Any other value, including the default 0, selects
     * xb_bg.
     */
    private int learnZoneType = 0;
    private LeadrnZoneAdapter mAdapter;
    private PostLearningZoneResultPresenter presenter;
    /**
     * Filled from intent extras. When an extra is absent, resCatId becomes 1, courseTreeId and
     * funcModule become -1, and the two strings stay null.
     */
    private int resCatId,courseTreeId,funcModule;
    private String gradeStr,title;
    @BindView(R.id.leadrn_zone_back_title)
    TextView titleTv;
    @BindView(R.id.leadrn_zone_bg)
    ImageView backgroundIg;
    @BindView(R.id.leadrn_zone_grade_tv)
    TextView gradeTipsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        // The presenter is created here because initData uses it and this activity receives its
        // callbacks.
        presenter = new PostLearningZoneResultPresenterImpl(this);
        if (getIntent() != null) {
            resCatId = getIntent().getIntExtra("resCatId", 1);
            learnZoneType = getIntent().getIntExtra("learnZoneType", 0);
            funcModule = getIntent().getIntExtra("funcModule", -1);;
            courseTreeId = getIntent().getIntExtra("courseTreeId", -1);;
            title = getIntent().getStringExtra("title");;
            gradeStr = getIntent().getStringExtra("gradeStr");
        }
        mAdapter = new LeadrnZoneAdapter(R.layout.item_leadrn_zone);
        leadrnZoneRy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        leadrnZoneRy.setAdapter(mAdapter);
        if(learnZoneType==1){
            backgroundIg.setImageResource(R.mipmap.ks_bg);
        }else {
            backgroundIg.setImageResource(R.mipmap.xb_bg);
        }
        titleTv.setText(title);
        gradeTipsTv.setText(gradeStr);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A null entry at the tapped position shows the retry toast instead of navigating.
                if(mAdapter.getData().get(position)==null){
                    ToastUtils.showShort("暂未获取到数据,请稍后重试");
                    return;
                }
                // Takes the tapped item's resource id and file name and passes them, together with
                // resCatId from the intent, to the course preview navigation.
                NavigationUtils.NavigationToCoursePreviewActivity(3,resCatId,mAdapter.getData().get(position).getResourceId(),mAdapter.getData().get(position).getFileName());
            }
        });
    }

    @Override
    public void initData() {
        // The loading dialog stays open until one of the two presenter callbacks cancels it.
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        presenter.PostLearningZoneResult(new LearningZoneBody(courseTreeId,funcModule));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_learning_zone;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass teardown runs.
        presenter.onDestory();
        super.onDestroy();
    }

    @OnClick({R.id.leadrn_zone_back_ig})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leadrn_zone_back_ig:
                finish();
                break;
        }
    }

    @Override
    public void errorLearningZoneList(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void successLearningZoneList(LearningZoneEntity entity) {
        UIHelper.cancelDialogForLoading();
        // A null or empty data list leaves the adapter's current contents unchanged.
        if(entity.getData()!=null && entity.getData().size()>0){
            mAdapter.setList(entity.getData());
        }else{
            // 这里无数据
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
        }
    }
}
