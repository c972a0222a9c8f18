/*
 * Lets the user pick a school stage, a grade, a grade-up item and one textbook version per subject
 * from a nested tree, then saves the chosen stage as JSON when the confirm button is pressed.
 * Choices cascade downward: a click on one level flags that item alone and calls the next level's
 * setter, which shows the item's children and picks the child already flagged, or else the first
 * one. The selected flags live on the bean tree itself, so they survive switching between items
 * and are what onClick saves and setSelectSchoolBeans restores. Stage id 3 adds a detail level
 * chosen through a second dialog. A loading dialog opens in initData and is closed by either
 * presenter callback.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.GradeSubjectChildBean;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeUpBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectSubjectVersionBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSelectGradeSubjectPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSelectGradeSubjectPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSelectGradeSubjectResultView;
import com.elrivia.fuziprinter.ui.adapter.SelectGradeAdapter;
import com.elrivia.fuziprinter.ui.adapter.SelectGradeSubjectRyAdapter;
import com.elrivia.fuziprinter.ui.adapter.SelectGradeUpAdapter;
import com.elrivia.fuziprinter.ui.adapter.SelectSchoolAdapter;
import com.elrivia.fuziprinter.ui.dialog.SelectGradeSubjectDialog;
import com.elrivia.fuziprinter.ui.dialog.SelectGradeSubjectNextDialog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the presenter's result view, so the request started in initData reports back through
 * the success and error callbacks at the end of this class.
 */
public class SelectXopGradeSubjectActivity extends BaseActivity implements IActivity, PostSelectGradeSubjectResultView {

    /**
     * Four lists, one per level: stages scroll horizontally, grades sit in a 3-column grid,
     * grade-up items in a 2-column grid, and subjects in a vertical list.
     */
    @BindView(R.id.select_grade_subject_grade_ry)
    RecyclerView selectGradeRy;
    @BindView(R.id.select_grade_subject_subrl)
    RecyclerView subjectRy;
    @BindView(R.id.dialog_select_grade_school_up_ry)
    RecyclerView selectGradeUpRy;
    @BindView(R.id.select_grade_subject_school_ry)
    RecyclerView selectSchoolRy;

