/*
 * Shows the user's past feedback as a vertical list loaded ten rows per page. Page 1 is requested
 * during setup, and each load-more gesture increments currentPage and requests the next page.
 * successIdeaRecord appends each page to ideaRecordData and stops load-more once the accumulated
 * count reaches the server's total. A failed request after page 1 steps currentPage back, so the
 * same page is asked for again. Tapping a row opens IdeaRecordDetailsActivity with that row's id.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.IdeaRecordAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.IdeaRecordBean;
import com.elrivia.fuziprinter.http.retrofit.data.IdeaRecordData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostIdeaRecordResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostIdeaRecordResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostIdeaRecordResultView;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PostIdeaRecordResultView so the presenter delivers each page to errorIdeaRecord or
 * successIdeaRecord.
 */
public class IdeaRecordActivity extends BaseActivity implements PostIdeaRecordResultView {

    private static String TAG = IdeaRecordActivity.class.getSimpleName();
    private QMUITopBarLayout top_bar;
    private RecyclerView recycle_idea_record;
    private RelativeLayout rl_no_idea_record;
    private LinearLayoutManager layoutManager;
    private int lastVisibleItem;
    private LinearLayout ll_no_data;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page number of the latest request: starts at 1, is raised before each load-more request and
     * is lowered again when that request fails.
     */
    private int currentPage = 1;//当前页码
    private boolean isFirst = true;
    private IdeaRecordAdapter ideaRecordAdapter;
    private PostIdeaRecordResultPresenter postIdeaRecordResultPresenter;
    /**
     * Accumulates every page received; the adapter is handed this same list again after each
     * append.
     */
    private List<IdeaRecordData> ideaRecordData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_record);
        initView();
    }

    private void initView() {
        top_bar = (QMUITopBarLayout) findViewById(R.id.top_bar);
        //设置TopBar背景色
        top_bar.updateBottomDivider(0, 0, 0, R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView mTitle = top_bar.setTitle("反馈记录");
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //添加TopBar的 左按钮
        QMUIAlphaImageButton alphaLeftImageButton = top_bar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left);
        alphaLeftImageButton.setOnClickListener(view -> {
            finish();
        });

        postIdeaRecordResultPresenter = new PostIdeaRecordResultPresenterImpl(this);

        recycle_idea_record = (RecyclerView) findViewById(R.id.recycle_idea_record);
        ll_no_data = (LinearLayout) findViewById(R.id.ll_no_data);
        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off and only load-more is used, so ideaRecordData is only ever
        // appended to.
        refreshLayout.setEnableRefresh(false);

        // The adapter has to exist before the first request, because successIdeaRecord writes into
        // it.
        setAdapter();

        HashMap<String, String> mapIdeaRecord = new HashMap<>();
        mapIdeaRecord.put("page", String.valueOf(currentPage));
        // list_rows fixes the page size at 10 for this and every later request.
        mapIdeaRecord.put("list_rows", String.valueOf(10));
        postIdeaRecordResultPresenter.postIdeaRecordResule(AppConfig.getToken(), mapIdeaRecord);

        // The load-more listener is attached only after the first page has been requested.
        setListeners();
    }

    private void setListeners() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so it asks for the next page; errorIdeaRecord
                // undoes this on failure.
                currentPage++;
                HashMap<String, String> mapIdeaRecord = new HashMap<>();
                mapIdeaRecord.put("page", String.valueOf(currentPage));
                mapIdeaRecord.put("list_rows", String.valueOf(10));
                postIdeaRecordResultPresenter.postIdeaRecordResule(AppConfig.getToken(), mapIdeaRecord);
            }
        });
    }

    private void setAdapter() {
        //设置RecyclerView是否有固定大小
        recycle_idea_record.setHasFixedSize(true);

        //关闭条目变化动画
        final RecyclerView.ItemAnimator itemAnimator = recycle_idea_record.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            final SimpleItemAnimator decoratedAnimator = (SimpleItemAnimator) itemAnimator;
            decoratedAnimator.setSupportsChangeAnimations(false);
        }

        ideaRecordAdapter = new IdeaRecordAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_idea_record.setLayoutManager(layoutManager);
        recycle_idea_record.setAdapter(ideaRecordAdapter);

        ideaRecordAdapter.setOnItemClickListener(new IdeaRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, IdeaRecordData ideaRecordData) {
                Intent intent = new Intent(IdeaRecordActivity.this, IdeaRecordDetailsActivity.class);
                // The detail screen receives the row's id under the extra key ideaRecordId.
                intent.putExtra("ideaRecordId", ideaRecordData.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void errorIdeaRecord(String msg) {
        //网络请求失败后的处理
        Log.e(TAG, "拉取反馈记录失败：" + msg);
        Toast.makeText(this, "获取反馈记录失败，请重试或者联系客服进行处理", Toast.LENGTH_SHORT).show();
        // Page 1 is never decremented. For example, a failed page 3 resets currentPage to 2, so
        // the next load-more asks for page 3 again; finishLoadMore(false) then ends the loading
        // indicator as failed.
        if (currentPage > 1) {
            currentPage--;
        }
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void successIdeaRecord(BaseBean baseBean) {
        //网络请求成功后的处理
        IdeaRecordBean ideaRecordBean = (IdeaRecordBean) baseBean;
        //测试数据输出
        if (ideaRecordBean.getCode().equals("1")) {
            Log.d(TAG, "拉取反馈记录成功：" + ideaRecordBean.toString());
            // A page with rows is appended. For example, with a total of 23, pages of 10, 10 and 3
            // bring the count to 23, and load-more is switched off.
            if (ideaRecordBean.getData() != null && ideaRecordBean.getData().getData().size() > 0) { //数据还有
                ideaRecordData.addAll(ideaRecordBean.getData().getData());
                ideaRecordAdapter.setIdeaRecordList(ideaRecordData);
                if (ideaRecordData.size() >= ideaRecordBean.getData().getTotal()) {//数据加载的全部条目大于等于了服务器返回的条目数
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                // An empty page shows the no-data view only if nothing has been loaded yet; either
                // way, load-more is ended for good.
                if (ideaRecordData == null || ideaRecordData.size() == 0) {//数据为空
                    ll_no_data.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (ideaRecordBean.getCode().equals("-201") || ideaRecordBean.getCode().equals("-202") || ideaRecordBean.getCode().equals("-203")
                || ideaRecordBean.getCode().equals("-230")) {
            // Same expired-login handling as on the feedback screen: the token is set to empty and
            // LoginActivity is started.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            //错误信息
            String msg = ideaRecordBean.getMsg();
            Log.e(TAG, "拉取反馈记录失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
