/*
 * Searches help articles by keyword and lists the matches, loading further pages as the user
 * scrolls. It uses the same presenter and callbacks as the main help list. A search starts from
 * the keyboard's search action or from the search icon. Both paths check the trimmed text, reset
 * the paging state, and ask for page 1 while a loading dialog shows. When scrolling stops at the
 * bottom of the list, the next page for the same keyword is requested. successHelp and errorHelp
 * use isDecline to tell the two kinds of request apart.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.elrivia.fuziprinter.adaptrer.HelpAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.HelpBean;
import com.elrivia.fuziprinter.http.retrofit.data.HelpData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHelpResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostHelpResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostHelpResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 类名：使用帮助搜索 Activity
 *
 */
public class HelpSearchActivity extends BaseActivity implements View.OnClickListener, PostHelpResultView{
    private static String TAG=HelpSearchActivity.class.getSimpleName();

    private ImageView mIvSearch;
    private  RecyclerView mRecycleHelp;
    private HelpAdapter helpAdapter;
    private EditText mEtSearch;
    private PostHelpResultPresenter postHelpResultPresenter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * True when the pending request is for the next page of the current keyword, and false for a
     * fresh search. The callbacks use it to choose between appending and replacing results, and
     * between rolling back the page and forgetting the keyword.
     */
    private boolean isDecline=false;
    /**
     * Stays true until the first successful response with a non-null data list, when setAdapter
     * builds the list. Until then, helpAdapter is null and no scroll listener exists.
     */
    private boolean isFirst = true;

    /**
     * Adapter position of the last visible row. It is refreshed on every scroll and compared with
     * the item count to tell when the bottom is reached.
     */
    private int lastVisibleItem;

    private LinearLayout ll_no_data;
    /**
     * Page of the latest request. Each new search resets it to 1, and it is raised before each
     * next-page request.
     */
    private int currentPage=1;
    /**
     * True while a next-page request is pending.
     */
    private boolean isLoadingMore=false;
    /**
     * True once the current keyword has no more pages.
     */
    private boolean noMoreData=false;
    /**
     * Last keyword sent, cleared when that search fails. Entering the same trimmed text again is
     * rejected as a repeat search.
     */
    private String searchContent;