    private SelectSchoolAdapter selectSchoolAdapter;
    private SelectGradeAdapter selectGradeAdapter;
    private SelectGradeUpAdapter selectGradeUpAdapter;
    private SelectGradeSubjectRyAdapter subjectRyAdapter;
    private PostSelectGradeSubjectPresenter presenter;
    /**
     * Read from the launching intent; 1 makes the confirm button open MainActivity, while any
     * other value, including the default 2, posts an EventBus event instead.
     */
    private int fromType = 2;
    /**
     * Only its id is read, to decide whether stage 3's detail level applies; it is set by a stage
     * click or by parsing the saved JSON, so it may not be the same object as the entry in
     * selectSchoolBeans.
     */
    private MainSelectSchoolBean currentSelectSchoolBean;
    /**
     * Stage click positions index straight into this list, so it has to hold the same items in the
     * same order as the stage adapter.
     */
    private List<MainSelectSchoolBean> selectSchoolBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must come before initView, which uses the bound RecyclerViews; initListener
        // needs the adapters that initView creates, and the network request goes out last.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // Without the extra, the default 2 is kept, which leads to the EventBus path on
            // confirm.
            fromType = getIntent().getIntExtra("fromType", 2);
        }
        presenter = new PostSelectGradeSubjectPresenterImpl(this);

        selectSchoolAdapter = new SelectSchoolAdapter(R.layout.item_select_school);
        selectSchoolRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        selectSchoolRy.setAdapter(selectSchoolAdapter);

        selectGradeAdapter = new SelectGradeAdapter(R.layout.item_select_grade);
        selectGradeRy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        selectGradeRy.setAdapter(selectGradeAdapter);

        selectGradeUpAdapter = new SelectGradeUpAdapter(R.layout.item_select_grade_up);
        selectGradeUpRy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        selectGradeUpRy.setAdapter(selectGradeUpAdapter);

        subjectRyAdapter = new SelectGradeSubjectRyAdapter(R.layout.item_select_grade_subject);
        subjectRy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        subjectRy.setAdapter(subjectRyAdapter);
    }

    @Override
    public void initListener() {
        // Tapping a subject row opens the version picker for that row.
        subjectRyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showSelectSubjectDialog(position);
            }
        });
        selectSchoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Exactly one stage keeps the flag and all others are cleared, because both the
                // save in onClick and the restore pick the stage by this flag.
                for (int i = 0; i < selectSchoolBeans.size(); i++) {
                    selectSchoolBeans.get(i).setSelected(i == position);
                }
                currentSelectSchoolBean = selectSchoolBeans.get(position);
                selectSchoolAdapter.notifyDataSetChanged();
                // The stage's grades are shown next, which in turn fills the grade-up and subject
                // lists.
                setGradeData(position);
            }
        });
        selectGradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same single-selection rule for grades, then the cascade continues with that
                // grade's grade-up items.
                for (int i = 0; i < selectGradeAdapter.getData().size(); i++) {
                    selectGradeAdapter.getData().get(i).setSelected(i == position);
                }
                selectGradeAdapter.notifyDataSetChanged();
                setGradeUpData(position);
            }
        });
        selectGradeUpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same single-selection rule for grade-up items; the subject list is then rebuilt
                // from the picked item.
                for (int i = 0; i < selectGradeUpAdapter.getData().size(); i++) {
                    selectGradeUpAdapter.getData().get(i).setSelected(i == position);
                }
                selectGradeUpAdapter.notifyDataSetChanged();
                setGradeSubjectData(position);
            }
        });
    }

    /**
     * Opens the version picker for the subject row at index, passing that row's versions as JSON.
     * For stage 3 the picked version opens a second dialog with its detail items; the first dialog
     * stays open until a detail is picked, and setSubjectData then records both levels and closes
     * it. For other stages the version is recorded at once with an empty detail name and id -1.
     */
    private void showSelectSubjectDialog(int index) {
        SelectGradeSubjectDialog selectGradeSubjectDialog = SelectGradeSubjectDialog.newInstance(GsonUtils.toJson(subjectRyAdapter.getData().get(index).getChildren()));
        selectGradeSubjectDialog.setShowBottom(true);
        selectGradeSubjectDialog.setOutCancel(true);
        selectGradeSubjectDialog.setSelectedInterface(new SelectGradeSubjectDialog.onGradeSubjectSelectedInterface() {
            @Override
            public void onGradeSubjectSelected(String gradeSubjectName, int gradeSubjectId, int position) {
                if (currentSelectSchoolBean != null && currentSelectSchoolBean.getId() == 3) {
                    //学段 id 为 3 时弹出二级目录
                    SelectGradeSubjectNextDialog subjectNextDialog = SelectGradeSubjectNextDialog.newInstance(GsonUtils.toJson(subjectRyAdapter.getData().get(index).getChildren().get(position).getChildren()));
                    subjectNextDialog.setShowBottom(true);
                    subjectNextDialog.setOutCancel(true);
                    subjectNextDialog.setSelectedInterface(new SelectGradeSubjectNextDialog.onGradeSubjectSelectedInterface() {
                        @Override
                        public void onGradeSubjectSelected(String gradeSubjectName2, int gradeSubjectId2) {
                            setSubjectData(gradeSubjectName, gradeSubjectId, gradeSubjectName2, gradeSubjectId2, index, selectGradeSubjectDialog);
                            // Flags only the picked detail by id, so reopening this dialog and the
                            // saved JSON both show it; setSubjectData flags only the version
                            // level.
                            for (SelectGradeSubjectDetailParentBean bean : subjectRyAdapter.getData().get(index).getChildren().get(position).getChildren()) {
                                bean.setSelected(bean.getId() == gradeSubjectId2);
                            }
                            // Only the detail dialog is closed here; the version dialog was
                            // already closed inside setSubjectData.
                            subjectNextDialog.dismiss();
                        }
                    });
                    subjectNextDialog.show(getSupportFragmentManager());
                } else {
                    setSubjectData(gradeSubjectName, gradeSubjectId, "", -1, index, selectGradeSubjectDialog);
                }

            }
        });
        selectGradeSubjectDialog.show(getSupportFragmentManager());
    }

    /**
     * Writes the chosen names and ids onto the subject row, redraws that row alone, flags the
     * matching version by id and closes the version dialog. Because the version name is now
     * non-empty, setGradeSubjectData will leave this row as it is instead of filling in a default.
     */
    private void setSubjectData(String gradeSubjectName, int gradeSubjectId, String gradeSubjectName2, int gradeSubjectId2, int index, SelectGradeSubjectDialog selectGradeSubjectDialog) {
        subjectRyAdapter.getData().get(index).setSubjectVersionName(gradeSubjectName);
        subjectRyAdapter.getData().get(index).setSubjectVersionDetailName(gradeSubjectName2);
        subjectRyAdapter.getData().get(index).setSubjectVersionId(gradeSubjectId);
        subjectRyAdapter.getData().get(index).setSubjectVersionDetailId(gradeSubjectId2);
        subjectRyAdapter.notifyItemChanged(index);
        for (SelectSubjectVersionBean bean : subjectRyAdapter.getData().get(index).getChildren()) {
            bean.setSelected(bean.getId() == gradeSubjectId);
        }
        selectGradeSubjectDialog.dismiss();
    }

    @Override
    public void initData() {
        // The loading dialog shown here is closed by successSelectGradeSubjectData or
        // errorSelectGradeSubjectData.
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        presenter.PostSelectGradeSubjectResult(new SelectGradeSubjectBody(0));
    }

    /**
     * Fills the subject list from the grade-up item at index up, or empties it when up is out of
     * range. Each subject with no version name yet gets a default first: the first version already
     * flagged, else the first version; for stage 3 the same rule picks a detail inside that
     * version. Example: versions [A, B*, C] with B flagged give subjectIndex 1, so the row shows
     * B's name and id.
     */
    private void setGradeSubjectData(int up) {
        if (selectGradeUpAdapter.getData().size() > up) {
            for (SelectGradeSubjectBean bean : selectGradeUpAdapter.getData().get(up).getChildren()) {
                // Rows that already carry a version name, set by the user through setSubjectData,
                // keep their choice.
                if (TextUtils.isEmpty(bean.getSubjectVersionName())) {
                    if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                        int subjectIndex = 0;
                        for (int j = 0; j < bean.getChildren().size(); j++) {
                            if (bean.getChildren().get(j).isSelected()) {
                                subjectIndex = j;
                                break;
                            }
                        }
                        // Setting the flag even when it fell back to index 0 keeps the flags and
                        // the shown name in step for the dialog and the save.
                        bean.getChildren().get(subjectIndex).setSelected(true);
                        bean.setSubjectVersionName(bean.getChildren().get(subjectIndex).getCourseName());
                        bean.setSubjectVersionId(bean.getChildren().get(subjectIndex).getId());
                        if (currentSelectSchoolBean != null && currentSelectSchoolBean.getId() == 3) {
                            int nextIndex = 0;
                            // The chosen version is expected to carry at least one detail item
                            // here, since nextIndex falls back to 0 and that element is read.
                            for (int j = 0; j < bean.getChildren().get(subjectIndex).getChildren().size(); j++) {
                                if (bean.getChildren().get(subjectIndex).getChildren().get(j).isSelected()) {
                                    nextIndex = j;
                                    break;
                                }
                            }
                            bean.getChildren().get(subjectIndex).getChildren().get(nextIndex).setSelected(true);
                            bean.setSubjectVersionDetailName(bean.getChildren().get(subjectIndex).getChildren().get(nextIndex).getCourseName());
                            bean.setSubjectVersionDetailId(bean.getChildren().get(subjectIndex).getChildren().get(nextIndex).getId());
                        }
                    }

                }
            }
            subjectRyAdapter.setList(selectGradeUpAdapter.getData().get(up).getChildren());
            // Scrolls back to the top so a new list starts at its first subject.
            subjectRy.scrollToPosition(0);
        } else {
            subjectRyAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Shows the grade-up items of the grade at index grade, flags the first flagged one or else
     * index 0, and passes that index to setGradeSubjectData; when the index is out of range both
     * lower lists are emptied. The grade is expected to have at least one grade-up item, because
     * element selectUpIndex is read.
     */
    private void setGradeUpData(int grade) {
        if (selectGradeAdapter.getData().size() > grade) {
            selectGradeUpAdapter.setList(selectGradeAdapter.getData().get(grade).getChildren());
            int selectUpIndex = 0;
            for (int i = 0; i < selectGradeAdapter.getData().get(grade).getChildren().size(); i++) {
                if (selectGradeAdapter.getData().get(grade).getChildren().get(i).isSelected()) {
                    selectUpIndex = i;
                    break;
                }
            }
            selectGradeAdapter.getData().get(grade).getChildren().get(selectUpIndex).setSelected(true);

            setGradeSubjectData(selectUpIndex);
        } else {
            selectGradeUpAdapter.setList(new ArrayList<>());
            subjectRyAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Same pattern one level higher, starting from a stage click. When the stage is missing or has
     * no grades, all three lower lists are emptied and a retry toast is shown, so stale grades
     * from the previous stage never stay visible.
     */
    private void setGradeData(int selected) {
        if (selectSchoolBeans.size() > selected && selectSchoolBeans.get(selected).getChildren() != null && selectSchoolBeans.get(selected).getChildren().size() > 0) {
            selectGradeAdapter.setList(selectSchoolBeans.get(selected).getChildren());
            int selectIndex = 0;
            for (int i = 0; i < selectSchoolBeans.get(selected).getChildren().size(); i++) {
                if (selectSchoolBeans.get(selected).getChildren().get(i).isSelected()) {
                    selectIndex = i;
                    break;
                }
            }

            selectSchoolBeans.get(selected).getChildren().get(selectIndex).setSelected(true);

            setGradeUpData(selectIndex);
        } else {
            selectGradeAdapter.setList(new ArrayList<>());
            selectGradeUpAdapter.setList(new ArrayList<>());
            subjectRyAdapter.setList(new ArrayList<>());
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
        }
    }

    // 按本地保存的选择恢复各级选中状态，返回选中学段的下标
    private int setSelectSchoolBeans() {
        // selectSchoolBeans must hold at least one stage before this runs, because each fallback
        // flags index 0.
        if (TextUtils.isEmpty(AppConfig.getUserSaveradeStr())) {
            selectSchoolBeans.get(0).setSelected(true);
            return 0;
        }
        // The parsed saved stage is kept as currentSelectSchoolBean; only its id is used
        // afterwards.
        currentSelectSchoolBean = GsonUtils.fromJson(AppConfig.getUserSaveradeStr(), MainSelectSchoolBean.class);

        if (currentSelectSchoolBean == null) {
            selectSchoolBeans.get(0).setSelected(true);
            return 0;
        }
        // The saved tree is matched to the fresh tree by id at every level, and only saved items
        // flagged selected count, except subjects, which match on id alone. Only flags are copied;
        // the shown names are filled later by setGradeSubjectData from those flags. A stage is
        // chosen only if it still has grades; if no stage id matches, nothing is flagged and 0 is
        // returned.
        for (int i = 0; i < selectSchoolBeans.size(); i++) {
            MainSelectSchoolBean bean = selectSchoolBeans.get(i);
            if (bean.getChildren() != null && bean.getChildren().size() > 0 && bean.getId() == currentSelectSchoolBean.getId()) {
                //选中id
                bean.setSelected(true);
                boolean gradeFound = false;
                for (SelectGradeBean gradeBean : bean.getChildren()) {
                    if (currentSelectSchoolBean.getChildren() != null && currentSelectSchoolBean.getChildren().size() > 0) {
                        for (SelectGradeBean savedGradeBean : currentSelectSchoolBean.getChildren()) {
                            if (gradeBean.getId() == savedGradeBean.getId() && savedGradeBean.isSelected()) {
                                gradeBean.setSelected(true);
                                if (gradeBean.getChildren() != null && gradeBean.getChildren().size() > 0) {
                                    boolean upFound = false;
                                    for (SelectGradeUpBean upBean : gradeBean.getChildren()) {
                                        if (savedGradeBean.getChildren() != null && savedGradeBean.getChildren().size() > 0) {
                                            for (SelectGradeUpBean savedUpBean : savedGradeBean.getChildren()) {
                                                // Skips saved grade-up items that differ by id or
                                                // were not the selected one, so only the saved
                                                // choice is flagged.
                                                if (upBean.getId() != savedUpBean.getId() || !savedUpBean.isSelected()) {
                                                    continue;
                                                }
                                                upBean.setSelected(true);
                                                // A grade-up item without subjects still counts as
                                                // found, which ends the search for this grade.
                                                if (upBean.getChildren() == null || upBean.getChildren().size() <= 0) {
                                                    upFound = true;
                                                    continue;
                                                }
                                                for (SelectGradeSubjectBean subjectBean : upBean.getChildren()) {
                                                    if (savedUpBean.getChildren() != null && savedUpBean.getChildren().size() > 0) {
                                                        for (SelectGradeSubjectBean savedSubjectBean : savedUpBean.getChildren()) {
                                                            // Subjects are matched on id without the selected
                                                            // check, so every saved subject row can pass its
                                                            // version choice on.
                                                            if (subjectBean.getId() == savedSubjectBean.getId() && subjectBean.getChildren() != null && subjectBean.getChildren().size() > 0) {
                                                                boolean versionFound = false;
                                                                for (SelectSubjectVersionBean versionBean : subjectBean.getChildren()) {
                                                                    if (savedSubjectBean.getChildren() != null && savedSubjectBean.getChildren().size() > 0) {
                                                                        for (SelectSubjectVersionBean savedVersionBean : savedSubjectBean.getChildren()) {
                                                                            // Only the saved selected version with the same id
                                                                            // is flagged. Example: saved versions [5, 7*] and
                                                                            // fresh versions [5, 7, 9] flag 7, and
                                                                            // setGradeSubjectData later shows 7's name.
                                                                            if (versionBean.getId() != savedVersionBean.getId() || !savedVersionBean.isSelected()) {
                                                                                continue;
                                                                            }
                                                                            versionBean.setSelected(true);
                                                                            // The detail level is restored only for stage 3,
                                                                            // matching the extra dialog in
                                                                            // showSelectSubjectDialog.
                                                                            if (bean.getId() == 3) {
                                                                                if (versionBean.getChildren() == null || versionBean.getChildren().size() <= 0) {
                                                                                    versionFound = true;
                                                                                    continue;
                                                                                }
                                                                                boolean detailFound = false;
                                                                                for (SelectGradeSubjectDetailParentBean parentBean : versionBean.getChildren()) {
                                                                                    if (savedVersionBean.getChildren() != null && savedVersionBean.getChildren().size() > 0) {
                                                                                        for (SelectGradeSubjectDetailParentBean savedParentBean : savedVersionBean.getChildren()) {
                                                                                            if (parentBean.getId() == savedParentBean.getId() && savedParentBean.isSelected()) {
                                                                                                parentBean.setSelected(true);
                                                                                                detailFound = true;
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                        if (detailFound) {
                                                                                            break;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            versionFound = true;
                                                                            break;
                                                                        }
                                                                        if (versionFound) {
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                                // Stops after the first saved subject with a
                                                                // matching id, so a repeated saved id is applied
                                                                // once.
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                upFound = true;
                                                break;
                                            }
                                            if (upFound) {
                                                break;
                                            }
                                        }
                                    }
                                    gradeFound = true;
                                    break;
                                }
                            }
                        }
                        if (gradeFound) {
                            // Returns as soon as one grade is restored. Example: saved stage id 2
                            // with grade id 11 flagged, fresh stage ids [1, 2, 3], gives i = 1 and
                            // grade 11 flagged.
                            return i;
                        }
                    }
                }
                // If no saved grade matched, the stage is still returned with no grade flagged,
                // leaving setGradeData to fall back to index 0.
                return i;
            }
        }
        return 0;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_select_grade_subject;
    }

    @OnClick({R.id.select_grade_subject_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_grade_subject_sure_btn:
                // 保存本地数据

                for (MainSelectSchoolBean bean : selectSchoolBeans) {
                    if (bean.isSelected()) {
                        AppConfig.setUserSaveradeStr(GsonUtils.toJson(bean));
                        break;
                    }
                }

                if (fromType == 1) {
                    ActivityUtils.startActivity(new Intent(mActivity, MainActivity.class));
                } else {
                    // Any fromType other than 1 notifies listeners through EventBus instead of
                    // starting a new screen.
                    EventBus.getDefault().post(new BaseEventBusEvent<Boolean>(1000001, true));
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorSelectGradeSubjectData(String msg) {
        // Closes the loading dialog opened in initData before showing the presenter's message.
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void successSelectGradeSubjectData(SelectGradeSubjectEntity selectSchoolEntity) {
        // Only code "1" with a non-empty list counts as success; otherwise the server's message,
        // or the fallback text when it is empty, is shown. The loading dialog closes in both
        // cases.
        if (!"1".equals(selectSchoolEntity.getCode()) || selectSchoolEntity.getData() == null || selectSchoolEntity.getData().size() <= 0) {
            ToastUtils.showShort(TextUtils.isEmpty(selectSchoolEntity.getMsg()) ? "暂未获取到数据,请稍后重试" : selectSchoolEntity.getMsg());
        }
        UIHelper.cancelDialogForLoading();
    }

    @Override
    public void successGradeSubjectChildDataData(int gradeSubjectId, BaseBean<List<GradeSubjectChildBean>> gradeSubjectChildBean) {
    }

    @Override
    public void errorGradeSubjectChildDataData(String msg) {

    }
}
