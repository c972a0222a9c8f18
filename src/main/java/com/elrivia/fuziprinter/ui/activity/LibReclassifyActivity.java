/*
 * Shows a knowledge-base browser with a horizontal row of top categories, a vertical list of
 * sub-categories on the left and a paged article list, each filled from presenter callbacks.
 * Category requests go out with a parent id ("pid"). successLibType reads the isFirst and libType
 * flags to decide whether a response fills the top row or the left list, and a left-list result
 * then requests page one of articles for its first entry. Article pages (category_id, type 2,
 * page) are requested on left-item clicks and on load-more. successLibArticleList replaces or
 * appends to the shared libArticleListData depending on currentPage. Opening an article records
 * its row so the detail screen's result can update that row's collection flag.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.LibContentAdapter;
import com.elrivia.fuziprinter.adaptrer.LibLeftAdapter;
import com.elrivia.fuziprinter.adaptrer.LibTopAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibArticleListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.LibTypeBean;
import com.elrivia.fuziprinter.http.retrofit.data.LibArticleListData;
import com.elrivia.fuziprinter.http.retrofit.data.LibData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibArticleListResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibArticleListResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibTypeResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostLibTypeResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostLibArticleListResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostLibTypeResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 知识库
 */
public class LibReclassifyActivity extends BaseActivity implements PostLibArticleListResultView, PostLibTypeResultView {

    private static String TAG = LibReclassifyActivity.class.getSimpleName();
    private QMUITopBarLayout mTopBar;//标题栏
    private RecyclerView mRecycle, mRecycleTop;//内容，top
    private RecyclerView mRecycleLeft;//左边列表
    private LinearLayout mLlNoData;//无数据
    private RelativeLayout mRlLeft;
    private SmartRefreshLayout mRefreshLayout;
    private PostLibTypeResultPresenter postLibTypeResultPresenter;//获取知识库分类
    private LibTopAdapter libTopAdapter;//顶部分类的左右滑动
    private LibLeftAdapter libLeftAdapter;//左侧分类adapter
    private LibContentAdapter libContentAdapter;//内容adapter

    private PostLibArticleListResultPresenter postLibArticleListResultPresenter;//获取文章列表
    /**
     * Sent as "pid" in the first category request, whose response fills the top row.
     */
    private String libId;//分类id
    private String libTitle;
    /**
     * Raised before each load-more request, lowered by one on failure and reset to 1 whenever the
     * category changes.
     */
    private int currentPage = 1; //当前页的编号，从1开始
    /**
     * Carried into every article request, including load-more pages, so paging stays inside the
     * last chosen left category.
     */
    private String categoryId;//左侧列表选中的分类id
    /**
     * Starts at 1 until the top row is loaded and is then 2 for the rest of the activity;
     * successLibType reads it only while isFirst is true.
     */
    private int libType = 1;//顶部列表
    /**
     * True at start and again after each top click; cleared once a left list has been loaded,
     * which decides the branch successLibType takes.
     */
    private boolean isFirst = true;//是否第一次加载数据

