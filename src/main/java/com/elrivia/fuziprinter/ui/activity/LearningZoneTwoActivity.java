/*
 * Shows a vertical list and a header image that Glide loads with rounded corners; tapping a row
 * shows that row's title in a short toast. onCreate sets the layout and binds the views, then
 * calls initView, initListener and initData; initView must run first because initListener
 * registers on the adapter it creates.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.LearningZoneTwoBean;
import com.elrivia.fuziprinter.ui.adapter.LearningZoneTwoAdapter;
import com.elrivia.fuziprinter.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LearningZoneTwoActivity extends BaseActivity implements IActivity {

    @BindView(R.id.leadrn_zone_two_ry)
    RecyclerView learnZoneRy;
    @BindView(R.id.leadrn_zone_two_book_ig)
    ImageView topIg;


    private LearningZoneTwoAdapter mAdapter;
    /**
     * Source of the toast text: a tap at position p reads the title of entry p here, so this list
     * has to stay index-aligned with the rows the adapter shows.
     */
    private List<LearningZoneTwoBean> learningZoneTwoBeanList;

    public LearningZoneTwoActivity(){
        this.learningZoneTwoBeanList = new ArrayList<>();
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
        mAdapter = new LearningZoneTwoAdapter(R.layout.item_learning_zone_two);
        learnZoneRy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        learnZoneRy.setAdapter(mAdapter);


        // RoundedCorners(10) rounds the image with a radius of 10 pixels, and bitmapTransform
        // makes it the only transformation applied to the loaded image.
        Glide.with(mActivity)
                .load(R.mipmap.devices_bj)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into(topIg);

    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                ToastUtil.showShortToast(mActivity,learningZoneTwoBeanList.get(position).getTitle());
            }
        });
    }

    /**
     * Nothing is loaded here, so the adapter and learningZoneTwoBeanList both start with no
     * entries.
     */
    @Override
    public void initData() {
    }

    @Override
    public int layoutId() {
        return R.layout.activity_learning_zone_two;
    }
}
