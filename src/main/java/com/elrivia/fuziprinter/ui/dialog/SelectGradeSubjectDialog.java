/*
 * Shows a list of subject versions, given as a JSON string, and reports which one the user taps.
 * newInstance stores the JSON in the fragment arguments, onCreate parses it into
 * selectSubjectVersionBeans, and initView gives that list to the adapter, whose rows show each
 * bean's selected flag. A tap marks only the tapped bean as selected. It then reports course name,
 * id and position to the registered callback, or redraws the list itself when no callback is set.
 * The close image only dismisses the dialog.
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
import com.elrivia.fuziprinter.http.retrofit.bean.SelectSubjectVersionBean;
import com.elrivia.fuziprinter.ui.adapter.SubjectVersionAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectGradeSubjectDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_select_grade_subject_ry)
    RecyclerView subjectRy;
    private SubjectVersionAdapter versionAdapter;
    private onGradeSubjectSelectedInterface selectedInterface;
    /**
     * Starts as an empty list, so the adapter has data even when no arguments were set; onCreate
     * replaces it with the parsed list.
     */
    private List<SelectSubjectVersionBean> selectSubjectVersionBeans = new ArrayList<>();

    public static SelectGradeSubjectDialog newInstance(String subjectVersiondata) {
        SelectGradeSubjectDialog dialog = new SelectGradeSubjectDialog();
        Bundle bundle = new Bundle();
        bundle.putString("subjectVersiondata", subjectVersiondata);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Fragment arguments outlive recreation of the fragment, so the same JSON is parsed
            // again each time the dialog is created.
            selectSubjectVersionBeans = GsonUtils.fromJson(getArguments().getString("subjectVersiondata"), GsonUtils.getListType(SelectSubjectVersionBean.class));
        }
    }

    @Override
    protected void initView(View v) {
        versionAdapter = new SubjectVersionAdapter(R.layout.item_select_grade_subject_version);
        subjectRy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        subjectRy.setAdapter(versionAdapter);
        versionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Single selection: with 4 rows and a tap at position 2, the flags become false,
                // false, true, false.
                for (int i = 0; i < selectSubjectVersionBeans.size(); i++) {
                    selectSubjectVersionBeans.get(i).setSelected(i == position);
                }
                // With a callback set, the list is not redrawn here and the dialog stays open. The
                // third argument is the tapped position, which fills the interface's version
                // parameter.
                if (selectedInterface != null) {
                    selectedInterface.onGradeSubjectSelected(selectSubjectVersionBeans.get(position).getCourseName(),selectSubjectVersionBeans.get(position).getId(), position);
                } else {
                    versionAdapter.notifyDataSetChanged();
                }
            }
        });
        // Sets the rows last, after the click listener is in place.
        versionAdapter.setList(selectSubjectVersionBeans);
    }

    public void setSelectedInterface(onGradeSubjectSelectedInterface selectedInterface) {
        this.selectedInterface = selectedInterface;
    }

    public interface onGradeSubjectSelectedInterface {
        /**
         * version receives the index of the tapped row, not an id from the bean.
         */
        void onGradeSubjectSelected(String subjectName,int id, int version);
    }

    @OnClick({R.id.dialog_select_grade_subject_ig,})
    public void onClick(View view) {
        // Checks the id because the same method could be bound to more ids; only the close image
        // is handled.
        if (view.getId() == R.id.dialog_select_grade_subject_ig) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_grade_subject;
    }
}