    private List<LibData> libTypeTop;//顶部的
    private List<LibData> libTypeLeft;//左边的
    /**
     * Created non-null here, so the size checks in onActivityResult and the success callbacks can
     * use it directly.
     */
    private List<LibArticleListData> libArticleListData = new ArrayList<>();
    private RxPermissions rxPermissions;//权限
    private int position;//点击的哪一个，在详情页返回数据时，根据position更改收藏状态
    private int lastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_reclassify);
        Intent intent = getIntent();
        libId = intent.getStringExtra("libId");
        libTitle = intent.getStringExtra("libName");
        Log.e(TAG, "传过来的知识库id:" + libId + ":" + libTitle);
        initView();
    }

    private void initView() {
        rxPermissions = new RxPermissions(this);
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));
        // Title comes from the "libName" extra read in onCreate.
        QMUIQQFaceView centerView = mTopBar.setTitle(libTitle);
        centerView.setTextColor(ContextCompat.getColor(this, R.color.black));
        centerView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        //添加左侧的按钮
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());

        //添加右侧的按钮
        mTopBar.addRightImageButton(R.mipmap.search, R.mipmap.search)
                .setOnClickListener(v -> startActivity(new Intent(this, LibSearchActivity.class)));

        postLibArticleListResultPresenter = new PostLibArticleListResultPresenterImpl(this);
        postLibTypeResultPresenter = new PostLibTypeResultPresenterImpl(this);
        mRecycle = findViewById(R.id.recycle);
        mRecycleTop = findViewById(R.id.recycle_top);
        mRecycleLeft = findViewById(R.id.recycle_left);
        mLlNoData = findViewById(R.id.ll_no_data);
        mRlLeft = findViewById(R.id.rl_left);
        ShadowDrawable.setShadowDrawable(mRlLeft, Color.parseColor("#FFFFFF"), 20,
                Color.parseColor("#12000000"), 10, 0, 0);//左侧布局阴影
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        //获取知识库分类
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pid", libId);
        // First request of the chain: with isFirst true and libType 1, its response fills the top
        // row.
        postLibTypeResultPresenter.postLibTypeResule(AppConfig.getToken(), hashMap);
        // The dialog is cancelled later by an article callback, by errorLibType, or by a type
        // response that is empty or carries an error code.
        UIHelper.showDialogForLoading(this, "请求中···");

        mRefreshLayout.setEnableRefresh(false);//禁用刷新
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Placeholder listener; setListeners, called at the end of initView, installs
                // another load-more listener through the same setter.
                mRefreshLayout.finishLoadMore(30000, false, false);
            }
        });
        setLibTopAdapter();//顶部的分类
        setLibLeftAdapter();//左侧的分类
        setContentAdapter();//中间的内容
        setListeners();//设置监听
    }

    private void setListeners() {
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //请求查询文章
            UIHelper.showDialogForLoading(this, "请求中···");
            // The page is advanced before the request; errorLibArticleList moves it back, so if
            // page 3 fails, currentPage returns to 2 and the next pull asks for page 3 again.
            currentPage++;
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("category_id", categoryId);
            hashMap.put("type", 2);
            hashMap.put("page", currentPage);
            postLibArticleListResultPresenter.postLibArticleListResult(AppConfig.getToken(), hashMap);
        });
    }

    /**
     * 设置顶部知识库分类
     */
    private void setLibTopAdapter() {
        mRecycleTop.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = mRecycleTop.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        libTopAdapter = new LibTopAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal layout so the top categories scroll sideways.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecycleTop.setLayoutManager(linearLayoutManager);
        mRecycleTop.setAdapter(libTopAdapter);

        libTopAdapter.setOnItemClickListener((view, position, libData) -> {
            //切换顶部的分类
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("pid", libData.getId());
            // The response reaches successLibType with isFirst true and libType already 2, so it
            // fills the left list and selects its first entry instead of replacing the top row.
            postLibTypeResultPresenter.postLibTypeResule(AppConfig.getToken(), hashMap);
            isFirst = true;
            currentPage = 1;//当前页
            //请求中，重设加载更多
            mRefreshLayout.setNoMoreData(false);
            // Selection flags are set off the UI thread and the adapter is updated on it; only the
            // clicked index ends up selected, e.g. clicking index 2 of 4 gives false, false, true,
            // false.
            ThreadUtil.runOnBackThread(() -> {
                //设置顶部分类选中,更新全部分类数据
                for (int i = 0; i < libTypeTop.size(); i++) {
                    if (position == i) {
                        libTypeTop.get(i).setSele(true);
                    } else {
                        libTypeTop.get(i).setSele(false);
                    }
                }
                ThreadUtil.runOnUIThread(() -> {
                    libTopAdapter.setLibTopList(libTypeTop);//更改分类选中
                });
            });
            UIHelper.showDialogForLoading(this, "请求中···");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call that opens LibContentActivity in
        // setContentAdapter.
        if (requestCode == 1) {
            //LibContentActivity返回更新收藏状态
            if (data != null) {
                // position was recorded at click time; the list may have been cleared or reloaded
                // shorter since then, for example after a category switch, so the index is checked
                // first.
                if (libArticleListData.size() > position) {
                    // Defaults to 0 when the detail screen sends no value.
                    int is_collection = data.getIntExtra("is_collection", 0);
                    libArticleListData.get(position).setIs_collection(is_collection);
                    libContentAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    //设置左侧知识库分类
    private void setLibLeftAdapter() {
        mRecycleLeft.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = mRecycleLeft.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        libLeftAdapter = new LibLeftAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleLeft.setLayoutManager(linearLayoutManager);
        mRecycleLeft.setAdapter(libLeftAdapter);

        libLeftAdapter.setOnItemClickListener((view, position, libData) -> {
            // A new category starts at page 1, so successLibArticleList clears the old articles
            // before adding the new ones.
            currentPage = 1;//当前页
            mRefreshLayout.setNoMoreData(false);
            //更改左侧列表
            HashMap<String, Object> hashMap = new HashMap<>();
            // Stored so later load-more pages keep using this category.
            categoryId = libData.getId();
            hashMap.put("category_id", categoryId);
            hashMap.put("type", 2);
            hashMap.put("page", currentPage);
            postLibArticleListResultPresenter.postLibArticleListResult(AppConfig.getToken(), hashMap);

            // Marks only the clicked row as selected, then hands the list back to the adapter so
            // the selection redraws.
            ThreadUtil.runOnUIThread(() -> {
                //设置左侧分类选中,更新全部分类数据
                for (int i = 0; i < libTypeLeft.size(); i++) {
                    if (position == i) {
                        libTypeLeft.get(i).setSele(true);
                    } else {
                        libTypeLeft.get(i).setSele(false);
                    }
                }
                ThreadUtil.runOnUIThread(() -> {
                    libLeftAdapter.setLibLeftList(libTypeLeft);//更改左侧分类选中
                });
            });
            UIHelper.showDialogForLoading(this, "请求中···");
        });
    }

    //设置内容数据
    private void setContentAdapter() {
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = mRecycle.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        libContentAdapter = new LibContentAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(libContentAdapter);

        libContentAdapter.setOnItemClickListener((view, position, libArticleListData) -> {
            //判断权限，有权限才能跳转
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // Saved so onActivityResult knows which row's collection flag to
                            // update.
                            this.position = position;
                            Intent intent = new Intent(LibReclassifyActivity.this, LibContentActivity.class);
                            Log.e(TAG, "用户点击的数据：" + libArticleListData.toString());
                            intent.putExtra("type", libArticleListData.getIs_image());
                            intent.putExtra("title", libArticleListData.getTitle());
                            intent.putExtra("file", libArticleListData.getFile());
                            intent.putExtra("img_url", libArticleListData.getImg_url());
                            intent.putExtra("id", libArticleListData.getId());
                            intent.putExtra("file_id", libArticleListData.getFile_id());
                            intent.putExtra("is_collection", libArticleListData.getIs_collection());
                            // Request code 1 sends the returned collection state to
                            // onActivityResult.
                            startActivityForResult(intent, 1);
                        } else {
                            //未开启权限
                            showToast("请同意权限申请");
                        }
                    });
        });
    }

    //获取文章失败
    @Override
    public void errorLibArticleList(String s) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "获取知识库文章列表失败:" + s);
        // Ends the load-more animation and marks it as failed.
        mRefreshLayout.finishLoadMore(false);
        // Page 1 is never decremented, so currentPage stays at least 1.
        if (currentPage > 1) {
            currentPage--;
        }
        showToast("获取失败~");
    }

    //获取文章成功
    @Override
    public void successLibArticleList(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        // Ends the load-more animation before the response code is checked, so it also stops for
        // error codes.
        mRefreshLayout.finishLoadMore(true);
        LibArticleListBean libArticleListBean = (LibArticleListBean) baseBean;
        Log.e(TAG, "文章详情列表：" + (libArticleListBean.getData() != null ? libArticleListBean.getData().getData() : null));
        if (libArticleListBean.getCode().equals("1")) {
            if (libArticleListBean.getData().getData() != null
                    && libArticleListBean.getData().getData().size() > 0) {
                mLlNoData.setVisibility(View.GONE);
                //第一页则清空之前的数据
                if (currentPage == 1) {
                    libArticleListData.clear();
                }
                libArticleListData.addAll(libArticleListBean.getData().getData());
                libContentAdapter.setLibContentList(libArticleListData);
                // Checks the total loaded so far, not the size of this page. If page 1 brings 7
                // items, paging ends at once. If page 1 brings 10, load-more stays open, and
                // paging ends when a later page comes back empty through the else branch.
                if (libArticleListData.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                //第一页数据为空则清空，并提示空
                if (currentPage == 1) {
                    libArticleListData.clear();
                    mLlNoData.setVisibility(View.VISIBLE);
                }
                libContentAdapter.setLibContentList(libArticleListData);
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else if (libArticleListBean.getCode().equals("-201")
                || libArticleListBean.getCode().equals("-202")
                || libArticleListBean.getCode().equals("-203")
                || libArticleListBean.getCode().equals("-230")) {
            // Codes -201, -202, -203 and -230 are treated as an expired login: the token is set to
            // empty and the login screen is started, while this activity stays open.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // For any other code, the server message is shown if it has one, otherwise a generic
            // retry toast.
            String msg = libArticleListBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG, "获取知识库文章列表失败：" + msg);
                showToast(msg);
            } else {
                Log.e(TAG, "获取知识库文章列表失败");
                showToast("获取失败，请重试");
            }
        }
    }

    //获取分类失败
    @Override
    public void errorLibType(String s) {
        // Only the dialog is closed; the lists and flags stay as they were, so after a failed top
        // switch isFirst remains true and the next type response is still handled as a first load.
        UIHelper.cancelDialogForLoading();
    }

    //获取分类成功
    @Override
    public void successLibType(BaseBean baseBean) {
        LibTypeBean libTypeBean = (LibTypeBean) baseBean;
        // The success branches that have data leave the loading dialog open; the article or type
        // request they start closes it in its own callback.
        if (libTypeBean.getCode().equals("1")) {
            if (libTypeBean.getData() != null && libTypeBean.getData().getData() != null &&
                    libTypeBean.getData().getData().size() > 0) {
                //初始加载时，首先需要加载之后才能进入这里
                if (!isFirst) {
                    // Reached only when a type response arrives after isFirst was cleared. The
                    // left list is replaced and its first entry's articles are requested with the
                    // current page, but no row is marked as selected.
                    libTypeLeft = libTypeBean.getData().getData();
                    libLeftAdapter.setLibLeftList(libTypeLeft);
                    //获取左侧列表的第一项文章数据
                    categoryId = libTypeBean.getData().getData().get(0).getId();
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("category_id", categoryId);
                    hashMap.put("type", 2);
                    hashMap.put("page", currentPage);
                    postLibArticleListResultPresenter.postLibArticleListResult(AppConfig.getToken(), hashMap);
                } else {
                    //第一次加载数据
                    if (libType == 1) {
                        //顶部列表
                        libTypeTop = libTypeBean.getData().getData();
                        // The first top entry is selected by default, and its id becomes the pid
                        // for the left-list request.
                        libTypeTop.get(0).setSele(true);//默认选中
                        libTopAdapter.setLibTopList(libTypeTop);
                        //加载左侧列表
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("pid", libTypeBean.getData().getData().get(0).getId());
                        // This second type response comes back with isFirst still true and libType
                        // set to 2, so it goes to the left-list branch below.
                        postLibTypeResultPresenter.postLibTypeResule(AppConfig.getToken(), hashMap);
                        // libType never goes back to 1, so later top clicks always land in the
                        // left-list branch.
                        libType = 2;
                    } else {
                        //左侧列表
                        isFirst = false;
                        libTypeLeft = libTypeBean.getData().getData();
                        // The first left entry is selected by default, matching the categoryId
                        // requested just below.
                        libTypeLeft.get(0).setSele(true);
                        libLeftAdapter.setLibLeftList(libTypeLeft);
                        //获取左侧列表的第一项文章数据
                        categoryId = libTypeBean.getData().getData().get(0).getId();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put("category_id", categoryId);
                        hashMap.put("type", 2);
                        hashMap.put("page", currentPage);
                        // currentPage is 1 here, either from its initial value or from the reset
                        // in the top-click handler.
                        postLibArticleListResultPresenter.postLibArticleListResult(AppConfig.getToken(), hashMap);
                    }
                }
            } else {
                //左侧列表为空时，直接提示为空，不用请求文章列表
                UIHelper.cancelDialogForLoading();
                // Paging is closed because there is no category to page through.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                // libTypeLeft is still null if the very first top-row response is empty, hence the
                // check; otherwise the list is cleared in place and given back to the adapter.
                if (libTypeLeft != null) {
                    libTypeLeft.clear();
                    libLeftAdapter.setLibLeftList(libTypeLeft);
                }
                // The articles of the previous category are cleared so the no-data view is not
                // shown on top of stale rows.
                if (libArticleListData != null) {
                    libArticleListData.clear();
                    libContentAdapter.setLibContentList(libArticleListData);
                }
                mLlNoData.setVisibility(View.VISIBLE);
            }

        } else if (libTypeBean.getCode().equals("-201")
                || libTypeBean.getCode().equals("-202")
                || libTypeBean.getCode().equals("-203")
                || libTypeBean.getCode().equals("-230")) {
            // Type requests close the dialog here themselves, unlike the article branch of the
            // same codes, which closes it earlier in successLibArticleList.
            UIHelper.cancelDialogForLoading();
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Any other code closes the dialog and shows the server message if present, otherwise
            // a generic retry toast.
            UIHelper.cancelDialogForLoading();
            String msg = libTypeBean.getMsg();
            if (!TextUtils.isEmpty(msg)) {
                Log.e(TAG, "获取知识库分类失败：" + msg);
                showToast(msg);
            } else {
                Log.e(TAG, "获取知识库分类失败");
                showToast("获取失败，请重试");
            }
        }
    }
}
