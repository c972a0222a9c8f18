/*
 * Shows a library for the school and grade saved in AppConfig: a horizontal strip of types, a
 * vertical list of items and a two-column grid of pages. setSelectSchoolData parses the saved
 * selection and requests types for the selected sub-level. Its callback selects the first type
 * and, through a handler message delayed 500 ms, requests that type's detail, which fills the list
 * and the first item's pages in the grid. Taps on a type or a list item re-select and refresh;
 * taps on a page open CourseResourcePageinfoActivity. An EventBus flag makes onResume reload
 * everything.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectBody;
import com.elrivia.fuziprinter.apiBody.SubjectByXBLibASubjectDetailBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.SubjectByXBLibAPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.SubjectByXBLibAPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.SubjectByXBLibAResultView;
import com.elrivia.fuziprinter.ui.adapter.LearningZoneDIYLeftAdapter;
import com.elrivia.fuziprinter.ui.adapter.LearningZoneDIYRightAdapter;
import com.elrivia.fuziprinter.ui.adapter.XbSubAClassTypeSelectAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubjectByXBActivity extends BaseActivity implements SubjectByXBLibAResultView, IActivity {
    @BindView(R.id.subject_by_xb_a_data_grade_ry)
    RecyclerView mGradeRy;
    @BindView(R.id.subject_by_xb_a_data_grade_tv)
    TextView mGradeTv;
    @BindView(R.id.subject_by_xb_a_data_left_ry)
    RecyclerView mLeftRy;
    @BindView(R.id.subject_by_xb_a_data_right_ry)
    RecyclerView mRightRy;

    /**
     * Sends the network requests. Their results come back through the four success and error
     * callbacks this Activity implements.
     */
    private SubjectByXBLibAPresenter postTestPaperResultPresenter;
    private XbSubAClassTypeSelectAdapter classTypeSelectAdapter;
    /**
     * Refilled on each detail response before it is handed to the left adapter. Index 0 is marked
     * selected there.
     */
    private List<TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean> leftBeanList = new ArrayList<>();
    /**
     * Refilled on each type response. Only its first entry is marked selected.
     */
    private List<TestPaperSubjectBean.TestPaperSubjectGradeBean> classTypeBeans = new ArrayList<>();
    private LearningZoneDIYLeftAdapter zoneDIYLeftAdapter;
    private LearningZoneDIYRightAdapter zoneDIYRightAdapter;
    /**
     * Parsed from AppConfig in setSelectSchoolData. The grid click handler reads this field and
     * selectGradeBean to build the "grade" extra.
     */
    private MainSelectSchoolBean selectSchoolBean;
    private SelectGradeUpBean selectGradeUpBean;
    private SelectGradeBean selectGradeBean;
    /**
     * Set by the EventBus subscriber and consumed once in onResume.
     */
    private Boolean needRefreshSubject = false;

    @Override
    public int layoutId() {
        return R.layout.activity_subject_by_xb_a;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to exist before ButterKnife.bind looks views up in it. initView
        // creates the adapters that initListener attaches to and that initData's callbacks fill,
        // so these three calls must stay in this order.
        setContentView(layoutId());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        postTestPaperResultPresenter = new SubjectByXBLibAPresenterImpl(this);

        classTypeSelectAdapter = new XbSubAClassTypeSelectAdapter(R.layout.item_testpaper_classtype_select_view);
        mGradeRy.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL,false));
        mGradeRy.setAdapter(classTypeSelectAdapter);
        // Turning off add and change animations lets the strip redraw in place when
        // notifyDataSetChanged flips the selection, without a crossfade.
        mGradeRy.getItemAnimator().setAddDuration(0L);//关闭添加动画
        ((SimpleItemAnimator)mGradeRy.getItemAnimator()).setSupportsChangeAnimations(false);

        zoneDIYLeftAdapter = new LearningZoneDIYLeftAdapter(R.layout.item_learn_zong_left);
        mLeftRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mLeftRy.setAdapter(zoneDIYLeftAdapter);

        zoneDIYRightAdapter = new LearningZoneDIYRightAdapter(R.layout.item_learn_zong_right);
        mRightRy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRightRy.setAdapter(zoneDIYRightAdapter);
    }

    @Override
    public void initListener() {
        classTypeSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the type that is already selected does nothing, so no duplicate request
                // is sent.
                if (classTypeSelectAdapter.getData().get(position).getSelected()) {
                    return;
                }
                // Leaves exactly one type selected. Tapping position 2 of 4, for example, sets
                // only index 2 to true and the other three to false.
                for (int i = 0; i < classTypeSelectAdapter.getData().size(); i++) {
                    classTypeSelectAdapter.getData().get(i).setSelected(i == position);
                }
                // The loading dialog opened here is closed by successSubjectDetailByXBLibAData or
                // by errorSubjectDetailByXBLibAData.
                UIHelper.showDialogForLoading(mActivity, "加载中...");
                postTestPaperResultPresenter.postSubjectByXBLibASubjectDetailData(new SubjectByXBLibASubjectDetailBody(classTypeSelectAdapter.getData().get(position).getId()));
                classTypeSelectAdapter.notifyDataSetChanged();
            }
        });

        zoneDIYRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent picIntent = new Intent(mActivity, CourseResourcePageinfoActivity.class);
                picIntent.putExtra("fromType", 1);
                // The extra joins the two course names. With a school named "A" and a null
                // selectGradeBean, it becomes "A | 未知".
                picIntent.putExtra("grade", (selectSchoolBean != null ? selectSchoolBean.getCourseName() : "未知") + " | " + (selectGradeBean != null ? selectGradeBean.getCourseName(): "未知"));
                picIntent.putExtra("picUrl", zoneDIYRightAdapter.getData().get(position).getFileOriginPath());
                picIntent.putExtra("fileName", zoneDIYRightAdapter.getData().get(position).getFileName());
                picIntent.putExtra("courseResourceId",zoneDIYRightAdapter.getData().get(position).getId());
                mActivity.startActivity(picIntent);
            }
        });

        zoneDIYLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A list item already carries its pages, so a tap just swaps the grid's contents
                // and sends no request.
                zoneDIYRightAdapter.setList(zoneDIYLeftAdapter.getData().get(position).getPageInfos());
                for (int i = 0; i < zoneDIYLeftAdapter.getData().size(); i++) {
                    zoneDIYLeftAdapter.getData().get(i).setSelected(i == position);
                }
                zoneDIYLeftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        setSelectSchoolData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMainFragmentData(BaseEventBusEvent event) {
        // Only code 10000011 is handled, and its data is cast to Boolean. Events with any other
        // code are ignored.
        if (event.getCode() == 10000011) {
            needRefreshSubject = (Boolean) event.getData();
        }
    }

    @Override
    public void onResume() {
        // The flag is reset before the reload, so each event triggers at most one reload. The
        // reload runs before super.onResume.
        if (needRefreshSubject) {
            needRefreshSubject = false;
            setSelectSchoolData();
        }
        super.onResume();
    }

    @OnClick({R.id.subject_by_xb_a_data_grade_tv,R.id.subject_by_xb_a_data_back_ig})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subject_by_xb_a_data_grade_tv:
                Intent intent = new Intent(mActivity, SelectGradeSubjectByXBActivity.class);
                // Opens the grade picker with fromType -1.
                intent.putExtra("fromType",-1);
                startActivity(intent);
                break;
            case R.id.subject_by_xb_a_data_back_ig://返回
                finish();
                break;
        }
    }

    /**
     * 读取已保存的学校年级并加载对应科目
     */
    private void setSelectSchoolData() {
        // With nothing saved, only the placeholder text is shown and no request is sent. The lists
        // keep whatever they showed before.
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStrByXB())) {
            mGradeTv.setText("年级");
            return;
        }
        selectSchoolBean = GsonUtils.fromJson(AppConfig.getUserSaveradeStrByXB(), MainSelectSchoolBean.class);
        if (selectSchoolBean != null) {
            // Uses the first selected grade and, inside it, the first selected sub-level. If no
            // sub-level is selected, the method sends no request and shows no dialog, but
            // classTypeBeans has still been cleared.
            for (SelectGradeBean gradeBean : selectSchoolBean.getChildren()) {
                if (gradeBean.isSelected()) {
                    selectGradeBean = gradeBean;
                    mGradeTv.setText(gradeBean.getCourseName());
                    classTypeBeans.clear();
                    for (SelectGradeUpBean gradeUpBean : gradeBean.getChildren()) {
                        if (gradeUpBean.isSelected()) {
                            selectGradeUpBean = gradeUpBean;
                            UIHelper.showDialogForLoading(mActivity, "加载中...");
                            // The request is keyed by the sub-level's getParentId, not by its own
                            // id.
                            postTestPaperResultPresenter.postSubjectByXBLibASubjectData(new SubjectByXBLibASubjectBody(gradeUpBean.getParentId()));
                            break;
                        }
                    }
                    break;
                }
            }
        } else {
            mGradeTv.setText("年级");
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops a delayed detail request from firing after the presenter
        // has been released.
        mHandler.removeCallbacksAndMessages(null);
        if (postTestPaperResultPresenter != null) {
            postTestPaperResultPresenter.onDestory();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void errorSubjectByXBLibAData(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtil.showShortToast(mActivity, msg);
    }

    @Override
    public void successSubjectByXBLibAData(TestPaperSubjectBean bean) {
        classTypeBeans.clear();
        // With three types, all three are added, index 0 is selected and its id is sent 500 ms
        // later. The loading dialog stays open until the detail reply arrives. With none, the
        // dialog closes and both lists empty out.
        if (bean.getData() != null && bean.getData().size() > 0) {
            classTypeBeans.addAll(bean.getData());
            classTypeBeans.get(0).setSelected(true);
            Message message = new Message();
            message.what = 1;
            message.obj = classTypeBeans.get(0).getId();
            mHandler.sendMessageDelayed(message,500L);
        } else {
            UIHelper.cancelDialogForLoading();
            ToastUtil.showShortToast(mActivity, "暂未获取到数据,请稍后重试");
            zoneDIYLeftAdapter.setList(new ArrayList<>());
            zoneDIYRightAdapter.setList(new ArrayList<>());
            zoneDIYRightAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, "暂无数据"));
        }
        // Runs in both branches, so an empty reply also empties the type strip.
        classTypeSelectAdapter.setList(classTypeBeans);
    }

    @Override
    public void errorSubjectDetailByXBLibAData(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtil.showShortToast(mActivity, msg);
    }

    @Override
    public void successSubjectDetailByXBLibAData(TestPaperSubjectDetailBean bean) {
        leftBeanList.clear();
        // The first item is selected and its pages fill the grid. With no items, the list is
        // cleared and the grid shows its empty view. The loading dialog closes in both cases.
        if (bean.getData() != null && bean.getData().size() > 0) {
            leftBeanList.addAll(bean.getData());
            leftBeanList.get(0).setSelected(true);
            zoneDIYLeftAdapter.setList(leftBeanList);
            zoneDIYRightAdapter.setList(leftBeanList.get(0).getPageInfos());
            UIHelper.cancelDialogForLoading();
        } else {
            zoneDIYLeftAdapter.setList(leftBeanList);
            zoneDIYRightAdapter.setList(new ArrayList<>());
            ToastUtil.showShortToast(mActivity, "暂未获取到数据,请稍后重试");
            zoneDIYRightAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, "暂无数据"));
            UIHelper.cancelDialogForLoading();
        }
    }

    /**
     * Runs on the main looper. Message what 1 carries the Integer id queued by
     * successSubjectByXBLibAData and requests that type's detail. Message what 0 closes the
     * loading dialog.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    UIHelper.cancelDialogForLoading();
                    break;
                case 1:
                    postTestPaperResultPresenter.postSubjectByXBLibASubjectDetailData(new SubjectByXBLibASubjectDetailBody((Integer) msg.obj));
                    break;
            }
        }
    };
}
