/*
 * Lets the user pick a school level, a grade, a volume and, for each subject, a textbook version,
 * then saves that path and leaves the screen. The tree is loaded level by level:
 * getChildSubjectData asks for the children of a node by id, and successGradeSubjectChildDataData
 * decides which level a reply belongs to by comparing its pid with 0, selectSchoolId and
 * selectSchoolGradeId. Subjects for a volume come from a separate request answered in
 * successSelectGradeSubjectData. Each level's setter (setGradeData, setGradeUpData,
 * setGradeSubjectData) either shows children already loaded and cascades into the next level, or
 * clears the lower lists and requests them. Choices saved on an earlier visit are parsed into
 * lastSelectSchoolBean and used to preselect items and restore versions, and the confirm button
 * prunes unselected branches before storing them in AppConfig.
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
import com.elrivia.fuziprinter.apiBody.GradeSubjectChildBody;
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
 * The presenter is built with this activity as its result view, and the success and error methods
 * at the end of the class handle its replies for both kinds of request.
 */
public class SelectGradeSubjectActivity extends BaseActivity implements IActivity, PostSelectGradeSubjectResultView {
    @BindView(R.id.dialog_select_grade_school_up_ry)
    RecyclerView selectGradeUpRy;
    @BindView(R.id.select_grade_subject_grade_ry)
    RecyclerView selectGradeRy;
    /**
     * Set from the "fromType" extra in initView. Only the value 1 makes the confirm button open
     * MainActivity; any other value posts an EventBus event instead.
     */
    private int fromType = 2;

    @BindView(R.id.select_grade_subject_school_ry)
    RecyclerView selectSchoolRy;

    @BindView(R.id.select_grade_subject_subrl)
    RecyclerView subjectRy;

    private SelectSchoolAdapter selectSchoolAdapter;
    private SelectGradeAdapter selectGradeAdapter;
    private SelectGradeUpAdapter selectGradeUpAdapter;
    private SelectGradeSubjectRyAdapter subjectRyAdapter;

    private PostSelectGradeSubjectPresenter presenter;

    /**
     * Top-level nodes built from the pid 0 reply. Each one later receives its grade subtree, and
     * the click handler and setSchoolData keep one of them marked selected.
     */
    private List<MainSelectSchoolBean> selectSchoolBeans = new ArrayList<>();

    /**
     * Volume whose subjects are shown or awaited. successSelectGradeSubjectData attaches the
     * fetched subjects to whatever bean this holds when the reply arrives.
     */
    private SelectGradeUpBean currentSelectGradUpBean;

    /**
     * School level on screen. Its id 3 switches on the extra detail layer below a version, both
     * when defaults are filled and when the pickers open.
     */
    private MainSelectSchoolBean currentSelectSchoolBean;
    /**
     * Pruned selection stored by the confirm button on an earlier visit and parsed in
     * setSchoolData; null when nothing was stored. It is only read, to preselect grades and
     * volumes and to restore versions.
     */
    private MainSelectSchoolBean lastSelectSchoolBean;

    /**
     * Grade last passed to setGradeUpData. setGradeSubjectVersionBeanData looks up the saved grade
     * with this id.
     */
    private SelectGradeBean currentSelectGradBean;

    /**
     * Id of the school whose grades were last requested, -1 before any request. Because replies
     * are matched against it, a reply for a school requested earlier no longer matches once
     * another school has been requested.
     */
    private int selectSchoolId = -1;//选中的学校id
    /**
     * Id of the grade whose volumes were last requested, -1 before any request. Besides routing
     * replies, setGradeUpData compares saved grades against this id rather than against the grade
     * it was given.
     */
    private int selectSchoolGradeId = -1;//选中学校的年级id


