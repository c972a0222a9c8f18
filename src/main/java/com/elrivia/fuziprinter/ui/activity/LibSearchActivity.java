/*
 * Runs a paged keyword search against a knowledge-base service and lists the results. A new search
 * can start from the keyboard's search action or from the search icon. Either way paging resets
 * and page 1 is requested with type 1, and load-more asks for the next page with the same keyword.
 * Replies come back through successLibSearch or errorLibSearch, where isFirst decides two things:
 * whether rows replace or extend the list, and whether a failure drops the keyword or rolls the
 * page back. Tapping a row opens LibContentActivity with request code 2, and the collection flag
 * it returns is written back into the tapped row.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.LibSearchAdapter;
import com.elrivia.fuziprinter.event.LibSearchEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibSearchBean;
import com.elrivia.fuziprinter.http.retrofit.data.LibSearchData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibSearchResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibSearchResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostLibSearchResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.EditTextUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LibSearchActivity extends BaseActivity implements View.OnClickListener, PostLibSearchResultView {
    //搜索
    private ImageView mIvSearch;
    private EditText mEtSearch;
    private ImageView mIvBack;

    //内容
    private RecyclerView mRecycle;
    private SmartRefreshLayout mRefreshLayout;
    //知识库数据
    private int libSearchCategoryId, libSerachType;
    /**
     * Holds the most recent non-empty page from the server; an empty first-page reply clears it
     * before it is handed to the adapter.
     */
    private List<LibSearchData> searchData;
    private LibSearchAdapter libSearchAdapter;
    private LinearLayout ll_no_data;

    //搜索语句
    private String searchContent;
    /**
     * One-based page number; it is raised before a load-more request and lowered again if that
     * request fails, so a retry asks for the same page.
     */
    private int currentPage = 1;
    private PostLibSearchResultPresenter postLibSearchResultPresenter;
    /**
     * True while the next reply belongs to a new search; a new search sets it, and a load-more
     * request or a shown first page clears it.
     */
    private boolean isFirst = true;
    private static String TAG = LibSearchActivity.class.getSimpleName();
    /**
     * Together with clickedData, records the row opened last so onActivityResult can update that
     * row.
     */
    private int position;
    private LibSearchData clickedData;
    private int lastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_search);

        // EventBus raises an error when an already registered subscriber registers again, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加上判断
            EventBus.getDefault().register(this);
        }
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // The presenter receives this activity as its view, so search replies arrive in
        // successLibSearch and errorLibSearch.
        postLibSearchResultPresenter = new PostLibSearchResultPresenterImpl(this);
        mEtSearch = findViewById(R.id.et_search);
        mIvSearch = findViewById(R.id.iv_search);
        mIvBack = findViewById(R.id.iv_back);
        mIvSearch.setOnClickListener(this);
        mIvBack.setOnClickListener(this);

        //数据初始化
        mRecycle = findViewById(R.id.recycle);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnClickListener(this);
        // Only load-more stays enabled; pull-to-refresh is off.
        mRefreshLayout.setEnableRefresh(false);//禁用刷新
        ll_no_data = findViewById(R.id.ll_no_data);
        // setListeners, called below, installs another load-more listener in place of this one.
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mRefreshLayout.finishLoadMore(300 * 100, false, false);//传入false表示加载失败
            }
        });

        setAdapter();
        //监听
        setListeners();

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled; returning false below lets the editor
                // continue its own handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        // The same trimmed text as the current search is refused. After a failed
                        // first page searchContent is null, so that text can be searched again.
                        if (!v.getText().toString().trim().equals(searchContent)) {
                            // Resetting the page, the first-reply flag and the no-more-data state
                            // lets load-more work again for the new keyword.
                            currentPage = 1;
                            isFirst = true;
                            mRefreshLayout.setNoMoreData(false);

                            searchContent = v.getText().toString().trim();
                            //搜索
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("keyword", searchContent);
                            // The type sent is always 1 here.
                            params.put("type", 1);
                            params.put("page", currentPage);

                            postLibSearchResultPresenter.postLibSearchResule(AppConfig.getToken(), params);
                            //收起软键盘
                            EditTextUtil.closeKeybord(LibSearchActivity.this);

                            //显示加载框
                            UIHelper.showDialogForLoading(LibSearchActivity.this, "搜索中···");
                        } else {
                            Toast.makeText(LibSearchActivity.this, "请勿重复搜索", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LibSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

    }


    private void setListeners() {
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no search done yet there is nothing to page, so the spinner is closed at once.
            if (searchContent == null) {
                mRefreshLayout.finishLoadMore();
                return;
            }
            UIHelper.showDialogForLoading(this, "请求中···");

            // Marks the coming reply as a follow-up page, so its rows are appended rather than
            // replacing the list.
            isFirst = false;

            HashMap<String, Object> params = new HashMap<>();
            // Pre-increment: after page 1 is shown, currentPage becomes 2 and page 2 is requested;
            // on failure errorLibSearch returns it to 1.
            params.put("page", ++currentPage);
            params.put("keyword", searchContent);
            params.put("type", 1);
            postLibSearchResultPresenter.postLibSearchResule(AppConfig.getToken(), params);

        });
    }

    @Override
    protected void onResume() {
        // Shows the keyboard on every resume, including the return from a detail screen.
        EditTextUtil.showSoftInputFromWindow(this, mEtSearch);
        super.onResume();
    }


    /**
     * 传值的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void libSearch(LibSearchEvent event) {
        //获取传过来的数据
        libSearchCategoryId = event.libSearchCategoryId;
        // Stores the category id and type posted on the bus; the subscription delivers them on the
        // main thread.
        libSerachType = event.libSerachType;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                // Same checks and reset as the keyboard search path, with the keyword stored
                // before paging is reset.
                if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                    if (!mEtSearch.getText().toString().trim().equals(searchContent)) {
                        searchContent = mEtSearch.getText().toString().trim();

                        currentPage = 1;
                        isFirst = true;
                        mRefreshLayout.setNoMoreData(false);

                        HashMap<String, Object> params = new HashMap<>();
                        params.put("type", 1);
                        params.put("keyword", searchContent);
                        params.put("page", currentPage);
                        postLibSearchResultPresenter.postLibSearchResule(AppConfig.getToken(), params);
                        //收起软键盘
                        EditTextUtil.closeKeybord(LibSearchActivity.this);

                        UIHelper.showDialogForLoading(LibSearchActivity.this, "搜索中···");

                    } else {
                        Toast.makeText(LibSearchActivity.this, "请勿重复搜索", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LibSearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;


        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "测试返回：" + requestCode + ":" + resultCode);
        // Matches the request code passed to startActivityForResult in the row click handler.
        if (requestCode == 2) {
            if (data != null) {
                // Defaults to 0 when the extra is absent; clickedData is the row tapped most
                // recently.
                int is_collection = data.getIntExtra("is_collection", 0);
                clickedData.setIs_collection(is_collection);
                // Rebinds only the stored row; change animations are disabled in setAdapter, so
                // the row updates without a cross-fade.
                libSearchAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 适配器
     */
    private void setAdapter() {
        mRecycle.setHasFixedSize(true);
        //禁用item动画
        RecyclerView.ItemAnimator animator = mRecycle.getItemAnimator();
        // Turning off change animations keeps notifyItemChanged from fading the row when its
        // collection flag changes.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        libSearchAdapter = new LibSearchAdapter(LibSearchActivity.this);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(LibSearchActivity.this);

        // 设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        mRecycle.setLayoutManager(layoutManager);

        // 设置adapter
        mRecycle.setAdapter(libSearchAdapter);
        libSearchAdapter.setOnItemClickListener(new LibSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos, LibSearchData data) {
                // Saved for onActivityResult, which updates this row after the detail screen
                // returns.
                position = pos;
                clickedData = data;

                //点击跳转知识库详情
                Intent intent = new Intent(LibSearchActivity.this, LibContentActivity.class);
                Log.e(TAG, "用户点击的数据：" + data.toString());
                intent.putExtra("type", data.getIs_image());
                intent.putExtra("title", data.getTitle());
                intent.putExtra("file", data.getFile());
                intent.putExtra("img_url", data.getImg_url());
                intent.putExtra("id", data.getId());
                intent.putExtra("file_id", data.getFile_id());
                intent.putExtra("is_collection", data.getIs_collection());
                // Request code 2 is the value onActivityResult checks.
                startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void errorLibSearch(String msg) {
        //关闭加载弹框
        UIHelper.cancelDialogForLoading();
        // Ends the load-more spinner as a failure.
        mRefreshLayout.finishLoadMore(false);
        // A failed new search clears the keyword so the same text is accepted again. A failed
        // load-more lowers currentPage, so the next attempt repeats that page.
        if (isFirst) {
            searchContent = null;
        } else {
            currentPage--;
        }

        Log.e(TAG, "搜索失败：" + msg);
        Toast.makeText(this, "搜索失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successLibSearch(BaseBean bean) {
        // Closes the load-more spinner before the reply's code is examined, so it ends even when
        // the server reports an error.
        mRefreshLayout.finishLoadMore(true);

        //关闭加载弹框
        UIHelper.cancelDialogForLoading();
        // The cast expects the presenter to deliver a LibSearchBean; any other type throws
        // ClassCastException here.
        LibSearchBean libSearchBean = (LibSearchBean) bean;

        // Code "1" is treated as success; the codes checked next mean an expired login, and
        // anything else shows the server message.
        if (libSearchBean.getCode().equals("1")) {
            Log.d(TAG, "知识库搜索成功:" + String.valueOf(libSearchBean.getData().getData()));

            if (libSearchBean.getData().getData() != null && libSearchBean.getData().getData().size() > 0) {
                ll_no_data.setVisibility(View.GONE);
                searchData = libSearchBean.getData().getData();

                if (searchData.size() > 0) {
                    if (isFirst) {
                        isFirst = false;
                        libSearchAdapter.setLibSearchList(searchData);
                    } else {
                        libSearchAdapter.addItem(searchData);
                    }
                    // A page of fewer than 10 rows is taken as the last one. For example, 7 rows
                    // end paging, while 10 rows leave load-more enabled.
                    if (searchData.size() < 10) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();

                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {

                // An empty first page empties the list and shows the no-data view; an empty later
                // page keeps the rows already shown.
                if (isFirst) {
                    if (searchData != null) {
                        // searchData still refers to the previous result page, if there was one;
                        // it is emptied before being passed to the adapter.
                        searchData.clear();
                    }
                    libSearchAdapter.setLibSearchList(searchData);
                    ll_no_data.setVisibility(View.VISIBLE);

                }
                // Blocks further load-more requests for this keyword until a new search resets the
                // state.
                mRefreshLayout.finishLoadMoreWithNoMoreData();//防止继续下拉

            }
        } else if (libSearchBean.getCode().equals("-201") || libSearchBean.getCode().equals("-202") || libSearchBean.getCode().equals("-203") || libSearchBean.getCode().equals("-230")) {
            // These codes are handled as an expired session: the stored token is set to an empty
            // string and the login screen is opened.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Other codes show the server's message as is and leave the list and paging state
            // untouched.
            String msg = libSearchBean.getMsg();

            Log.e(TAG, "知识库搜索失败：" + msg);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog so it is not left open over a destroyed activity while a
        // request is still pending.
        UIHelper.cancelDialogForLoading();
        // Unregisters only if registered, mirroring the check in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            //解除订阅
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
