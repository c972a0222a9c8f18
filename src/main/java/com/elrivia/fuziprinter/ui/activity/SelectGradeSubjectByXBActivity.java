/*
 * Builds a four-level cascading picker from one server response. A flat list of grade beans is
 * grouped by study step into three fixed top-level buckets. The user then walks bucket, grade,
 * third-level entry and subject, and each subject opens a bottom dialog for choosing a version. A
 * tap at any level flags that item, and setGradeData, setGradeUpData and setGradeSubjectData chain
 * down from it, flagging the first child at each lower level and refilling the lower lists. All
 * levels show beans held inside selectSchoolBeans, so the flags set here are what the confirm
 * handler reads when it prunes and saves the chosen bucket.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.elrivia.fuziprinter.apiBody.SelectGradeSubjectByXBBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSelectSchoolBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectByXBEntity;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectSubjectVersionBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSelectGradeSubjectByXBPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSelectGradeSubjectByXBPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostSelectGradeSubjectByXBResultView;
import com.elrivia.fuziprinter.ui.adapter.SelectGradeAdapter;
import com.elrivia.fuziprinter.ui.adapter.SelectGradeSubjectRyAdapter;
import com.elrivia.fuziprinter.ui.adapter.SelectGradeUpAdapter;
import com.elrivia.fuziprinter.ui.adapter.SelectSchoolAdapter;
import com.elrivia.fuziprinter.ui.dialog.SelectGradeSubjectByXBDialog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's result view: the presenter created in initView reports back through
 * successSelectGradeSubjectByXBData or errorSelectGradeSubjectByXBData, and both close the loading
 * dialog that initData opens.
 */
public class SelectGradeSubjectByXBActivity extends BaseActivity implements IActivity, PostSelectGradeSubjectByXBResultView {
    /**
     * The four lists, top to bottom of the cascade, are assigned by ButterKnife.bind in onCreate
     * and are null before it runs.
     */
    @BindView(R.id.select_grade_subject_xb_school_ry)
    RecyclerView selectSchoolRy;
    @BindView(R.id.dialog_select_grade_school_up_ry)
    RecyclerView selectGradeUpRy;
    @BindView(R.id.select_grade_subject_xb_grade_ry)
    RecyclerView selectGradeRy;
    @BindView(R.id.select_grade_subject_xb_subrl)
    RecyclerView subjectRy;

    private PostSelectGradeSubjectByXBPresenter presenter;

    /**
     * One adapter per level, and each lower adapter is refilled whenever the level above it
     * changes.
     */
    private SelectSchoolAdapter selectSchoolAdapter;
    private SelectGradeAdapter selectGradeAdapter;
    private SelectGradeUpAdapter selectGradeUpAdapter;
    private SelectGradeSubjectRyAdapter subjectRyAdapter;

    //如果等于1 则跳转MainActivity 如果是2 则跳转SubjectByXBActivity 其他 则发送事件后关闭
    private int fromType = 1;

    /**
     * Holds the three buckets built in successSelectGradeSubjectByXBData; it is also the list
     * given to selectSchoolAdapter, so the click handler's flag loop and the adapter work on the
     * same items.
     */
    private List<MainSelectSchoolBean> selectSchoolBeans = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView configures them, and the adapters
        // must exist before initListener attaches handlers and initData sends the request.
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        presenter = new PostSelectGradeSubjectByXBPresenterImpl(this);

        selectSchoolAdapter = new SelectSchoolAdapter(R.layout.item_select_school);
        // Buckets scroll horizontally, grades sit in three columns, third-level entries in two
        // columns, and subjects in a vertical list.
        selectSchoolRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        selectSchoolRy.setAdapter(selectSchoolAdapter);

        selectGradeAdapter = new SelectGradeAdapter(R.layout.item_select_grade);
        selectGradeRy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        selectGradeRy.setAdapter(selectGradeAdapter);

        selectGradeUpAdapter = new SelectGradeUpAdapter(R.layout.item_select_grade_up);
        selectGradeUpRy.setLayoutManager(new GridLayoutManager(mActivity, 2));
        selectGradeUpRy.setAdapter(selectGradeUpAdapter);

