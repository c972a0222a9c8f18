/*
 * Shows a paged list of help articles, loaded through a presenter, and opens the detail or search
 * screen on a tap. initView builds the top bar and the list, then asks for page 1. setListeners
 * wires the load-more gesture, which raises currentPage before asking for the next page. The
 * presenter answers through successHelp or errorHelp, and both expect currentPage to already hold
 * the page just requested: success appends that page to helpData, and a failed request lowers the
 * counter again.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.HelpAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.HelpBean;
import com.elrivia.fuziprinter.http.retrofit.data.HelpData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHelpResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHelpResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostHelpResultView;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类名：使用帮助 Activity
 *
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener, PostHelpResultView{
    private static String TAG=HelpActivity.class.getSimpleName();

    private PostHelpResultPresenter postHelpResultPresenter;

    private ImageView iv_search;
    private RelativeLayout rl_search;
    private RecyclerView recycle_help;
    private LinearLayout ll_no_data;

    private int lastVisibleItem;

    private HelpAdapter helpAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private boolean isFirst=true;
    /**
     * 1-based page of the latest request. It is raised before each load-more request and lowered
     * again only when errorHelp reports a failure on a page after the first.
     */
    private int currentPage=1;
    /**
     * Every item received so far, in page order. Each non-empty page is appended here, and the
     * whole list is handed to the adapter again.
     */
    private List<HelpData> helpData=new ArrayList<>();

    //标题栏
    private QMUITopBarLayout top_bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initView();
    }

    private void initView() {
        top_bar = findViewById(R.id.top_bar);
        top_bar.updateBottomDivider(0, 0, 0, R.color.white);
        top_bar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView title = top_bar.setTitle("使用帮助");
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 返回按钮
         QMUIAlphaImageButton imageButton = top_bar.addLeftImageButton(R.mipmap.icon_left,
                 R.mipmap.icon_left);
         imageButton.setOnClickListener(v -> finish());
        iv_search= findViewById(R.id.iv_search);
        rl_search= findViewById(R.id.rl_search);
        recycle_help= findViewById(R.id.recycle_help);
        mRefreshLayout =  findViewById(R.id.refreshLayout);
        ll_no_data= findViewById(R.id.ll_no_data);

        rl_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        mRefreshLayout.setOnClickListener(this);
        setAdapter();
        // Only the pull-up load-more gesture is used. Pull-down refresh is off, so nothing resets
        // the list once items arrive.
        mRefreshLayout.setEnableRefresh(false);
        // The page number is sent as a string under the key "page", the same way the load-more
        // listener sends later pages.
        HashMap<String, Object> params =new HashMap<String, Object>();
        params.put("page",String.valueOf(currentPage));
        // The presenter holds this activity as its view, so every result comes back through
        // successHelp or errorHelp.
        postHelpResultPresenter=new PostHelpResultPresenterImpl(this);
        postHelpResultPresenter.postHelpResule(AppConfig.getToken(),params);
        setListeners();
    }

    private void setListeners() {
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incrementing before the request lets errorHelp undo it with a single decrement if
            // the request fails.
            currentPage++;
            HashMap<String, Object> params =new HashMap<String, Object>();
            params.put("page",String.valueOf(currentPage));
            postHelpResultPresenter.postHelpResule(AppConfig.getToken(),params);
        });
    }

    private void setAdapter() {
        // Fixed size lets RecyclerView skip resizing itself when the adapter's contents change.
        recycle_help.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = recycle_help.getItemAnimator();
        // Turning off change animations makes rows that are updated in place redraw without the
        // default cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        helpAdapter=new HelpAdapter(HelpActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HelpActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_help.setLayoutManager(linearLayoutManager);
        recycle_help.setAdapter(helpAdapter);
        // A tap opens the detail screen. It passes the article body and title under the
        // "helpDetails" and "title" keys that HelpDetailsActivity reads.
        helpAdapter.setOnItemClickListener(new HelpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String title, String helpDetails) {
                HelpActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent =new Intent(HelpActivity.this,HelpDetailsActivity.class);
                        intent.putExtra("helpDetails",helpDetails);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The search icon and the row around it share one branch, so a tap on either one opens the
        // search screen.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
            case R.id.rl_search:
                Intent intent =new Intent(HelpActivity.this,HelpSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void errorHelp(String errorMsg) {
        // On page 1 no load-more is in progress, so only later pages are rolled back and their
        // indicator closed as failed. For example, a failed page 3 sets currentPage back to 2, so
        // the next pull asks for page 3 again.
        if (currentPage!=1){
            currentPage--;
            mRefreshLayout.finishLoadMore(false);
        }
        Log.e(TAG, "获取使用帮助失败：" + errorMsg);
        Toast.makeText(HelpActivity.this, "获取使用帮助失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successHelp(BaseBean bean) {
        HelpBean helpBean= (HelpBean) bean;
        // Code "1" means success. data.data holds this page's items, and data.total holds the item
        // count across all pages.
        if (helpBean.getCode().equals("1")){
            Log.d(TAG,"获取使用帮助成功："+String.valueOf(helpBean.getData().getData()));
            // A non-empty page is appended, and any load-more in progress is closed as successful
            // before the adapter gets the full list.
            if (helpBean.getData().getData()!=null&&helpBean.getData().getData().size()>0){
                helpData.addAll(helpBean.getData().getData());
                if (currentPage!=1){
                    mRefreshLayout.finishLoadMore();
                }
                helpAdapter.setHelpList(helpData);
                // Paging stops once every item is held. With a total of 25 and pages of 10, the
                // list grows to 10, 20 and then 25, and at 25 >= 25 no more loads are offered.
                if (helpData.size()>=helpBean.getData().getTotal()){
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }else {
                // An empty page shows the empty-state view only if nothing was loaded before. In
                // either case, paging stops.
                if (helpData==null||helpData.size()==0){
                    ll_no_data.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else if (helpBean.getCode().equals("-201")||helpBean.getCode().equals("-202")||helpBean.getCode().equals("-203")||helpBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        }else {
            String errorMsg = helpBean.getMsg();
            // Any other code shows the server's own message to the user, and any load-more in
            // progress is closed as failed.
            if (currentPage!=1){
                mRefreshLayout.finishLoadMore(false);
            }
            Log.e(TAG, "获取使用帮助失败：" + errorMsg);
            Toast.makeText(HelpActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown is passed on to the presenter before the activity's own.
        postHelpResultPresenter.onDestory();
        super.onDestroy();
    }
}
