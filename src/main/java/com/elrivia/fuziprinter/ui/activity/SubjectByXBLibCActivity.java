/*
 * Shows one subject library for the school and grade saved in app settings, with a horizontal row
 * of subject tabs above a vertical list of course resources. On start it parses the saved
 * selection, builds the tab list from the selected grade's subjects, and asks the presenter for
 * the first subject's details. Tapping a tab marks it selected and requests that subject; the
 * presenter reports back through the success or error callback. The error path restores the
 * previous tab. Tapping a resource item opens the resource page with its path, name and id.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CloneUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.MainFragmentSubjectDetailBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectDetailBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMainFragmentDataPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostMainFragmentDataPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostMainFragmentDataResultView;
import com.elrivia.fuziprinter.ui.adapter.MainClassMiddleAdapter;
import com.elrivia.fuziprinter.ui.adapter.MainClassTypeSelectAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SubjectByXBLibCActivity extends BaseActivity implements IActivity,PostMainFragmentDataResultView {

    @BindView(R.id.subject_by_xb_c_clss_type_ry)
    RecyclerView mClassTypeSelectRy;
    private MainClassTypeSelectAdapter classTypeSelectAdapter;

    @BindView(R.id.subject_by_xb_c_middle_ry)
    RecyclerView classtyprMiddleRy;
    private MainClassMiddleAdapter mainClassMiddleAdapter;

    private PostMainFragmentDataPresenter postMainFragmentDataPresenter;

    /**
     * Backing list for the resource list; the success callback clears and refills it on each
     * response.
     */
    private List<MainSubjectDetailBean> midlleBeans = new ArrayList<>();
    /**
     * Deep-cloned subjects of the selected grade, so removing entries never changes the parsed
     * settings objects; indexes match the tab adapter's data.
     */
    private List<SelectGradeSubjectBean> classTypeBeans = new ArrayList<>();
    /**
     * Index of the tab selected before the latest tap, or -1 if none was selected, used to roll
     * back the selection when a request fails.
     */
    private int previousSelectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must happen before initView, which uses both RecyclerViews; initListener then
        // needs the adapters initView creates, and initData runs last because its request's
        // callbacks update those adapters.
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    /**
     * Both stay null when no selection is saved; the item click then falls back to the "未知" label.
     */
    private MainSelectSchoolBean selectSchoolBean;
    private SelectGradeBean selectGradeBean;

    @Override
    public int layoutId() {
        return R.layout.activity_subject_byxb_libc;
    }

    @Override
    public void initView() {
        postMainFragmentDataPresenter = new PostMainFragmentDataPresenterImpl(this);

        classTypeSelectAdapter = new MainClassTypeSelectAdapter(R.layout.item_main_classtype_select_view);
        mClassTypeSelectRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mClassTypeSelectRy.setAdapter(classTypeSelectAdapter);

        // The animator may be null or not a SimpleItemAnimator, so the cast can throw; the catch
        // only logs, and the tabs still work with default animations.
        try {
            mClassTypeSelectRy.getItemAnimator().setAddDuration(0);
            ((SimpleItemAnimator) mClassTypeSelectRy.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mainClassMiddleAdapter = new MainClassMiddleAdapter(R.layout.item_main_class_middle);
        classtyprMiddleRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        classtyprMiddleRy.setAdapter(mainClassMiddleAdapter);

        // The header is added once here, so later setList calls replace only the items below it.
        mainClassMiddleAdapter.addHeaderView(getSubjectDetailHeadView());
    }

    @Override
    public void initListener() {

        mainClassMiddleAdapter.setChildItemClickListener(new MainClassMiddleAdapter.onChildItemClickListener() {
            @Override
            public void onChildItemClick(int parentPos, int childPos) {

                Intent intent = new Intent(mActivity, CourseResourcePageinfoActivity.class);
                intent.putExtra("fromType", 0);
                // Builds a label such as "School A | Grade 3" from the school and grade names,
                // with "未知" in place of either that is missing.
                intent.putExtra("grade", (SubjectByXBLibCActivity.this.selectSchoolBean != null ? selectSchoolBean.getCourseName() : "未知")
                        + " | " + (selectGradeBean != null ? selectGradeBean.getCourseName() : "未知"));
                // parentPos picks a course group in the adapter data and childPos a page within
                // it; all three extras read the same page entry.
                intent.putExtra("picUrl", mainClassMiddleAdapter.getData().get(parentPos).getPageInfos().get(childPos).getFileOriginPath());
                intent.putExtra("fileName", mainClassMiddleAdapter.getData().get(parentPos).getPageInfos().get(childPos).getFileName());
                intent.putExtra("courseResourceId", mainClassMiddleAdapter.getData().get(parentPos).getPageInfos().get(childPos).getId());

                mActivity.startActivity(intent);
            }
        });

        //科目选择
        classTypeSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the tab that is already selected sends no request.
                if (classTypeSelectAdapter.getData().get(position).isSelected()) {
                    return;
                }
                // One pass records the old selection and moves the flag to the tapped tab; e.g.
                // with tab 1 selected and tab 3 tapped, previousSelectedPosition becomes 1 and
                // only tab 3 stays selected.
                previousSelectedPosition = -1;
                for (int i = 0; i < classTypeSelectAdapter.getData().size(); i++) {
                    if (classTypeSelectAdapter.getData().get(i).isSelected()) {
                        previousSelectedPosition = i;
                    }
                    classTypeSelectAdapter.getData().get(i).setSelected(i == position);
                }
                classTypeSelectAdapter.notifyDataSetChanged();
                UIHelper.showDialogForLoading(mActivity, "加载中...");
                // The id comes from classTypeBeans, which relies on it holding the same items in
                // the same order as the adapter data.
                postMainFragmentDataPresenter.postMainFragmentSubjectDetailData(new MainFragmentSubjectDetailBody(classTypeBeans.get(position).getId()));
            }
        });
    }

    @Override
    public void initData() {
        setSelectSchoolData();
    }

    private void setSelectSchoolData() {
        // With nothing saved, no tabs are shown and no request is sent.
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStrByXB())) {
            return;
        }

        selectSchoolBean = GsonUtils.fromJson(AppConfig.getUserSaveradeStrByXB(), MainSelectSchoolBean.class);
        if (selectSchoolBean != null) {
            // Only the first selected grade is used, and within it only the first selected
            // grade-up entry; both loops stop at the break statements below.
            for (SelectGradeBean child : selectSchoolBean.getChildren()) {
                if (child.isSelected()) {
                    selectGradeBean = child;

                    classTypeBeans.clear();
                    for (SelectGradeUpBean gradeUpBean : child.getChildren()) {
                        if (gradeUpBean.isSelected()) {
                            List<SelectGradeSubjectBean> gradeSubjectBeans = CloneUtils.deepClone(gradeUpBean.getChildren(), GsonUtils.getListType(SelectGradeSubjectBean.class));
                            classTypeBeans.addAll(gradeSubjectBeans);

                            //去掉不在区域1显示的推荐科目
                            for (int i = classTypeBeans.size() - 1; i >= 0; i--) {
                                if (classTypeBeans.get(i).getCourseName().contains("推荐") && !classTypeBeans.get(i).getDisplayArea().contains("1")) {
                                    classTypeBeans.remove(i);
                                }
                            }
                            classTypeSelectAdapter.setList(classTypeBeans);
                            if (classTypeBeans.size() > 0) {
                                // Loads the first remaining subject's details without a loading
                                // dialog; if every subject was filtered out, no request is sent.
                                postMainFragmentDataPresenter.postMainFragmentSubjectDetailData(new MainFragmentSubjectDetailBody(classTypeBeans.get(0).getId()));
                            }

                            break;
                        }
                    }

                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private View getSubjectDetailHeadView() {
        // Inflating against the RecyclerView with attach set to false gives the header that
        // parent's layout params while leaving it for the adapter to add.
        return getLayoutInflater().inflate(R.layout.fragment_main_head_view, classtyprMiddleRy, false);
    }

    @Override
    public void errorMainFragmentSubjectDetailData(String error) {
        UIHelper.cancelDialogForLoading();
        // Restores the tab selected before the failed tap; if previousSelectedPosition is -1,
        // every tab ends up unselected.
        for (int i = 0; i < classTypeSelectAdapter.getData().size(); i++) {
            classTypeSelectAdapter.getData().get(i).setSelected(i == previousSelectedPosition);
        }
        classTypeSelectAdapter.notifyDataSetChanged();
        ToastUtils.showShort(error);
    }

    @Override
    public void successMainFragmentSubjectDetailData(MainSubjectListBean data) {
        UIHelper.cancelDialogForLoading();

        midlleBeans.clear();
        // A null or empty data list goes to the else branch, which clears the items and shows an
        // empty view instead of keeping the previous subject's resources.
        if (data.getData() != null && data.getData().size() > 0) {
            midlleBeans.addAll(data.getData());

            mainClassMiddleAdapter.setList(midlleBeans);
            // Scrolls back to the top so a newly chosen subject starts from its header.
            classtyprMiddleRy.scrollToPosition(0);
        } else {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            mainClassMiddleAdapter.setList(new ArrayList<>());
            mainClassMiddleAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity, "暂无数据"));
        }
    }
}