    /**
     * initView must run before initListener, because the listeners are set on adapters created
     * there, and initData sends the first request only after both are ready.
     */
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
            // Falls back to 2 when the extra is absent.
            fromType = getIntent().getIntExtra("fromType", 2);
        }

        presenter = new PostSelectGradeSubjectPresenterImpl(this);

        selectSchoolAdapter = new SelectSchoolAdapter(R.layout.item_select_school);
        // Schools sit in one horizontal row.
        selectSchoolRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        selectSchoolRy.setAdapter(selectSchoolAdapter);

        selectGradeAdapter = new SelectGradeAdapter(R.layout.item_select_grade);
        // Grades fill a three-column grid.
        selectGradeRy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        selectGradeRy.setAdapter(selectGradeAdapter);

        selectGradeUpAdapter = new SelectGradeUpAdapter(R.layout.item_select_grade_up);
        // Volumes fill a two-column grid.
        selectGradeUpRy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        selectGradeUpRy.setAdapter(selectGradeUpAdapter);

        subjectRyAdapter = new SelectGradeSubjectRyAdapter(R.layout.item_select_grade_subject);
        // Subjects list vertically; tapping one opens the version picker.
        subjectRy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        subjectRy.setAdapter(subjectRyAdapter);

    }

    @Override
    public void initListener() {
        subjectRyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                showSelectSubjectDialog(position);
            }
        });

        selectSchoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //选中的学校只有一个
                for (int i = 0; i < selectSchoolBeans.size(); i++) {
                    // The tapped index is set and every other school is cleared, so exactly one is
                    // marked.
                    selectSchoolBeans.get(i).setSelected(i == position);
                }
                // Must be set before setGradeData, because the cascade down to setGradeSubjectData
                // reads its id to decide on the detail layer.
                currentSelectSchoolBean = selectSchoolBeans.get(position);
                selectSchoolAdapter.notifyDataSetChanged();

                setGradeData(currentSelectSchoolBean);
            }
        });

        selectGradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //选中的年级只有一个
                for (int i = 0; i < selectGradeAdapter.getData().size(); i++) {
                    // Clearing the others means that when this school is shown again,
                    // setGradeData's first check finds only this grade marked.
                    selectGradeAdapter.getData().get(i).setSelected(i == position);
                }
                selectGradeAdapter.notifyDataSetChanged();

                // Cascades into volumes and subjects, or requests the volumes when this grade has
                // none loaded yet.
                setGradeUpData(selectGradeAdapter.getData().get(position));
            }
        });

        selectGradeUpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //选中的上下册只有一个
                for (int i = 0; i < selectGradeUpAdapter.getData().size(); i++) {
                    // Same single-selection rule for volumes, which setGradeUpData's first check
                    // relies on.
                    selectGradeUpAdapter.getData().get(i).setSelected(i == position);
                }
                selectGradeUpAdapter.notifyDataSetChanged();

                // Shows this volume's subjects or requests them.
                setGradeSubjectData(selectGradeUpAdapter.getData().get(position));
            }
        });


    }

    @Override
    public void initData() {
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        // pid 0 asks for the top level. The loading dialog is closed by the reply or the error
        // callback.
        getChildSubjectData(0);

    }

    /**
     * The reply arrives in successGradeSubjectChildDataData, which uses its pid argument to decide
     * which level the list fills.
     */
    private void getChildSubjectData(int pid) {
        presenter.PostGradeSubjectChildResult(pid, new GradeSubjectChildBody(pid));
    }

    /**
     * 同步之前保存的教材版本选中状态
     *
     * @param selectGradeUpBean
     */
    private void setGradeSubjectVersionBeanData(SelectGradeUpBean selectGradeUpBean) {
        // Walks the saved tree and the live tree side by side, matching nodes by id at each level:
        // the saved grade with currentSelectGradBean's id, the saved volume with the given
        // volume's id, then each saved subject against the live subject with the same id, and each
        // saved version against the live version with the same id.
        if (lastSelectSchoolBean != null && lastSelectSchoolBean.getChildren() != null && lastSelectSchoolBean.getChildren().size() > 0) {
            for (SelectGradeBean selectGradeBean : lastSelectSchoolBean.getChildren()) {
                // Only the first saved grade with the current grade's id is used, because the
                // break after this block ends the scan.
                if (selectGradeBean != null && currentSelectGradBean != null && selectGradeBean.getId() == currentSelectGradBean.getId()) {
                    if (selectGradeBean.getChildren() != null && selectGradeBean.getChildren().size() > 0) {
                        for (SelectGradeUpBean selectGradeUpBea2 : selectGradeBean.getChildren()) {
                            // The saved volume must also be marked selected; otherwise its
                            // subjects are not looked at.
                            if (selectGradeUpBea2.getId() == selectGradeUpBean.getId() && selectGradeUpBea2.isSelected()) {
                                if (selectGradeUpBea2.getChildren() != null && selectGradeUpBea2.getChildren().size() > 0) {
                                    for (SelectGradeSubjectBean selectGradeSubjectBean : selectGradeUpBea2.getChildren()) {
                                        if (selectGradeUpBean.getChildren() != null && selectGradeUpBean.getChildren().size() > 0) {
                                            for (SelectGradeSubjectBean selectGradeSubjectBea2 : selectGradeUpBean.getChildren()) {
                                                if (selectGradeSubjectBea2.getId() == selectGradeSubjectBean.getId()) {
                                                    if (selectGradeSubjectBean.getChildren() != null && selectGradeSubjectBean.getChildren().size() > 0) {
                                                        for (SelectSubjectVersionBean selectSubjectVersionBean : selectGradeSubjectBean.getChildren()) {
                                                            if (selectGradeSubjectBea2.getChildren() != null && selectGradeSubjectBea2.getChildren().size() > 0) {
                                                                // Reset for each saved version, so every saved
                                                                // version that was selected writes its name onto the
                                                                // live subject it matched; if several are found the
                                                                // last one processed wins.
                                                                SelectSubjectVersionBean recordSelectVersionBean = null;
                                                                for (SelectSubjectVersionBean selectSubjectVersionBean2 : selectGradeSubjectBea2.getChildren()) {
                                                                    if (selectSubjectVersionBean2.getId() == selectSubjectVersionBean.getId() && selectSubjectVersionBean.isSelected()) {
                                                                        // Clears index 0, the default set by
                                                                        // setGradeSubjectData, before marking the restored
                                                                        // version. When the restored version is itself index
                                                                        // 0, it is cleared and then marked again on the next
                                                                        // line.
                                                                        selectGradeSubjectBea2.getChildren().get(0).setSelected(false);

                                                                        selectSubjectVersionBean2.setSelected(true);

                                                                        recordSelectVersionBean = selectSubjectVersionBean2;

                                                                        // Only school id 3 has the detail layer, which is
                                                                        // restored the same way, matching detail ids under
                                                                        // the restored live version.
                                                                        if (currentSelectSchoolBean != null && currentSelectSchoolBean.getId() == 3) {//高中的版本比较特殊，有详细分类
                                                                            if (selectSubjectVersionBean2.getChildren() != null && selectSubjectVersionBean2.getChildren().size() > 0) {
                                                                                SelectGradeSubjectDetailParentBean recordSelectSubjectDetailParentBean = null;
                                                                                for (SelectGradeSubjectDetailParentBean selectGradeSubjectDetailParentBean : selectSubjectVersionBean2.getChildren()) {
                                                                                    if (selectSubjectVersionBean.getChildren() != null && selectSubjectVersionBean.getChildren().size() > 0) {
                                                                                        for (SelectGradeSubjectDetailParentBean selectGradeSubjectDetailParentBean2 : selectSubjectVersionBean.getChildren()) {
                                                                                            if (selectGradeSubjectDetailParentBean2.getId() == selectGradeSubjectDetailParentBean.getId() && selectGradeSubjectDetailParentBean2.isSelected()) {

                                                                                                if (selectGradeSubjectBea2.getChildren().get(0).getChildren() != null && selectGradeSubjectBea2.getChildren().get(0).getChildren().size() > 0) {
                                                                                                    // Clears the default detail, which
                                                                                                    // setGradeSubjectData takes from version 0 rather
                                                                                                    // than from the version restored here.
                                                                                                    selectGradeSubjectBea2.getChildren().get(0).getChildren().get(0).setSelected(false);
                                                                                                }

                                                                                                recordSelectSubjectDetailParentBean = selectGradeSubjectDetailParentBean;

                                                                                                selectGradeSubjectDetailParentBean.setSelected(true);
                                                                                                // Stops scanning saved details once one matches this
                                                                                                // live detail; the outer loop still visits the
                                                                                                // remaining live details.
                                                                                                break;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }

                                                                                //同步版本
                                                                                if (recordSelectSubjectDetailParentBean != null) {
                                                                                    // Replaces the default detail name and id that
                                                                                    // setGradeSubjectData wrote onto the subject.
                                                                                    selectGradeSubjectBea2.setSubjectVersionDetailName(recordSelectSubjectDetailParentBean.getCourseName());
                                                                                    selectGradeSubjectBea2.setSubjectVersionDetailId(recordSelectSubjectDetailParentBean.getId());
                                                                                }
                                                                            }
                                                                        }

                                                                    }
                                                                }

                                                                //同步版本
                                                                if (recordSelectVersionBean != null) {
                                                                    // Replaces the default version name and id written
                                                                    // by setGradeSubjectData, so the row shows the
                                                                    // restored choice.
                                                                    selectGradeSubjectBea2.setSubjectVersionName(recordSelectVersionBean.getCourseName());
                                                                    selectGradeSubjectBea2.setSubjectVersionId(recordSelectVersionBean.getId());
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached for the first saved grade with the current grade's id, whether or
                    // not anything was restored.
                    break;
                }
            }
        }

    }

    /**
     * With subjects loaded, every subject with versions but no version name gets version 0 as its
     * default (and, for school id 3, version 0's first detail), saved choices are then laid over
     * those defaults, and the list is shown. Without subjects it requests them and shows an empty
     * list until successSelectGradeSubjectData calls back here.
     */
    private void setGradeSubjectData(SelectGradeUpBean selectGradeUpBean) {
        // Set first so the subject reply is attached to this volume.
        currentSelectGradUpBean = selectGradeUpBean;
        if (selectGradeUpBean.getChildren() != null && selectGradeUpBean.getChildren().size() > 0) {
            boolean defaultsFilled = false;
            for (SelectGradeSubjectBean selectGradeBean : selectGradeUpBean.getChildren()) {
                if (selectGradeBean.getChildren() != null && selectGradeBean.getChildren().size() > 0) {
                    // An empty name marks a subject not yet shown on this visit. For example, the
                    // first time a volume is shown every subject gets defaults and defaultsFilled
                    // becomes true; switching to another volume and back finds the names already
                    // set, so defaultsFilled stays false and restoring is skipped.
                    if (TextUtils.isEmpty(selectGradeBean.getSubjectVersionName())) {
                        defaultsFilled = true;
                        selectGradeBean.getChildren().get(0).setSelected(true);
                        selectGradeBean.setSubjectVersionName(selectGradeBean.getChildren().get(0).getCourseName());
                        selectGradeBean.setSubjectVersionId(selectGradeBean.getChildren().get(0).getId());
                    }

                    // The detail default depends only on the detail name being empty, so on its
                    // own it does not set defaultsFilled.
                    if (currentSelectSchoolBean != null && currentSelectSchoolBean.getId() == 3 && TextUtils.isEmpty(selectGradeBean.getSubjectVersionDetailName())) {
                        //选中到具体分类..
                        if (selectGradeBean.getChildren().get(0).getChildren() != null && selectGradeBean.getChildren().get(0).getChildren().size() > 0) {
                            selectGradeBean.getChildren().get(0).getChildren().get(0).setSelected(true);
                            selectGradeBean.setSubjectVersionDetailName(selectGradeBean.getChildren().get(0).getChildren().get(0).getCourseName());
                            selectGradeBean.setSubjectVersionDetailId(selectGradeBean.getChildren().get(0).getChildren().get(0).getId());
                        }
                    }


                }
            }

            // Must come after the defaults above so that saved choices overwrite them, not the
            // other way round. It runs only when defaults were just filled, so a version chosen
            // on this screen is kept.
            if (defaultsFilled) {
                setGradeSubjectVersionBeanData(selectGradeUpBean);
            }

            subjectRyAdapter.setList(selectGradeUpBean.getChildren());
            subjectRy.scrollToPosition(0);
        } else {
            UIHelper.showDialogForLoading(mActivity, "加载中...");
            // When the reply has subjects it re-enters this method with children set, so it takes
            // the branch above and sends no second request; an empty reply leaves the list empty
            // and shows a toast.
            presenter.PostSelectGradeSubjectResult(new SelectGradeSubjectBody(selectGradeUpBean.getId()));
            subjectRyAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Non-detail schools pass an empty detail name and -1. Version flags are set by id, so exactly
     * the versions with id cvId are marked. Only the version sheet is dismissed here; the detail
     * sheet is dismissed by its own handler.
     */
    private void setSubjectData(String cv, int cvId, String cv2, int cvId2, int position, SelectGradeSubjectDialog subjectDialog) {
        subjectRyAdapter.getData().get(position).setSubjectVersionName(cv);
        subjectRyAdapter.getData().get(position).setSubjectVersionDetailName(cv2);
        subjectRyAdapter.getData().get(position).setSubjectVersionId(cvId);
        subjectRyAdapter.getData().get(position).setSubjectVersionDetailId(cvId2);
        subjectRyAdapter.notifyItemChanged(position);

        // The flags are set on the adapter's own beans, so the subject list stored by the confirm
        // button records which version was picked, and setGradeSubjectVersionBeanData reads that
        // on a later visit.
        for (SelectSubjectVersionBean subjectVersionBean : subjectRyAdapter.getData().get(position).getChildren()) {
            subjectVersionBean.setSelected(subjectVersionBean.getId() == cvId);
        }

        subjectDialog.dismiss();
    }

    private void showSelectSubjectDialog(int position) {
        // The sheet receives the versions only as a JSON string, so the pick comes back through
        // the callback and is written into the adapter's beans here.
        SelectGradeSubjectDialog subjectDialog = SelectGradeSubjectDialog.newInstance(GsonUtils.toJson(subjectRyAdapter.getData().get(position).getChildren()));
        subjectDialog.setShowBottom(true);
        subjectDialog.setOutCancel(true);
        subjectDialog.setSelectedInterface(new SelectGradeSubjectDialog.onGradeSubjectSelectedInterface() {
            @Override
            public void onGradeSubjectSelected(String value, int valueId, int selectPositionId) {

                //高中的版本比较特殊，有详细分类
                if (currentSelectSchoolBean != null && currentSelectSchoolBean.getId() == 3) {
                    // For school id 3 a second sheet lists the details under the chosen version.
                    // selectPositionId indexes this subject's version list directly, so the first
                    // sheet's positions must follow that list's order.
                    SelectGradeSubjectNextDialog subjectNextDialog = SelectGradeSubjectNextDialog.newInstance(GsonUtils.toJson(subjectRyAdapter.getData().get(position).getChildren().get(selectPositionId).getChildren()));
                    subjectNextDialog.setShowBottom(true);
                    subjectNextDialog.setOutCancel(true);

                    subjectNextDialog.setSelectedInterface(new SelectGradeSubjectNextDialog.onGradeSubjectSelectedInterface() {
                        @Override
                        public void onGradeSubjectSelected(String value2, int valueId2) {
                            // Version and detail are written together only after a detail is
                            // picked, and this call also dismisses the version sheet.
                            setSubjectData(value, valueId, value2, valueId2, position, subjectDialog);
                            //选中改状态
                            for (SelectGradeSubjectDetailParentBean parentBean : subjectRyAdapter.getData().get(position).getChildren().get(selectPositionId).getChildren()) {
                                // Marks the picked detail by id under the chosen version only;
                                // details under other versions keep their flags.
                                parentBean.setSelected(parentBean.getId() == valueId2);
                            }
                            subjectNextDialog.dismiss();
                        }
                    });
                    subjectNextDialog.show(getSupportFragmentManager());
                } else {
                    // Without a detail layer the detail is cleared to an empty name and -1.
                    setSubjectData(value, valueId, "", -1, position, subjectDialog);
                }


            }
        });
        subjectDialog.show(getSupportFragmentManager());
    }

    /**
     * Shows a grade's volumes and picks one: a volume already marked wins; otherwise the last
     * volume that the saved tree marks selected under the saved grade with id selectSchoolGradeId;
     * otherwise index 0. The pick is marked, shown and passed to setGradeSubjectData. A grade with
     * no volumes clears the lower lists and requests them.
     */
    private void setGradeUpData(SelectGradeBean selectGradeBean) {
        currentSelectGradBean = selectGradeBean;

        if (selectGradeBean.getChildren() != null && selectGradeBean.getChildren().size() > 0) {
            int positionIndex = 0;//上 下 学期 默认的位置

            //如果存在选中的，就选中
            for (int i = 0; i < selectGradeBean.getChildren().size(); i++) {
                // The plain break leaves the loop over i, so a marked volume overrides any earlier
                // saved match.
                if (selectGradeBean.getChildren().get(i).isSelected()) {
                    positionIndex = i;
                    break;
                }

                //如果之前有选中的，也要选中...以前的数据
                if (lastSelectSchoolBean != null && lastSelectSchoolBean.getChildren() != null && lastSelectSchoolBean.getChildren().size() >= 0) {
                    out:
                    for (SelectGradeBean selectGradeBean2 : lastSelectSchoolBean.getChildren()) {
                        // Saved grades are compared with selectSchoolGradeId, the grade whose
                        // volumes were last requested, not with the grade passed in.
                        if (selectGradeBean2.getId() == selectSchoolGradeId) {

                            if (selectGradeBean2.getChildren() != null && selectGradeBean2.getChildren().size() > 0) {
                                for (SelectGradeUpBean selectGradeUpBean : selectGradeBean2.getChildren()) {
                                    if (selectGradeUpBean.getId() == selectGradeBean.getChildren().get(i).getId() && selectGradeUpBean.isSelected()) {
                                        positionIndex = i;
                                        // The label sits on the saved-grade loop, so this leaves
                                        // only that scan; the loop over i goes on, and a later
                                        // matching volume replaces positionIndex.
                                        break out;
                                    }
                                }
                            }

                        }

                    }
                }
            }

            // Others are not cleared here; if a volume was already marked, the first check picked
            // that same one.
            selectGradeBean.getChildren().get(positionIndex).setSelected(true);
            selectGradeUpAdapter.setList(selectGradeBean.getChildren());//默认选中第一个，有选中的直接选中
            setGradeSubjectData(selectGradeBean.getChildren().get(positionIndex));
        } else {

            selectGradeUpAdapter.setList(new ArrayList<>());

            subjectRyAdapter.setList(new ArrayList<>());

            // The id is stored before the request so that the reply's pid matches
            // selectSchoolGradeId.
            getChildSubjectData(selectSchoolGradeId = selectGradeBean.getId());
        }
    }

    /**
     * Same pattern one level up, except the first grade in list order that is either already
     * marked or marked selected in the saved tree wins, otherwise index 0. For example, grades
     * with ids 11, 12 and 13, none marked, and a saved tree marking 12 give positionIndex 1.
     */
    private void setGradeData(MainSelectSchoolBean bean) {
        if (bean.getChildren() != null && bean.getChildren().size() > 0) {
            int positionIndex = 0;//年级 默认的位置

            //如果存在选中的，就选中
            out:
            for (int i = 0; i < bean.getChildren().size(); i++) {
                if (bean.getChildren().get(i).isSelected()) {
                    positionIndex = i;
                    break;
                }

                //没有以前的数据时使用默认位置
                if (lastSelectSchoolBean == null || lastSelectSchoolBean.getChildren() == null || lastSelectSchoolBean.getChildren().size() <= 0) {
                    // Without saved data only grades already marked selected are looked for;
                    // index 0 is used if none is.
                    continue;
                }

                //如果之前有选中的，也要选中...以前的数据
                for (SelectGradeBean selectGradeBean : lastSelectSchoolBean.getChildren()) {
                    // Here the label is on the loop over i, so the first saved match ends the
                    // whole search.
                    if (bean.getChildren().get(i).getId() == selectGradeBean.getId() && selectGradeBean.isSelected()) {
                        positionIndex = i;
                        break out;
                    }
                }
            }

            // Marking the pick lets the first check find it when this school is shown again.
            bean.getChildren().get(positionIndex).setSelected(true);
            selectGradeAdapter.setList(bean.getChildren());//默认选中第一个，有选中的直接选中
            setGradeUpData(bean.getChildren().get(positionIndex));
        } else {
            selectGradeAdapter.setList(new ArrayList<>());

            selectGradeUpAdapter.setList(new ArrayList<>());

            subjectRyAdapter.setList(new ArrayList<>());

            // The id is stored before the request so that the reply's pid matches selectSchoolId.
            getChildSubjectData(selectSchoolId = bean.getId());
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_select_grade_subject;
    }

    @OnClick({R.id.select_grade_subject_sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_grade_subject_sure_btn:
                //只保留选中的数据并保存
                for (MainSelectSchoolBean schoolBean : selectSchoolBeans) {
                    // Only the first selected school with a grade list is saved; the break below
                    // ends the scan.
                    if (schoolBean.isSelected() && schoolBean.getChildren() != null) {
                        // Walks backwards so removing index i does not shift the grades still to
                        // be visited; the volume loop does the same.
                        for (int i = schoolBean.getChildren().size() - 1; i >= 0; i--) {
                            if (schoolBean.getChildren().get(i).isSelected()) {

                                // Stored before the volume loop prunes, so this grade's JSON still
                                // lists all of its volumes.
                                AppConfig.setUserCurrentGradeStr(GsonUtils.toJson(schoolBean.getChildren().get(i)));

                                // The selected grade's volume list must be non-null here, since
                                // its size is read without a check.
                                for (int j = schoolBean.getChildren().get(i).getChildren().size() - 1; j >= 0; j--) {
                                    if (schoolBean.getChildren().get(i).getChildren().get(j).isSelected()) {
                                        AppConfig.setUserCurrentGradeUpStr(GsonUtils.toJson(schoolBean.getChildren().get(i).getChildren().get(j)));

                                        if (schoolBean.getChildren().get(i).getChildren().get(j).getChildren() != null && schoolBean.getChildren().get(i).getChildren().get(j).getChildren().size() > 0) {
                                            // Stored only when subjects are present; otherwise
                                            // whatever AppConfig already holds is left in place.
                                            AppConfig.setUserCurrentSubjectListStr(GsonUtils.toJson(schoolBean.getChildren().get(i).getChildren().get(j).getChildren()));
                                        }
                                    } else {
                                        // Unselected volumes are dropped so the saved school keeps
                                        // only the chosen branch.
                                        schoolBean.getChildren().get(i).getChildren().remove(j);
                                    }
                                }
                            } else {
                                // Unselected grades are dropped for the same reason.
                                schoolBean.getChildren().remove(i);
                            }
                        }

                        // setSchoolData parses this pruned school into lastSelectSchoolBean on the
                        // next visit.
                        AppConfig.setUserSaveradeStr(GsonUtils.toJson(schoolBean));
                        break;
                    }
                }

                // fromType 1 opens MainActivity; any other value posts an event with code 1000001
                // and true to EventBus subscribers.
                if (fromType == 1) {
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    ActivityUtils.startActivity(intent);
                } else {
                    EventBus.getDefault().post(new BaseEventBusEvent<>(1000001, true));
                }


                // The screen closes on both paths.
                finish();
                break;

            default:
                break;

        }
    }

    /**
     * Selects the school whose id matches the saved one, or index 0 when nothing was saved or no
     * id matches, then cascades into setGradeData. selectSchoolBeans must be non-empty, which
     * holds because the pid 0 reply calls this only after adding at least one school.
     */
    private void setSchoolData() {
        int savePosition = 0;
        if (!TextUtils.isEmpty(AppConfig.getUserSaveradeStr())) {
            // This also sets lastSelectSchoolBean for every later restore on this screen.
            lastSelectSchoolBean = GsonUtils.fromJson(AppConfig.getUserSaveradeStr(), MainSelectSchoolBean.class);
            if (lastSelectSchoolBean != null) {
                for (int i = 0; i < selectSchoolBeans.size(); i++) {
                    if (selectSchoolBeans.get(i).getId() == lastSelectSchoolBean.getId()) {
                        savePosition = i;
                        break;
                    }
                }
            }
        }

        selectSchoolBeans.get(savePosition).setSelected(true);//默认选中第 position 个
        currentSelectSchoolBean = selectSchoolBeans.get(savePosition);
        selectSchoolAdapter.setList(selectSchoolBeans);
        setGradeData(currentSelectSchoolBean);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorSelectGradeSubjectData(String error) {
        // A failed subject request only closes the loading dialog and shows the message; the
        // volume keeps the empty subject list set before the request.
        UIHelper.cancelDialogForLoading();

        ToastUtils.showShort(error);
    }

    @Override
    public void successSelectGradeSubjectData(SelectGradeSubjectEntity selectGradeSubjectBean) {
        if (selectGradeSubjectBean.getData() != null && selectGradeSubjectBean.getData().size() > 0) {
            // currentSelectGradUpBean is non-null here because the request is only sent from
            // setGradeSubjectData after that field is set.
            currentSelectGradUpBean.setChildren(selectGradeSubjectBean.getData());

            //默认选中第一个版本信息
            setGradeSubjectData(currentSelectGradUpBean);
        } else {
            // Falls back to a fixed message when the server text is empty.
            ToastUtils.showShort(TextUtils.isEmpty(selectGradeSubjectBean.getMsg()) ? "暂未获取到数据,请稍后重试" : selectGradeSubjectBean.getMsg());
        }

        // No new loading dialog is opened by the call above, because the volume now has subjects
        // and no request is sent.
        UIHelper.cancelDialogForLoading();
    }

    /**
     * Routes a child-list reply by pid: 0 builds the school level, selectSchoolId the grades of
     * that school, selectSchoolGradeId the volumes of that grade. The checks run in that order,
     * and a pid matching none of them, such as a reply for a node requested before a newer
     * request, is dropped. An empty list only closes the loading dialog.
     */
    @Override
    public void successGradeSubjectChildDataData(int pid, BaseBean<List<GradeSubjectChildBean>> dataBean) {
        UIHelper.cancelDialogForLoading();
        if (dataBean.getObj() != null && dataBean.getObj().size() > 0) {
            if (pid == 0) {//顶层返回数据
                for (GradeSubjectChildBean subjectChildBean : dataBean.getObj()) {
                    MainSelectSchoolBean selectSchoolBean = new MainSelectSchoolBean();
                    // Only the id and the title are copied; the title becomes the course name.
                    selectSchoolBean.setId(subjectChildBean.getId());
                    selectSchoolBean.setCourseName(subjectChildBean.getTitle());
                    selectSchoolBeans.add(selectSchoolBean);
                }

                //重新选中数据
                setSchoolData();
            } else if (pid == selectSchoolId) {//该学校返回数据
                // 年级数据
                List<SelectGradeBean> selectGradeBeans = new ArrayList<>();
                for (GradeSubjectChildBean subjectChildBean : dataBean.getObj()) {
                    SelectGradeBean selectGradeBean = new SelectGradeBean();
                    selectGradeBean.setId(subjectChildBean.getId());
                    selectGradeBean.setCourseName(subjectChildBean.getTitle());
                    selectGradeBeans.add(selectGradeBean);
                }
                int selectPosition = 0;
                for (int i = 0; i < selectSchoolBeans.size(); i++) {
                    MainSelectSchoolBean selectSchoolBean = selectSchoolBeans.get(i);
                    // If no school has this id, selectPosition stays 0 and the first school is
                    // passed on.
                    if (selectSchoolBean.getId() == pid) {
                        selectSchoolBean.setChildren(selectGradeBeans);
                        selectPosition = i;
                        break;
                    }
                }


                // setGradeData now finds the grades and cascades into volumes, or requests them.
                setGradeData(selectSchoolBeans.get(selectPosition));
            } else if (pid == selectSchoolGradeId) {//该年级返回数据
                //上下册
                List<SelectGradeUpBean> selectGradeUpBeans = new ArrayList<>();
                for (GradeSubjectChildBean subjectChildBean : dataBean.getObj()) {
                    SelectGradeUpBean selectGradeUpBean = new SelectGradeUpBean();
                    selectGradeUpBean.setId(subjectChildBean.getId());
                    selectGradeUpBean.setCourseName(subjectChildBean.getTitle());
                    selectGradeUpBeans.add(selectGradeUpBean);
                }

                // -1 means no school matched, in which case nothing is shown.
                int selectSchoolPosition = -1;
                int selectPosition2 = 0;//选中的年级索引
                out:
                for (int i = 0; i < selectSchoolBeans.size(); i++) {
                    MainSelectSchoolBean selectSchoolBean = selectSchoolBeans.get(i);
                    if (selectSchoolBean.getId() == selectSchoolId && selectSchoolBean.getChildren() != null) {
                        for (int j = 0; j < selectSchoolBean.getChildren().size(); j++) {
                            SelectGradeBean selectGradeBean = selectSchoolBean.getChildren().get(j);
                            if (selectGradeBean.getId() == selectSchoolGradeId) {
                                selectGradeBean.setChildren(selectGradeUpBeans);
                                selectPosition2 = j;
                                selectSchoolPosition = i;
                                break out;
                            }
                        }

                        // Reached when the school matches but none of its grades has the requested
                        // id; selectPosition2 then stays 0 and that school's first grade is passed
                        // on.
                        selectSchoolPosition = i;
                    }
                }

                if (selectSchoolPosition >= 0) {
                    // setGradeUpData now finds the volumes and cascades into subjects.
                    setGradeUpData(selectSchoolBeans.get(selectSchoolPosition).getChildren().get(selectPosition2));
                }
            }
        }
    }

    @Override
    public void errorGradeSubjectChildDataData(String error) {
        // Same handling as the subject error: close the dialog and show the message, leaving the
        // lists cleared before the request empty.
        UIHelper.cancelDialogForLoading();

        ToastUtils.showShort(error);
    }
}
