/*
 * Shows a two-pane picker: a vertical list on the left and a two-column grid on the right, both
 * fed from leftBeanList. onCreate sets the layout, binds the views through ButterKnife, then runs
 * initView, initListener and initData in that order, because the last two use the adapters that
 * initView creates. Tapping a left row fills the grid with that row's page infos and marks only
 * that row as selected; the back image closes the screen.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.TestPaperSubjectDetailBean;
import com.elrivia.fuziprinter.ui.adapter.LearningZoneDIYLeftAdapter;
import com.elrivia.fuziprinter.ui.adapter.LearningZoneDIYRightAdapter;

import java.util.ArrayList;
import java.util.List;

public class LearningZoneDIYActivity extends BaseActivity implements IActivity {

    @BindView(R.id.leadrn_zone_diy_left_ry)
    RecyclerView leftRy;
    @BindView(R.id.leadrn_zone_diy_right_ry)
    RecyclerView rightRy;

    private LearningZoneDIYLeftAdapter zoneDIYLeftAdapter;
    private LearningZoneDIYRightAdapter zoneDIYRightAdapter;

    /**
     * Shared by both panes: the left adapter shows these items, and the grid shows the page infos
     * of one of them, so a position tapped on the left is also an index into this list.
     */
    private List<TestPaperSubjectDetailBean.TestPaperSubjectDetailItemBean> leftBeanList;

    public LearningZoneDIYActivity(){
        this.leftBeanList = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        zoneDIYLeftAdapter = new LearningZoneDIYLeftAdapter(R.layout.item_learn_zong_left);
        leftRy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        leftRy.setAdapter(zoneDIYLeftAdapter);

        zoneDIYRightAdapter = new LearningZoneDIYRightAdapter(R.layout.item_learn_zong_right);
        rightRy.setLayoutManager(new GridLayoutManager(this,2));
        rightRy.setAdapter(zoneDIYRightAdapter);

    }

    @Override
    public void initListener() {
        zoneDIYLeftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                zoneDIYRightAdapter.setList(leftBeanList.get(position).getPageInfos());
                // Exactly one item ends up selected: with three items and position 1, the flags
                // become false, true, false.
                for (int i = 0; i < leftBeanList.size(); i++) {
                    if (i == position){
                        leftBeanList.get(i).setSelected(true);
                    }else {
                        leftBeanList.get(i).setSelected(false);
                    }
                }
                // A full refresh is used because the flag changes on both the previously selected
                // row and the tapped one.
                zoneDIYLeftAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {


        zoneDIYLeftAdapter.setList(leftBeanList);
        // The guard keeps an empty list from failing on get(0) and leaves the grid empty;
        // otherwise the first item's page infos fill the grid at start.
        if (!leftBeanList.isEmpty()) {
            zoneDIYRightAdapter.setList(leftBeanList.get(0).getPageInfos());
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_learning_zone_diyactivity;
    }

    @OnClick({R.id.leadrn_zone_diy_back_ig})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.leadrn_zone_diy_back_ig:
                finish();
                break;
        }
    }
}