        subjectRyAdapter = new SelectGradeSubjectRyAdapter(R.layout.item_select_grade_subject);
        subjectRy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        subjectRy.setAdapter(subjectRyAdapter);
    }

    @Override
    public void initListener() {
        subjectRyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The dialog only receives the subject's versions as a JSON string, so it works on
                // a copy; the callback below writes the choice back onto the real beans.
                SelectGradeSubjectByXBDialog dialog = SelectGradeSubjectByXBDialog.newInstance(GsonUtils.toJson(subjectRyAdapter.getData().get(position).getChildren()));
                dialog.setShowBottom(true);
                dialog.setSelectedInterface(new SelectGradeSubjectByXBDialog.onGradeSubjectSelectedInterface() {
                    @Override
                    public void onGradeSubjectSelected(String name, int id) {
                        // The picked version is stored on the subject itself, which is what ends
                        // up in the saved JSON; a non-empty name also stops setGradeSubjectData
                        // from resetting it to the first version later.
                        subjectRyAdapter.getData().get(position).setSubjectVersionName(name);
                        subjectRyAdapter.getData().get(position).setSubjectVersionId(id);
                        subjectRyAdapter.notifyItemChanged(position);
                        // Flags only the version whose id matches the pick, e.g. versions with ids
                        // 5, 7 and 9 and a pick of 7 end up false, true, false.
                        for (SelectSubjectVersionBean subjectVersionRyBean : subjectRyAdapter.getData().get(position).getChildren()) {
                            subjectVersionRyBean.setSelected(subjectVersionRyBean.getId() == id);
                        }
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        });

        selectSchoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single-select: only the tapped bucket is flagged, and the confirm handler uses
                // this flag to find the bucket to save.
                for (int i = 0; i < selectSchoolBeans.size(); i++) {
                    selectSchoolBeans.get(i).setSelected(i == position);
                }
                selectSchoolAdapter.notifyDataSetChanged();
                setGradeData(position);
            }
        });

        selectGradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same single-select pattern one level down; setGradeUpData then flags the first
                // third-level entry and fills the subjects.
                for (int i = 0; i < selectGradeAdapter.getData().size(); i++) {
                    selectGradeAdapter.getData().get(i).setSelected(i == position);
                }
                selectGradeAdapter.notifyDataSetChanged();
                setGradeUpData(position);
            }
        });

        selectGradeUpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Single-select on the third level, followed by a refill of the subject list for
                // the tapped entry.
                for (int i = 0; i < selectGradeUpAdapter.getData().size(); i++) {
                    selectGradeUpAdapter.getData().get(i).setSelected(i == position);
                }
                selectGradeUpAdapter.notifyDataSetChanged();
                setGradeSubjectData(position);
            }
        });
    }

    @Override
    public void initData() {
        // fromType falls back to 2 when the extra is absent; the field's initial 1 is kept only if
        // there is no intent at all.
        if (getIntent() != null) {
            fromType = getIntent().getIntExtra("fromType", 2);
        }

        // The loading dialog stays up until one of the two result callbacks cancels it.
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        presenter.PostSelectGradeSubjectByXBResult(new SelectGradeSubjectByXBBody(0));
    }

    @OnClick({R.id.select_grade_subject_xb_sure_btn})
    public void onClick(View v) {
        if (v.getId() == R.id.select_grade_subject_xb_sure_btn) {
            // Only the first flagged bucket is pruned and saved, because the break ends the scan
            // there.
            for (MainSelectSchoolBean mainSelectSchoolBean : selectSchoolBeans) {
                if (mainSelectSchoolBean.isSelected()) {
                    // Both loops run from the end so that remove(i) does not shift entries still
                    // to be visited. Unflagged grades are dropped, and inside a kept grade
                    // unflagged third-level entries are dropped; subjects are kept whole, each
                    // with its chosen version. Example: grades A, B (flagged) and C leave only B.
                    for (int i = mainSelectSchoolBean.getChildren().size() - 1; i >= 0; i--) {
                        if (mainSelectSchoolBean.getChildren().get(i).isSelected()) {
                            for (int j = mainSelectSchoolBean.getChildren().get(i).getChildren().size() - 1; j >= 0; j--) {
                                if (!mainSelectSchoolBean.getChildren().get(i).getChildren().get(j).isSelected()) {
                                    mainSelectSchoolBean.getChildren().get(i).getChildren().remove(j);
                                }
                            }
                        } else {
                            mainSelectSchoolBean.getChildren().remove(i);
                        }
                    }
                    // The beans are pruned in place before serialising, and the screen finishes
                    // right after, so the lists are not redrawn from them.
                    AppConfig.setUserSaveradeStrByXB(GsonUtils.toJson(mainSelectSchoolBean));
                    break;
                }
            }


            // finish runs in every branch, so this screen closes after starting the next one or
            // after posting the event.
            switch (fromType) {
                case 1:
                    ActivityUtils.startActivity(new Intent(mActivity, MainActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(mActivity, SubjectByXBActivity.class));
                    break;
                default:
                    // Any other fromType posts a Boolean event with this code to its subscribers
                    // instead of starting a screen.
                    EventBus.getDefault().post(new BaseEventBusEvent<Boolean>(10000011, true));
                    break;
            }
            finish();
        }
    }

    /**
     * Shows the subjects of the third-level entry at position, flags the first subject and scrolls
     * back to the top; an out-of-range position empties the subject list.
     */
    private void setGradeSubjectData(int position) {
        if (selectGradeUpAdapter.getData().size() > position) {
            //设置是否选中
            for (int i = 0; i < selectGradeUpAdapter.getData().get(position).getChildren().size(); i++) {
                selectGradeUpAdapter.getData().get(position).getChildren().get(i).setSelected(i == 0);
            }
            subjectRyAdapter.setList(selectGradeUpAdapter.getData().get(position).getChildren());
            subjectRy.scrollToPosition(0);

            // Each subject without a version gets its first version as the default. Subjects that
            // already have a name keep it, so earlier choices survive moving between entries, and
            // subjects with no versions stay empty.
            for (SelectGradeSubjectBean subject : selectGradeUpAdapter.getData().get(position).getChildren()) {
                if (TextUtils.isEmpty(subject.getSubjectVersionName())) {
                    if (subject.getChildren() != null && subject.getChildren().size() > 0) {
                        subject.getChildren().get(0).setSelected(true);
                        subject.setSubjectVersionName(subject.getChildren().get(0).getCourseName());
                        subject.setSubjectVersionId(subject.getChildren().get(0).getId());
                    }
                }
            }
        } else {
            subjectRyAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Shows the children of the grade at position, flags the first child and continues with
     * setGradeSubjectData(0); out of range, both lower lists are emptied.
     */
    private void setGradeUpData(int position) {
        if (selectGradeAdapter.getData().size() > position) {
            //设置是否选中
            for (int i = 0; i < selectGradeAdapter.getData().get(position).getChildren().size(); i++) {
                selectGradeAdapter.getData().get(position).getChildren().get(i).setSelected(i == 0);
            }
            selectGradeUpAdapter.setList(selectGradeAdapter.getData().get(position).getChildren());
            setGradeSubjectData(0);
        } else {
            selectGradeUpAdapter.setList(new ArrayList<>());
            subjectRyAdapter.setList(new ArrayList<>());
        }
    }

    /**
     * Entry point of the cascade for a bucket: flags its first grade and continues with
     * setGradeUpData(0). A position past the list, or a bucket with null or no grades, empties all
     * three lower lists and shows a retry toast. This is what happens for a study step that got no
     * grades in the response.
     */
    private void setGradeData(int position) {
        if (selectSchoolBeans.size() > position && selectSchoolBeans.get(position).getChildren() != null && selectSchoolBeans.get(position).getChildren().size() > 0) {
            //设置是否选中
            for (int i = 0; i < selectSchoolBeans.get(position).getChildren().size(); i++) {
                selectSchoolBeans.get(position).getChildren().get(i).setSelected(i == 0);
            }
            selectGradeAdapter.setList(selectSchoolBeans.get(position).getChildren());
            setGradeUpData(0);
        } else {
            selectGradeAdapter.setList(new ArrayList<>());
            selectGradeUpAdapter.setList(new ArrayList<>());
            subjectRyAdapter.setList(new ArrayList<>());
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorSelectGradeSubjectByXBData(String msg) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void successSelectGradeSubjectByXBData(SelectGradeSubjectByXBEntity data) {
        UIHelper.cancelDialogForLoading();
        // "1" is treated as success; any other code shows the server message, or a fallback toast
        // when the message is empty.
        if ("1".equals(data.getCode())) {
            // The first bucket starts flagged so that the initial setGradeData(0) matches what the
            // list shows.
            MainSelectSchoolBean xx = new MainSelectSchoolBean("小学", 1, true, new ArrayList<>());
            MainSelectSchoolBean cz = new MainSelectSchoolBean("初中", 2, false, new ArrayList<>());
            MainSelectSchoolBean gz = new MainSelectSchoolBean("高中", 3, false, new ArrayList<>());
            for (SelectGradeBean selectGradeBean : data.getData()) {
                // Grades are sorted into the three buckets in response order, and steps other than
                // 1 to 3 are dropped. Example: steps 1, 2, 1, 5 give two grades in the first
                // bucket, one in the second and none in the third.
                switch (selectGradeBean.getStudyStep()) {
                    case 1:
                        xx.getChildren().add(selectGradeBean);
                        break;
                    case 2:
                        cz.getChildren().add(selectGradeBean);
                        break;
                    case 3:
                        gz.getChildren().add(selectGradeBean);
                        break;
                }
            }
            // Appended to selectSchoolBeans, the same list handed to the adapter, so later flag
            // changes reach both.
            selectSchoolBeans.add(xx);
            selectSchoolBeans.add(cz);
            selectSchoolBeans.add(gz);
            selectSchoolAdapter.setList(selectSchoolBeans);
            setGradeData(0);
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(data.getMsg()) ? "暂未获取到数据,请稍后重试" : data.getMsg());
        }
    }


    @Override
    public int layoutId() {
        return R.layout.activity_select_grade_subject_by_xb;
    }
}
