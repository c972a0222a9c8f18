/*
 * Shows test-paper material in two lists: subjects for the user's saved grade and term on the
 * left, and the selected subject's details in a two-column grid on the right. onCreateView
 * registers for EventBus, binds views, then runs initView, initListener and initData in that
 * order. The order matters because the listeners and the first load use the adapters and presenter
 * that initView creates. setSelectSchoolData parses the saved selection, picks the selected grade
 * and term, selects the first subject and requests its details. The presenter answers through
 * successTestPaperSubjectDetailData or errorTestPaperSubjectDetailData, which fill the grid and
 * close the loading dialog. An EventBus event can mark the fragment so onResume reloads the
 * selection.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.TestPaperSubjectDetailBody;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.base.IFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostTestPaperResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostTestPaperResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostTestPaperResultView;
import com.elrivia.fuziprinter.ui.activity.MainActivity;
import com.elrivia.fuziprinter.ui.activity.SearchDataActivity;
import com.elrivia.fuziprinter.ui.activity.SubjectDetailActivity;
import com.elrivia.fuziprinter.ui.adapter.TestPagerRightAdapter;
import com.elrivia.fuziprinter.ui.adapter.TestPaperClassTypeSelectAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.NavigationUtils;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestPaperFragment extends BaseFragment implements IFragment, PostTestPaperResultView {
    @BindView(R.id.test_paper_fragment_left_ry)
    RecyclerView mLeftRy;
    @BindView(R.id.test_paper_fragment_right_ry)
    RecyclerView mRightRy;
    @BindView(R.id.test_paper_fragment_select_grade)
    TextView mGradeTv;
    private TestPaperClassTypeSelectAdapter classTypeSelectAdapter;
    private TestPagerRightAdapter testPagerRightAdapter;
    /**
     * Backs the right-hand grid. The grid's click handler indexes it by position, so it has to
     * hold the same items the adapter shows.
     */
    private List<SelectGradeSubjectDetailParentBean> rightBeanList = new ArrayList<>();
    private PostTestPaperResultPresenter postTestPaperResultPresenter;
    /**
     * The grade, term and subject selections are set by setSelectSchoolData and by taps on the
     * left list; they build the label sent to the detail screen.
     */
    private SelectGradeBean selectGradeBean;
    private SelectGradeUpBean selectGradeUpBean;
    private SelectGradeSubjectBean selectSubjectBean;
    private MainActivity mainActivity;
    private MainSelectSchoolBean selectSchoolBean;
    /**
     * Subjects of the chosen term. It is cleared on every reload, so the left list never mixes
     * entries from two selections.
     */
    private List<SelectGradeSubjectBean> classTypeBeans = new ArrayList<>();
    //科目id
    private int selectSubjectId=-1;
    /**
     * Set from the refresh event and read once in onResume, which clears it again.
     */
    private Boolean needRefreshSubject = false;
    // what 0: close the loading dialog; what 1: request details for the subject id in obj
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    UIHelper.cancelDialogForLoading();
                    break;
                case 1:
                    // msg.obj must be an Integer holding the id to request; any other type fails
                    // the cast.
                    postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody((Integer) msg.obj));
                    break;
            }
        }
    };

    /**
     * Creates the fragment with no arguments; all of its data comes from AppConfig, not from a
     * Bundle.
     */
    public static TestPaperFragment newInstance() {
        return new TestPaperFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_test_paper, container, false);
        // onCreateView can run again for the same instance when the view is rebuilt, and EventBus
        // throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        postTestPaperResultPresenter=new PostTestPaperResultPresenterImpl(this);
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        mainActivity= (MainActivity) getActivity();
        classTypeSelectAdapter=new TestPaperClassTypeSelectAdapter(R.layout.item_learn_zong_left);
        mLeftRy.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        mLeftRy.setAdapter(classTypeSelectAdapter);
        // Zero add duration and no change animation let the selection highlight switch at once
        // when notifyDataSetChanged redraws the rows.
        mLeftRy.getItemAnimator().setAddDuration(0);
        ((SimpleItemAnimator) mLeftRy.getItemAnimator()).setSupportsChangeAnimations(false);
        testPagerRightAdapter=new TestPagerRightAdapter(R.layout.item_test_pager_right);
        mRightRy.setLayoutManager(new GridLayoutManager(getContext(),2));
        mRightRy.setAdapter(testPagerRightAdapter);
    }

    @Override
    public void initListener() {
        classTypeSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // selectSubjectBean is updated even when the tapped row is already selected; the
                // early return then skips the reload for that unchanged row.
                selectSubjectBean= (SelectGradeSubjectBean) classTypeSelectAdapter.getData().get(position);
                if (((SelectGradeSubjectBean)classTypeSelectAdapter.getData().get(position)).isSelected()){
                    return;
                }
                // Leaves only the tapped row marked as selected, so exactly one subject is
                // highlighted.
                for (int j = 0; j < classTypeSelectAdapter.getData().size(); j++) {
                    ((SelectGradeSubjectBean)classTypeSelectAdapter.getData().get(j)).setSelected(j==position);
                }
                classTypeSelectAdapter.notifyDataSetChanged();
                //刷新右侧内容
                UIHelper.showDialogForLoading(mActivity,"加载中...");
                // A positive detail id takes priority over the version id. Example: detail id 0
                // and version id 12 sends a request for 12.
                if (((SelectGradeSubjectBean) classTypeSelectAdapter.getData().get(position)).getSubjectVersionDetailId()>0){

                    postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(((SelectGradeSubjectBean) classTypeSelectAdapter.getData().get(position)).getSubjectVersionDetailId()));
                }else {

                    postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(((SelectGradeSubjectBean) classTypeSelectAdapter.getData().get(position)).getSubjectVersionId()));
                }

            }
        });
        testPagerRightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Example: version name "A" with detail name "B" gives "A-B"; an empty detail name
                // gives just "A"; with no subject selected the fallback text is used.
                String selectSubjectName=selectSubjectBean==null? "未知":(selectSubjectBean.getSubjectVersionName()+ (TextUtils.isEmpty(selectSubjectBean.getSubjectVersionDetailName())?"":("-"+selectSubjectBean.getSubjectVersionDetailName())));
                Intent intent=new Intent(mActivity, SubjectDetailActivity.class);
                intent.putExtra("coureName", rightBeanList.get(position).getCourseName());
                // The whole item is passed as JSON so the detail screen can rebuild it without
                // another request.
                intent.putExtra("items",GsonUtils.toJson(rightBeanList.get(position)));
                // Builds "grade | term | subject (name) ", with an empty string for each selection
                // that is null.
                intent.putExtra("grade", (selectGradeBean!=null?selectGradeBean.getCourseName():"")+" | "+(selectGradeUpBean!=null?selectGradeUpBean.getCourseName():"")+" | "+(selectSubjectBean!=null?selectSubjectBean.getCourseName():"")+" ("+selectSubjectName+") ");
                intent.putExtra("picUrl",rightBeanList.get(position).getFilePath());
                ActivityUtils.startActivity(intent);

            }
        });
    }

    @Override
    public void initData() {
        setSelectSchoolData();
    }
    /**
     * Sends the user to the selection screen with the value 2 when nothing is saved, or when the
     * saved data parses to null or has no grades; otherwise it does nothing.
     */
    public void checkSchoolData(){

        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStr())){
            NavigationUtils.NavigationToSelectGradeSubjectActivity(2);
            return;
        }
        selectSchoolBean= GsonUtils.fromJson(AppConfig.getUserSaveradeStr(),MainSelectSchoolBean.class);
        if (selectSchoolBean==null||selectSchoolBean.getChildren()==null||selectSchoolBean.getChildren().size()<=0){
            NavigationUtils.NavigationToSelectGradeSubjectActivity(2);
            return;
        }
    }

    /**
     * Rebuilds the left list from the saved selection and starts the detail request for its first
     * subject. When nothing is saved it only resets the grade label, and the lists keep their
     * current contents.
     */
    private void setSelectSchoolData() {
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStr())){
            mGradeTv.setText("年级");
            return;
        }
        selectSchoolBean= GsonUtils.fromJson(AppConfig.getUserSaveradeStr(),MainSelectSchoolBean.class);
        // Cleared before parsing so that an empty or missing selection ends with an empty list,
        // which the check at the end then reports.
        classTypeBeans.clear();
        if (selectSchoolBean!=null&&selectSchoolBean.getChildren()!=null&&selectSchoolBean.getChildren().size()>0){
            // The labeled block lets break here leave both loops at once. Only the first selected
            // grade counts, and within it only the first selected term, even when that term has no
            // subjects.
            here: {
                for (SelectGradeBean child : selectSchoolBean.getChildren()) {
                    if (child.isSelected()) {
                        selectGradeBean = child;
                        mGradeTv.setText(selectGradeBean.getCourseName());
                        if (child.getChildren() != null && child.getChildren().size() > 0) {
                            for (SelectGradeUpBean selectGradeUpBean : child.getChildren()) {
                                if (selectGradeUpBean.isSelected()) {
                                    this.selectGradeUpBean = selectGradeUpBean;
                                    if (selectGradeUpBean.getChildren() != null && selectGradeUpBean.getChildren().size() > 0) {
                                        //默认选择第一个
                                        selectSubjectBean=selectGradeUpBean.getChildren().get(0);
                                        // Marks the default subject as selected so the left list
                                        // highlights it, and so a tap on it returns early instead
                                        // of reloading.
                                        selectSubjectBean.setSelected(true);
                                        // The dialog is closed by whichever presenter callback
                                        // arrives, success or error.
                                        UIHelper.showDialogForLoading(mActivity,"加载中...");
                                        if (selectSubjectBean.getSubjectVersionDetailId()>0){
                                            postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(selectSubjectBean.getSubjectVersionDetailId()));
                                        }else {
                                            postTestPaperResultPresenter.postTestPaperSubjectDetailData(new TestPaperSubjectDetailBody(selectSubjectBean.getSubjectVersionId()));
                                        }
                                        // The list is filled only after the request is sent;
                                        // setList then shows it with the first row highlighted.
                                        classTypeBeans.addAll(selectGradeUpBean.getChildren());
                                        classTypeSelectAdapter.setList(classTypeBeans);
                                    }
                                    break here;
                                }
                            }
                        }
                        break here;
                    }
                }
            }
        }else {
            mGradeTv.setText("年级");
        }
        // With no subjects, the user gets a toast and the left list is emptied; the right grid
        // keeps whatever it showed before.
        if (classTypeBeans.size()<=0){
            ToastUtil.showShortToast(mActivity,"暂未获取到数据,请稍后重试");
            classTypeSelectAdapter.setList(new ArrayList<>());
        }
    }

    @OnClick({R.id.test_paper_fragment_select_grade,R.id.test_paper_fragment_grade_search_ll})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.test_paper_fragment_select_grade:
                // Same selection screen and value as checkSchoolData uses when data is missing.
                NavigationUtils.NavigationToSelectGradeSubjectActivity(2);
                break;
            case R.id.test_paper_fragment_grade_search_ll:
                Intent intent=new Intent(mContext, SearchDataActivity.class);
                // Tells SearchDataActivity which section opened it.
                intent.putExtra("fromActivity","教辅试卷");
                mContext.startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMainFragmentData(BaseEventBusEvent baseEventBusEvent){
        // Only events with this code are handled; their data must be a Boolean, and it is cast
        // without a check.
        if (baseEventBusEvent.getCode()==1000001){
            needRefreshSubject= (Boolean) baseEventBusEvent.getData();
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before reloading so the next resume does not reload again unless a
        // new event sets it.
        if (needRefreshSubject){
            needRefreshSubject=false;
            setSelectSchoolData();
        }
        super.onResume();
    }

    @Override
    public void errorTestPaperSubjectDetailData(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtil.showShortToast(mActivity,msg);
    }

    @Override
    public void successTestPaperSubjectDetailData(BaseBean<List<SelectGradeSubjectDetailParentBean>> baseBean) {
        // Cleared first so an empty result also empties the grid; the same list instance is then
        // passed to the adapter.
        rightBeanList.clear();
        if (baseBean.getObj()!=null&&baseBean.getObj().size()>0){
            rightBeanList.addAll(baseBean.getObj());
            testPagerRightAdapter.setList(rightBeanList);
            UIHelper.cancelDialogForLoading();
        }else {
            testPagerRightAdapter.setList(new ArrayList<>());
            ToastUtil.showShortToast(mActivity,"暂未获取到数据,请稍后重试");
            // The placeholder is attached only after an empty result, so earlier screens show no
            // empty view until one happens.
            testPagerRightAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity,"暂无数据"));
            UIHelper.cancelDialogForLoading();
        }
    }
}
