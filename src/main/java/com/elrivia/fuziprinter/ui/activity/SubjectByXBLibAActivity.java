/*
 * Shows a two-pane subject browser built from a school and grade selection saved as JSON in
 * AppConfig. The left list holds the subjects of the selected grade and term. The right grid holds
 * the chapter headers and entries for the selected version of the chosen subject.
 * setSelectSchoolData fills the left list and selects its first entry, setGradeSubjectData
 * rebuilds the right list for a left position, and tapping a right entry opens
 * SubjectDetailActivity. The current selections are kept in fields so the detail intent can
 * describe them, and a flag set by an EventBus event reloads everything on the next resume.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectSubjectVersionBean;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.SubjectByXBLibAPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.SubjectByXBLibAPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.SubjectByXBLibAResultView;
import com.elrivia.fuziprinter.ui.adapter.SubjectLeftAdapter;
import com.elrivia.fuziprinter.ui.adapter.SubjectRightAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectByXBLibAActivity extends BaseActivity implements IActivity, SubjectByXBLibAResultView {

    @BindView(R.id.subject_by_xb_a_left_ry)
    RecyclerView mLeftRy;
    @BindView(R.id.subject_by_xb_a_right_ry)
    RecyclerView mRightRy;
    @BindView(R.id.subject_by_xb_a_grade_tv)
    TextView gradeTv;

    private SubjectLeftAdapter leftAdapter;
    private SubjectRightAdapter rightAdapter;
    private SubjectByXBLibAPresenter presenter;
    /**
     * Replaced each time setSelectSchoolData reads a non-empty saved JSON string; an empty string
     * leaves it and both lists untouched.
     */
    private MainSelectSchoolBean selectSchoolBean;

    //选中年级
    private SelectGradeBean selectGradeBean;
    //选中年级上下学期
    private SelectGradeUpBean selectGradeUpBean;

    //选中科目
    private SelectGradeSubjectBean selectGradeSubjectBean;

    //选中科目版本
    private SelectSubjectVersionBean selectSubjectVersionBean;
    //科目数据源
    private List<SelectGradeSubjectBean> subjectBeans = new ArrayList<>();
    //选中科目版本中章节数据源
    private List<JSectionEntity> subjectDetailBeans = new ArrayList<>();

    //是否需要刷新学校数据
    private Boolean needRefreshSubject = false;

    /**
     * Binding must come before initView and initListener, which use the bound RecyclerViews and
     * TextView, and initData needs both adapters to exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        //初始化视图
        initView();
        //初始化view监听
        initListener();
        //初始化数据
        initData();
    }

    @Override
    public void initView() {
        presenter = new SubjectByXBLibAPresenterImpl(this);

        // Left pane is a vertical list of subjects whose item positions are also used as indices
        // into subjectBeans.
        leftAdapter = new SubjectLeftAdapter(R.layout.item_home_subject_left);
        mLeftRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mLeftRy.setAdapter(leftAdapter);


        // Right pane is a two-column grid fed a flat list in which each chapter header entry is
        // followed by its child entries.
        rightAdapter = new SubjectRightAdapter(R.layout.item_home_subject_right_content, R.layout.item_home_subject_right_head);
        mRightRy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRightRy.setAdapter(rightAdapter);
    }

    @Override
    public void initListener() {
        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only child entries open the detail screen; taps on header entries fall through
                // and do nothing.
                JSectionEntity entity = rightAdapter.getData().get(position);
                if (entity instanceof SelectGradeSubjectDetailChidBean) {
                    Intent intent = new Intent(mActivity, SubjectDetailActivity.class);
                    SelectGradeSubjectDetailChidBean tempBean = (SelectGradeSubjectDetailChidBean) entity;
                    intent.putExtra("coureName", tempBean.getCourseName());
                    intent.putExtra("from", 1);
                    intent.putExtra("items", GsonUtils.toJson(tempBean));
                    // Builds the caption from the four current selections, with 未知 for any that is
                    // null; e.g. grade A, term B, subject C and version D give "A | B | C(D)".
                    String gradeStr = (selectGradeBean != null ? selectGradeBean.getCourseName() : "未知") +
                            " | " + (selectGradeUpBean != null ? selectGradeUpBean.getCourseName() : "未知") +
                            " | " + (selectGradeSubjectBean != null ? selectGradeSubjectBean.getCourseName() : "未知") +
                            "(" + (selectSubjectVersionBean != null ? selectSubjectVersionBean.getCourseName() : "未知") + ")";
                    intent.putExtra("grade", gradeStr);
                    intent.putExtra("picUrl", tempBean.getFilePath());
                    ActivityUtils.startActivity(intent);
                }
            }
        });

        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Exactly one subject ends up selected, and the full refresh redraws both the old
                // and the new highlight. position also indexes subjectBeans, so the adapter data
                // and that list must keep the same order.
                for (int i = 0; i < leftAdapter.getData().size(); i++) {
                    leftAdapter.getData().get(i).setSelected(i == position);
                }
                leftAdapter.notifyDataSetChanged();
                setGradeSubjectData(position);
            }
        });
    }

    @Override
    public void initData() {
        setSelectSchoolData();
    }

    private void setSelectSchoolData() {
        // With no saved selection the label shows the placeholder and the current lists are left
        // as they are.
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStrByXB())) {
            gradeTv.setText("年级");
            return;
        }

        selectSchoolBean = GsonUtils.fromJson(AppConfig.getUserSaveradeStrByXB(), MainSelectSchoolBean.class);
        if (selectSchoolBean != null) {
            // Takes the first grade flagged selected, then the first term flagged selected inside
            // it; the breaks make later flagged entries be ignored.
            for (SelectGradeBean bean : selectSchoolBean.getChildren()) {
                if (bean.isSelected()) {
                    selectGradeBean = bean;
                    gradeTv.setText(bean.getCourseName());
                    // The left list is emptied before a term is searched, so a grade without a
                    // selected term leaves the left pane empty.
                    subjectBeans.clear();
                    leftAdapter.setList(subjectBeans);
                    for (SelectGradeUpBean upBean : bean.getChildren()) {
                        if (upBean.isSelected()) {
                            selectGradeUpBean = upBean;
                            // Works on a deep copy of the term's subjects, so selection flags set
                            // in this screen change the copy rather than the parsed school bean.
                            subjectBeans.addAll(CloneUtils.deepClone(upBean.getChildren(), GsonUtils.getListType(SelectGradeSubjectBean.class)));
                            //过滤掉展示区域不含"2"的推荐科目
                            for (int i = subjectBeans.size() - 1; i >= 0; i--) {
                                // Walks backward so removing index i does not shift indices still
                                // to be visited; e.g. with five items, removing index 3 leaves 0
                                // to 2 unchanged.
                                if (subjectBeans.get(i).getCourseName().contains("推荐") && !subjectBeans.get(i).getDisplayArea().contains("2")) {
                                    subjectBeans.remove(i);
                                }
                            }
                            leftAdapter.setList(subjectBeans);
                            // The first remaining subject is selected and shown by default; when
                            // none remain, the right pane is not rebuilt here.
                            if (subjectBeans.size() > 0) {
                                subjectBeans.get(0).setSelected(true);
                                setGradeSubjectData(0);
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            gradeTv.setText("年级");
        }
    }

    private void setGradeSubjectData(int position) {
        // The version is reset first, so a subject without a selected version leaves the right
        // pane empty instead of showing the previous subject's chapters.
        selectGradeSubjectBean = subjectBeans.get(position);
        selectSubjectVersionBean = null;
        for (SelectSubjectVersionBean bean : selectGradeSubjectBean.getChildren()) {
            if (bean.isSelected()) {
                selectSubjectVersionBean = bean;
                break;
            }
        }
        subjectDetailBeans.clear();
        if (selectSubjectVersionBean != null) {
            // Flattens two levels into one list in display order: each parent header, then all of
            // its children, then the next parent.
            for (SelectGradeSubjectDetailParentBean pBean : selectSubjectVersionBean.getChildren()) {
                subjectDetailBeans.add(pBean);
                for (SelectGradeSubjectDetailChidBean cBean : pBean.getChildren()) {
                    subjectDetailBeans.add(cBean);
                }
            }
        }
        rightAdapter.setList(subjectDetailBeans);
    }

    /**
     * 事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMainFragmentData(BaseEventBusEvent event) {
        // Only code 10000011 is handled; its data must be a Boolean and only raises the flag, so
        // the reload waits until this screen resumes, e.g. after returning from the grade picker.
        switch (event.getCode()) {
            case 10000011:
                needRefreshSubject = (Boolean) event.getData();
                break;
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before reloading and before super.onResume, so one event leads to
        // one reload.
        if (needRefreshSubject) {
            needRefreshSubject = false;
            setSelectSchoolData();
        }
        super.onResume();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_subject_byxb_liba;
    }

    @OnClick({R.id.subject_by_xb_a_back_ig, R.id.subject_by_xb_a_grade_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subject_by_xb_a_back_ig:
                finish();
                break;
            case R.id.subject_by_xb_a_grade_tv:
                // Opens the grade picker with fromType -1; a change made there reaches this screen
                // only through the refresh event.
                Intent intent = new Intent(mActivity, SelectGradeSubjectByXBActivity.class);
                intent.putExtra("fromType", -1);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.onDestory();
        super.onDestroy();
    }

    /**
     * 获取科目错误
     *
     * @param msg
     */
    @Override
    public void errorSubjectByXBLibAData(String msg) {
        // Both error callbacks dismiss the loading dialog and show the message as a short toast.
        UIHelper.cancelDialogForLoading();
        ToastUtil.showShortToast(mActivity, msg);
    }

    @Override
    public void successSubjectByXBLibAData(TestPaperSubjectBean bean) {

    }

    @Override
    public void errorSubjectDetailByXBLibAData(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtil.showShortToast(mActivity, msg);
    }

    @Override
    public void successSubjectDetailByXBLibAData(TestPaperSubjectDetailBean bean) {
    }
}