    //标题栏
    private QMUITopBarLayout mTopBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_search);
        initView();
    }

    private void initView() {
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        QMUIQQFaceView title = mTopBar.setTitle("帮助搜索");
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // 返回按钮
        QMUIAlphaImageButton imageButton = mTopBar.addLeftImageButton(R.mipmap.icon_left,
                R.mipmap.icon_left);
        imageButton.setOnClickListener(v -> finish());
        mEtSearch=findViewById(R.id.et_search);
        mIvSearch=findViewById(R.id.iv_search);
        mRecycleHelp=findViewById(R.id.recycle_help);
        mRefreshLayout=findViewById(R.id.refreshLayout);
        ll_no_data=findViewById(R.id.ll_no_data);

        mIvSearch.setOnClickListener(this);
        mRefreshLayout.setOnClickListener(this);
        // Pull-to-refresh is off. The library's own load-more gesture fetches nothing: it is only
        // closed after a 30-second delay, marked unsuccessful, with more data still available.
        // Real paging happens in the scroll listener added by setAdapter.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishLoadMore(30000, false, false);
            }
        });

        mEtSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftInputFromWindow(HelpSearchActivity.this, mEtSearch);
            }
        }, 500);

        // The presenter holds this activity as its view, so results arrive in successHelp or
        // errorHelp.
        postHelpResultPresenter=new PostHelpResultPresenterImpl(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        // A keyword equal to the last one sent is refused: searching "wifi" twice
                        // shows a toast instead of sending a query. errorHelp and the failure
                        // branches of successHelp clear searchContent for a fresh search, so the
                        // same text can be sent again.
                        if (!v.getText().toString().trim().equals(searchContent)) {
                            // Paging state is reset before the request. This makes the response
                            // count as a fresh search, and it stops the end-of-data flag left by
                            // an earlier keyword from blocking paging.
                            currentPage=1;
                            noMoreData=false;
                            isDecline= false;
                            searchContent=v.getText().toString().trim();
                            HashMap<String, Object> params =new HashMap<String, Object>();
                            params.put("keyword",searchContent);
                            params.put("page",1);
                            postHelpResultPresenter.postHelpResule(AppConfig.getToken(),params);
                            EditTextUtil.closeKeybord(HelpSearchActivity.this);
                            // Both callbacks close this dialog first.
                            UIHelper.showDialogForLoading(HelpSearchActivity.this,"搜索中···");
                        }else {
                            Toast.makeText(HelpSearchActivity.this, "请勿重复搜索", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(HelpSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });
    }

    private void setAdapter() {
        mRecycleHelp.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycleHelp.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        helpAdapter=new HelpAdapter(HelpSearchActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HelpSearchActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleHelp.setLayoutManager(linearLayoutManager);
        mRecycleHelp.setAdapter(helpAdapter);
        helpAdapter.setOnItemClickListener(new HelpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String title, String helpDetails) {
                HelpSearchActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent =new Intent(HelpSearchActivity.this,HelpDetailsActivity.class);
                        intent.putExtra("helpDetails",helpDetails);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                });
            }
        });
        // The scroll listener is only added here, so paging can start only after the first usable
        // response has built the list.
        mRecycleHelp.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Fires when scrolling stops with the last item visible, no request pending, and
                // the end not yet reached. For example, with 10 items and position 9 visible, 9 +
                // 1 == 10, so page currentPage + 1 is requested for the same keyword.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 ==  helpAdapter.getItemCount()
                        && !isLoadingMore && !noMoreData) {
                    // isLoadingMore blocks repeat triggers until a callback clears it. isDecline
                    // marks the response as a page to append.
                    isLoadingMore=true;
                    isDecline=true;
                    currentPage++;
                    HashMap<String, Object> params =new HashMap<String, Object>();
                    params.put("page",String.valueOf(currentPage));
                    params.put("keyword",searchContent);
                    postHelpResultPresenter.postHelpResule(AppConfig.getToken(),params);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem =linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Checks and resets the same state as the keyboard search action, so the two paths
            // must be changed together.
            case R.id.iv_search:
                if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    if (!mEtSearch.getText().toString().trim().equals(searchContent)) {
                        currentPage=1;
                        noMoreData=false;
                        isDecline= false;
                        searchContent=mEtSearch.getText().toString().trim();
                        HashMap<String, Object> params =new HashMap<String, Object>();
                        params.put("keyword",searchContent);
                        params.put("page",1);
                        postHelpResultPresenter.postHelpResule(AppConfig.getToken(),params);
                        EditTextUtil.closeKeybord(HelpSearchActivity.this);
                        UIHelper.showDialogForLoading(HelpSearchActivity.this,"搜索中···");
                    }else {
                        Toast.makeText(HelpSearchActivity.this, "请勿重复搜索", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(HelpSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void errorHelp(String e) {
        // A failed next page undoes the page increment, so the next scroll to the bottom asks for
        // that page again. A failed fresh search forgets the keyword, so the same text can be sent
        // again.
        UIHelper.cancelDialogForLoading();
        isLoadingMore=false;
        if (isDecline) {
            currentPage--;
        } else {
            searchContent=null;
        }
        Log.e(TAG, "使用帮助搜索失败：" + e);
        Toast.makeText(HelpSearchActivity.this, "搜索失败，请稍后再试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successHelp(BaseBean bean) {
        UIHelper.cancelDialogForLoading();
        // Cleared on every response, whatever its code, so scrolling can start a new page request
        // again.
        isLoadingMore=false;
        HelpBean helpBean= (HelpBean) bean;
        if (helpBean.getCode().equals("1")){
            Log.d(TAG,"使用帮助搜索成功");
            // This list may be null. That case is handled in the outer else below, which ends
            // paging.
            List<HelpData> helpData = helpBean.getData().getData();
            if (helpData != null ) {
                // The first usable response creates the adapter and the scroll listener. If that
                // first result is empty, the empty-state view shows and the refresh layout stops
                // offering more data.
                if (isFirst) {
                    setAdapter();
                    if (helpData.size()>0) {
                        helpAdapter.setHelpList(helpData);
                    }else {
                        ll_no_data.setVisibility(View.VISIBLE);
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    isFirst = false;
                }else {
                    // For an appended page, an empty result means the keyword has no more pages.
                    // noMoreData then stops any further requests from scrolling.
                    if (isDecline) {
                        if (helpData.size()>0) {
                            mRefreshLayout.finishLoadMore();
                            helpAdapter.addItem(helpData);
                        }else {
                            noMoreData=true;
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }else {
                        // A later fresh search replaces the list entirely and hides or shows the
                        // empty-state view to match.
                        if (helpData.size()>0) {
                            ll_no_data.setVisibility(View.GONE);
                            helpAdapter.setHelpList(helpData);
                        }else {
                            ll_no_data.setVisibility(View.VISIBLE);
                            helpAdapter.removeAll();
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }else {
                // A null list ends paging for either kind of request. For a fresh search it also
                // empties the list, and the null check is needed because no adapter exists before
                // the first usable response.
                if (!isDecline){
                    ll_no_data.setVisibility(View.VISIBLE);
                    if (helpAdapter != null) {
                        helpAdapter.removeAll();
                    }
                }
                noMoreData=true;
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else if (helpBean.getCode().equals("-201")||helpBean.getCode().equals("-202")||helpBean.getCode().equals("-203")||helpBean.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            if (!isDecline) {
                searchContent=null;
            }
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        }else {
            // Any other code shows the server's message. A fresh search also forgets its keyword
            // so it can be sent again.
            if (!isDecline) {
                searchContent=null;
            }
            String errorMsg = helpBean.getMsg();
            Log.e(TAG, "使用帮助搜索失败：" + errorMsg);
            Toast.makeText(HelpSearchActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown is passed on to the presenter before the activity's own.
        postHelpResultPresenter.onDestory();
        super.onDestroy();
    }
}
