/*
 * Shows the user's saved files in a paged list and lets them print an entry or delete it from the
 * saved list. initView sets up the top bar and asks the list presenter for page 1.
 * successCollectList builds the adapter on the first non-empty page and appends later pages, which
 * the scroll listener requests once the list comes to rest on its last row. Deleting goes through
 * a dimmed confirmation dialog: the row position is stored in filePosition, a cancel request is
 * sent, and successCancelCollect removes that row. Both success handlers clear the token and open
 * LoginActivity for codes -201, -202, -203 and -230.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.CollectAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CancelCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CollectListBean;
import com.elrivia.fuziprinter.http.retrofit.data.CollectListData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCollectListResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCollectListResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostCancelCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCollectListResultView;
import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 文件：CollectActivity.java
 * 描述：文件收藏页面
 */
public class CollectActivity extends BaseActivity implements View.OnClickListener, PostCollectListResultView, PostCancelCollectResultView {
    private static String TAG = CollectActivity.class.getSimpleName();
    private QMUITopBarLayout mTopBar;
    private RecyclerView mRecycleCollect;
    private CollectAdapter collectAdapter;
    private PostCollectListResultPresenter collectListResultPresenter;//文件收藏列表Presenter
    private PostCancelCollectResultPresenter postCancelCollectResultPresenter;//删除收藏Presenter
    private AlertDialog alertDialog = null;
    private List<CollectListData> collectListData = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ll_no_data;//暂无数据
    /**
     * Page number last appended to the list. It starts at 1 for the first request and is advanced
     * only after a later page loads.
     */
    private int currentPage = 1;
    /**
     * Adapter position of the last visible row, refreshed on every scroll event and compared with
     * the item count to detect the list end.
     */
    private int lastVisibleItem;
    /**
     * Stays true until the first non-empty page arrives, and decides whether a response builds the
     * adapter or appends to it.
     */
    private boolean isFirst = true;
    /**
     * Set before a next-page request and cleared in both list callbacks, so one scroll cannot send
     * a second request while another is pending.
     */
    private boolean isLoadingMore = false;
    /**
     * Set once a page comes back empty; after that the scroll listener never requests again for
     * this activity.
     */
    private boolean noMoreData = false;
    /**
     * Adapter position of the row waiting for delete confirmation. It is reset to -1 after removal
     * and starts at 0 before any delete is chosen.
     */
    private int filePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        initView();
    }

    /**
     * 描述：初始化view
     */
    private void initView() {
        mTopBar = this.findViewById(R.id.top_bar);
        //取消topBar底色线条
        mTopBar.updateBottomDivider(0,0,0,R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        //设置topBar标题及颜色
        QMUIQQFaceView title = mTopBar.setTitle("收藏文件");
        title.setTextColor(ContextCompat.getColor(this,R.color.black));
        //设置标题加粗
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        //添加左侧返回图标按钮
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(view -> {
                    CollectActivity.this.finish();
                });
        collectListResultPresenter = new PostCollectListResultPresenterImpl(this);
        postCancelCollectResultPresenter = new PostCancelCollectResultPresenterImpl(this);
        mRecycleCollect = this.findViewById(R.id.recycle_collect);
        //获取收藏列表
        HashMap<String, Object> collectListParam = new HashMap<>();
        // "type" is sent as an int while "page" is sent as a string.
        collectListParam.put("type", 1);
        collectListParam.put("page", String.valueOf(currentPage));
        // The request runs asynchronously and reports to successCollectList or errorCollectList.
        // No adapter exists yet; it is created only when the first non-empty page arrives.
        collectListResultPresenter.postCollectListResule(AppConfig.getToken(), collectListParam);
        mRefreshLayout = this.findViewById(R.id.refreshLayout);
        ll_no_data = this.findViewById(R.id.ll_no_data);
        mRefreshLayout.setOnClickListener(this);
        //禁用下拉刷新
        mRefreshLayout.setEnableRefresh(false);
        //设置加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //设置加载失败样式
                mRefreshLayout.finishLoadMore(30000, false, false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_head_back:
                CollectActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 描述：实例化collectAdapter
     */
    private void setAdapter(){
        // Called only once, from the first successful non-empty page, so the listeners below are
        // attached a single time.
        mRecycleCollect.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycleCollect.getItemAnimator();
        // With change animations off, an updated row is redrawn in place instead of cross-fading.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }
        collectAdapter = new CollectAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleCollect.setLayoutManager(layoutManager);
        mRecycleCollect.setAdapter(collectAdapter);
        // Click dispatch is by the id of the tapped button; document rows and photo rows use
        // separate print and delete ids.
        collectAdapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CollectListData collectListData) {
                switch (view.getId()){
                    case R.id.btn_collect_printer://打印按钮
                        String url = collectListData.getFile_url();
                        // A missing or empty URL shows a toast and returns, so the preview never
                        // opens without a file address.
                        if(url == null || TextUtils.isEmpty(url)){
                            showToast("文件异常");
                            return;
                        }
                        Intent word = new Intent(CollectActivity.this, PrintPreviewActivity.class);
                        // The document print sends type 1 and fileType 2. The photo branch below
                        // sends type 2 and fileType 1. Both set isCollect.
                        word.putExtra("type",1);
                        word.putExtra("fileAddress",url);
                        word.putExtra("fileType",2);
                        word.putExtra("isCollect",true);
                        CollectActivity.this.startActivity(word);
                        break;
                    case R.id.btn_collect_delete://删除按钮
                    case R.id.btn_photo_collect_delete://删除按钮
                        // The position is kept for successCancelCollect, which removes the row
                        // only after the server confirms. Both delete ids pass type 1 to the
                        // dialog.
                        filePosition = position;
                        collectDeleteDialog(collectListData.getCollect_title(), collectListData.getAid(), 1);
                        break;
                    case R.id.btn_photo_collect_printer://打印按钮
                        String photoUrl = collectListData.getFile_url();
                        if(photoUrl == null || TextUtils.isEmpty(photoUrl)){
                            showToast("图片异常");
                            return;
                        }
                        Intent photo = new Intent(CollectActivity.this, PrintPreviewActivity.class);
                        photo.putExtra("type",2);
                        photo.putExtra("fileAddress",photoUrl);
                        photo.putExtra("fileType",1);
                        photo.putExtra("isCollect",true);
                        CollectActivity.this.startActivity(photo);
                        break;
                    default:
                        break;
                }
            }
        });
        mRecycleCollect.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动状态改变时调用方法
                //判断RecyclerView的状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore && !noMoreData &&
                        lastVisibleItem + 1 == collectAdapter.getItemCount()) {
                    isLoadingMore = true;
                    //获取收藏列表
                    HashMap<String, Object> collectListParam = new HashMap<>();
                    collectListParam.put("type", 1);
                    // currentPage itself is not incremented here. A failed request therefore asks
                    // for the same page on the next scroll to the end.
                    collectListParam.put("page", String.valueOf(currentPage + 1));
                    collectListResultPresenter.postCollectListResule(AppConfig.getToken(), collectListParam);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滚动调用方法
                //dx：RecyclerView水平滚动的偏移量，dy：RecyclerView垂直滚动的偏移量
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 描述：收藏页面删除收藏弹窗
     */
    private void collectDeleteDialog(String fileName, int fileAid, int fileType){
        // Any dialog still open is closed first, so only one delete dialog exists at a time.
        clearDialog();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window alpha drops to 0.3 while the dialog shows. It is set back to 1 by the cancel
        // button and by successCancelCollect.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_collect_delete, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialog)
                .setCancelable(false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

        //确认删除
        view.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> cancelCollectParam = new HashMap<>();
                cancelCollectParam.put("type",fileType);
                cancelCollectParam.put("aid",fileAid);
                // Confirming does not close the dialog. It is closed in successCancelCollect when
                // the server returns code "1".
                postCancelCollectResultPresenter.postCancelCollectResule(AppConfig.getToken(), cancelCollectParam);
            }
        });

        //取消删除
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                alertDialog.cancel();
                // Clearing the field lets a later clearDialog call see that no dialog is open.
                alertDialog = null;

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    @Override
    public void errorCollectList(String msg) {
        // The loading flag is cleared so the next scroll to the end can retry. currentPage is left
        // unchanged.
        isLoadingMore = false;
        Log.e(TAG, "获取收藏列表失败：" + msg);
        Toast.makeText(this, "获取收藏列表失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successCollectList(BaseBean collectListBean) {
        // The cast assumes the list presenter always delivers a CollectListBean.
        CollectListBean collectBean = (CollectListBean) collectListBean;
        isLoadingMore = false;
        if(collectBean.getCode().equals("1")){
            Log.d(TAG, "获取收藏列表成功：" + collectBean.toString());
            // A non-empty page is appended to collectListData before the first-page or next-page
            // branch is chosen.
            if(collectBean.getData().getData() != null && collectBean.getData().getData().size() > 0){
                collectListData.addAll(collectBean.getData().getData());
                if(isFirst){
                    //设置列表适配器
                    setAdapter();
                    //设置数据
                    if(collectListData.size() > 0){
                        collectAdapter.setCollectList(collectListData);
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    isFirst = false;
                }else {
                    // For a later page, currentPage moves forward here, for example 1 to 2 after
                    // page 2 loads. The adapter receives only the new page's items through
                    // addItem.
                    if(collectListData.size() > 0){
                        mRefreshLayout.finishLoadMore();
                        currentPage = currentPage + 1;
                        collectAdapter.addItem(collectBean.getData().getData());
                    }else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }else {
                // The empty-state view appears only when nothing has been loaded at all. An empty
                // later page just marks the end of the list.
                if(collectListData == null || collectListData.size() == 0){
                    ll_no_data.setVisibility(View.VISIBLE);
                }
                //直接加载全部无更多数据
                noMoreData = true;
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else {
            //登录失效相关错误码
            if(collectBean.getCode().equals("-201") || collectBean.getCode().equals("-202") || collectBean.getCode().equals("-203") || collectBean.getCode().equals("-230")){
                showToast("登录失效，请重新登陆");
                //清空token
                AppConfig.setToken("");
                startActivity(new Intent(this, LoginActivity.class));
            }else {
                // Any other code shows the server's message as given.
                String msg = collectBean.getMsg();
                Log.e(TAG, "获取收藏列表失败：" + msg);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 描述：清空弹窗
     */
    private void clearDialog(){
        // Does nothing when no dialog is open, so onDestroy and collectDeleteDialog can call it at
        // any time.
        if(alertDialog != null){
            alertDialog.dismiss();
            alertDialog.cancel();
            alertDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Both presenters get onDestory and any open dialog is closed before super.onDestroy runs.
        collectListResultPresenter.onDestory();
        postCancelCollectResultPresenter.onDestory();
        clearDialog();
        super.onDestroy();
    }

    @Override
    public void errorCancelCollect(String msg) {
        Log.e(TAG, "删除收藏文件失败：" + msg);
        // The dialog and the dimmed window stay as they are, so the user can press confirm again
        // or cancel.
        showToast("删除失败");
    }

    @Override
    public void successCancelCollect(BaseBean cancelCollectBean) {
        // The cast assumes the cancel presenter always delivers a CancelCollectBean.
        CancelCollectBean cancelCollect = (CancelCollectBean) cancelCollectBean;
        if(cancelCollect.getCode().equals("1")){
            Log.d(TAG, "删除收藏文件成功");
            //删除适配器中数据，刷新列表
            if(filePosition >= 0){
                // The row is removed from the adapter's static mList and the adapter is notified
                // of that position. Resetting filePosition to -1 keeps a repeated success from
                // removing another row.
                CollectAdapter.mList.remove(filePosition);
                collectAdapter.notifyItemRemoved(filePosition);
                filePosition = -1;
            }
            // The delete dialog may already be closed when a success arrives, so it is cleared
            // only if still open.
            clearDialog();
            // This restores the full window alpha and removes the dim flag, the same steps as the
            // dialog's cancel button.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            showToast("删除成功");
        }
        else {
            //登录失效相关错误码
            if(cancelCollect.getCode().equals("-201") || cancelCollect.getCode().equals("-202") || cancelCollect.getCode().equals("-203") || cancelCollect.getCode().equals("-230")){
                showToast("登录失效，请重新登陆");
                //清空token
                AppConfig.setToken("");
                startActivity(new Intent(this, LoginActivity.class));
            }else {
                String msg = cancelCollect.getMsg();
                // An empty server message falls back to the generic delete-failed text.
                if(TextUtils.isEmpty(msg)){
                    Log.e(TAG, "删除收藏文件失败");
                    showToast("删除失败");
                }else {
                    Log.e(TAG, "删除收藏文件失败：" + msg);
                    showToast(msg);
                }
            }
        }
    }
}
