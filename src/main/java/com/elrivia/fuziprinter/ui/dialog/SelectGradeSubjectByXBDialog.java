/*
 * Single-choice dialog that shows subject-version entries parsed from a JSON string passed in
 * through the arguments. onCreate parses the list into a field that initView then gives to the
 * adapter. Tapping an unselected row marks only that row as selected and, when a listener is set,
 * reports its course name and id and then closes. A close icon also dismisses the dialog.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SelectGradeSubjectByXBDialog extends BaseDialogFragment {

    @BindView(R.id.dialog_select_grade_subject_ry)
    RecyclerView subjectRy;

    /**
     * Keeps the JSON in the arguments Bundle, so a re-created dialog can parse it again in
     * onCreate.
     */
    public static SelectGradeSubjectByXBDialog newInstance(String s) {
        SelectGradeSubjectByXBDialog selectGradeSubjectByXBDialog = new SelectGradeSubjectByXBDialog();
        Bundle bundle = new Bundle();
        bundle.putString("subjectVersiondata", s);
        selectGradeSubjectByXBDialog.setArguments(bundle);

        return selectGradeSubjectByXBDialog;
    }

    private List<SelectSubjectVersionBean> selectSubjectVersionBeans = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, the list stays the empty one from its initializer.
        if (getArguments() != null) {
            selectSubjectVersionBeans = GsonUtils.fromJson(getArguments().getString("subjectVersiondata"), GsonUtils.getListType(SelectSubjectVersionBean.class));
        }
    }


    private SubjectVersionAdapter versionAdapter;

    @Override
    protected void initView(@NonNull View view) {
        versionAdapter = new SubjectVersionAdapter(R.layout.item_select_grade_subject_version);
        subjectRy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        subjectRy.setAdapter(versionAdapter);
        versionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the row that is already selected does nothing, so the listener is not
                // called twice for the same choice.
                if (versionAdapter.getData().get(position).isSelected()) {
                    return;
                }

                // Example: with three entries and position 1 tapped, the flags become false, true,
                // false.
                for (int i = 0; i < selectSubjectVersionBeans.size(); i++) {
                    selectSubjectVersionBeans.get(i).setSelected(i == position);
                }

                // With a listener the dialog closes, so no redraw is needed; without one it stays
                // open and redraws to show the new selection.
                if (selectedInterface != null) {
                    selectedInterface.onGradeSubjectSelected(selectSubjectVersionBeans.get(position).getCourseName(), selectSubjectVersionBeans.get(position).getId());
                    dismiss();
                } else {
                    versionAdapter.notifyDataSetChanged();
                }
            }
        });
        versionAdapter.setList(selectSubjectVersionBeans);
    }

    /**
     * Kept only in this field, not in the arguments, so it has to be set on each instance.
     */
    private onGradeSubjectSelectedInterface selectedInterface;

    public void setSelectedInterface(onGradeSubjectSelectedInterface selectedInterface) {
        this.selectedInterface = selectedInterface;
    }

    @OnClick({R.id.dialog_select_grade_subject_ig})
    public void onClick(@NonNull View view) {
        // The annotation binds only this one id, so the check always passes here.
        if (view.getId() == R.id.dialog_select_grade_subject_ig) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_select_grade_subject;
    }

    public interface onGradeSubjectSelectedInterface {
        void onGradeSubjectSelected(String subject, int id);
    }
}
