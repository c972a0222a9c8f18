/*
 * Shows the details of one feedback record. The record id comes from the launching intent and is
 * passed with the stored token to a presenter, which reports back through successIdeaRecordDetails
 * or errorIdeaRecordDetails. On success the response code chooses the outcome: the record's text,
 * dates, reply and photos are shown; an expired login sends the user to the login screen; any
 * other code shows a toast. The presenter is created in initView and has onDestory called in
 * onDestroy.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.IdeaRecordDetailsPhotoAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaRecordDetailsBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostIdeaRecordDetailsResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostIdeaRecordDetailsResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostIdeaRecordDetailsResultView;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.List;

/**
 * @description: 反馈记录详情
 */
public class IdeaRecordDetailsActivity extends BaseActivity implements PostIdeaRecordDetailsResultView {
    private static String TAG = IdeaRecordDetailsActivity.class.getSimpleName();
    private QMUITopBarLayout top_bar;
    private PostIdeaRecordDetailsResultPresenter postIdeaRecordDetailsResultPresenter;
    private TextView mTvUpdateTime;
    private TextView mTvIdeaRecordDetailsContent;
    private RecyclerView mRecycle;
    private TextView mTvIdeaRecordDetailsDate;
    private TextView mTvIdeaRecordDetailsServiceContent;
    private IdeaRecordDetailsPhotoAdapter ideaRecordDetailsPhotoAdapter;
    private QMUIRoundRelativeLayout rl_idea_record_details_service;
    /**
     * Image list from the last successful response, handed to the photo adapter.
     */
    private List<String> thumb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_record_details);
        initView();
    }

    private void initView() {
        top_bar = findViewById(R.id.top_bar);
        top_bar.updateBottomDivider(0, 0, 0, R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView textView = top_bar.setTitle("反馈详情");
        textView.setTextColor(ContextCompat.getColor(this, R.color.black));
        Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
        textView.setTypeface(typeface);
        top_bar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(v -> finish());
        // Built with this activity as its view, so results come back to the two callback methods
        // below; it must exist before the request is made a few lines down.
        postIdeaRecordDetailsResultPresenter = new PostIdeaRecordDetailsResultPresenterImpl(this);
        mTvUpdateTime = findViewById(R.id.tv_update_time);
        mTvIdeaRecordDetailsContent = findViewById(R.id.tv_idea_record_details_content);
        mRecycle = findViewById(R.id.recycle);
        mTvIdeaRecordDetailsDate = findViewById(R.id.tv_idea_record_details_date);
        mTvIdeaRecordDetailsServiceContent = findViewById(R.id.tv_idea_record_details_service_content);
        rl_idea_record_details_service = findViewById(R.id.rl_idea_record_details_service);
        Intent intent = getIntent();
        // A missing extra falls back to 0, which is sent as the string "0".
        int ideaRecordId = intent.getIntExtra("ideaRecordId", 0);
        postIdeaRecordDetailsResultPresenter.postIdeaRecordDetailsResule(AppConfig.getToken(), String.valueOf(ideaRecordId));
        setAdapter();
    }

    private void setAdapter() {
        // Tells the RecyclerView that adapter content changes don't alter its own size, so it can
        // skip re-measuring itself.
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        // Change animations are turned off only when the animator is a SimpleItemAnimator, which
        // stops rebound items from cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        ideaRecordDetailsPhotoAdapter = new IdeaRecordDetailsPhotoAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the photos out in one row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(ideaRecordDetailsPhotoAdapter);
    }

    /**
     * Shows the same generic toast as an unrecognised response code, with the error text going
     * only to the log.
     */
    @Override
    public void errorIdeaRecordDetails(String throwable) {
        Log.e(TAG, "获取反馈记录详情失败：" + throwable);
        Toast.makeText(this, "获取失败，请重试获取联系客服进行处理", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successIdeaRecordDetails(BaseBean baseBean) {
        // The cast expects the presenter to deliver an IdeaRecordDetailsBean; any other BaseBean
        // subtype would throw ClassCastException here.
        IdeaRecordDetailsBean ideaRecordDetailsBean = (IdeaRecordDetailsBean) baseBean;
        // Codes are compared as strings; "1" is the only value treated as success.
        if (ideaRecordDetailsBean.getCode().equals("1")) {
            Log.d(TAG, "获取反馈详情成功");
            String body = ideaRecordDetailsBean.getData().getBody();
            String create_time = ideaRecordDetailsBean.getData().getCreate_time();
            String update_time = ideaRecordDetailsBean.getData().getUpdate_time();
            String replay = ideaRecordDetailsBean.getData().getReplay();
            thumb = ideaRecordDetailsBean.getData().getThumb();
            // An is_replay value of 1 shows the reply panel; any other value uses GONE, so the
            // panel takes no layout space.
            if (ideaRecordDetailsBean.getData().getIs_replay() == 1) {
                rl_idea_record_details_service.setVisibility(View.VISIBLE);
            } else {
                rl_idea_record_details_service.setVisibility(View.GONE);
            }
            Log.e(TAG, "详情图片地址：" + thumb);
            mTvIdeaRecordDetailsContent.setText(body);
            mTvIdeaRecordDetailsDate.setText(create_time);
            mTvUpdateTime.setText(update_time);
            mTvIdeaRecordDetailsServiceContent.setText(replay);
            // Replaces the adapter's photo list with the images from this response.
            ideaRecordDetailsPhotoAdapter.setIdeaRecordDetailsPhotoList(thumb);
        } else if (ideaRecordDetailsBean.getCode().equals("-201") || ideaRecordDetailsBean.getCode().equals("-202")
                || ideaRecordDetailsBean.getCode().equals("-203") || ideaRecordDetailsBean.getCode().equals("-230")) {
            // Codes -201, -202, -203 and -230 all count as an expired login. The stored token is
            // set to an empty string and LoginActivity is started. This activity is not finished,
            // so it stays on the back stack.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // For any other code the server message is logged, and the user sees only the generic
            // failure toast.
            String msg = ideaRecordDetailsBean.getMsg();
            Log.e(TAG, "获取反馈记录详情失败：" + msg);
            Toast.makeText(this, "获取失败，请重试获取联系客服进行处理", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's cleanup runs before super.onDestroy, while the activity is still being
        // torn down.
        postIdeaRecordDetailsResultPresenter.onDestory();
        super.onDestroy();
    }
}
