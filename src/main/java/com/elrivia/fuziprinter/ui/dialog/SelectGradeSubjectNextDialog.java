/*
 * Shows subject version details, parsed from a JSON string, and reports the row the user picks.
 * newInstance puts the JSON into the fragment arguments, onCreate turns it into
 * selectSubjectVersionDetailBeans, and initView gives that list to the adapter. Tapping the row
 * that is already selected does nothing. Any other tap makes that row the only selected one. With
 * a callback set, the course name and id are reported and the dialog closes; without one, the list
 * just redraws. The close image dismisses the dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;
import com.elrivia.fuziprinter.ui.adapter.SubjectVersionDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectGradeSubjectNextDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_select_grade_subject_detail_ry)
    RecyclerView subjectRy;
    private SubjectVersionDetailAdapter detailAdapter;
    private onGradeSubjectSelectedInterface selectedInterface;
    /**
     * Starts empty, so initView can still give the adapter a list when no arguments were set.
     */
    private List<SelectGradeSubjectDetailParentBean> selectSubjectVersionDetailBeans = new ArrayList<>();

    public static SelectGradeSubjectNextDialog newInstance(String selectSubjectVersionDetails) {
        SelectGradeSubjectNextDialog dialog = new SelectGradeSubjectNextDialog();
        Bundle bundle = new Bundle();
        bundle.putString("selectSubjectVersionDetails", selectSubjectVersionDetails);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Parsed again each time the dialog is created, because the arguments survive
            // recreation of the fragment.
            selectSubjectVersionDetailBeans = GsonUtils.fromJson(getArguments().getString("selectSubjectVersionDetails"), GsonUtils.getListType(SelectGradeSubjectDetailParentBean.class));
        }
    }

    @Override
    protected void initView(View v) {
        detailAdapter = new SubjectVersionDetailAdapter(R.layout.item_select_grade_subject_version);
        subjectRy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        subjectRy.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // This runs before any flag changes, so tapping the current choice neither reports
                // nor dismisses. The flag is read from the adapter's data rather than the dialog's
                // own list.
                if(detailAdapter.getData().get(position).isSelected()){
                    return;
                }
                // Clears every other flag: with 3 rows and a tap on index 0, the flags become
                // true, false, false.
                for (int i = 0; i < selectSubjectVersionDetailBeans.size(); i++) {
                    selectSubjectVersionDetailBeans.get(i).setSelected(i == position);
                }
                if (selectedInterface != null) {
                    selectedInterface.onGradeSubjectSelected(selectSubjectVersionDetailBeans.get(position).getCourseName(),selectSubjectVersionDetailBeans.get(position).getId());
                    // Closes only after the callback has run. Without a callback the dialog stays
                    // open so the user can change the choice.
                    dismiss();
                } else {
                    detailAdapter.notifyDataSetChanged();
                }
            }
        });
        detailAdapter.setList(selectSubjectVersionDetailBeans);
    }

    public void setSelectedInterface(onGradeSubjectSelectedInterface selectedInterface) {
        this.selectedInterface = selectedInterface;
    }

    public interface onGradeSubjectSelectedInterface {
        /**
         * Unlike the callback in SelectGradeSubjectDialog, this one passes no row position.
         */
        void onGradeSubjectSelected(String subjectName,int id);
    }

    @OnClick({R.id.dialog_select_grade_subject_detail_ig,})
    public void onClick(View view) {
        // Only the close image's id is handled here.
        if (view.getId() == R.id.dialog_select_grade_subject_detail_ig) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_grade_subject_detail;
    }
}
