/*
 * Shows the user's print history as a paged list, lets them collect a record's file and opens a
 * reprint preview for a record. initView requests page 1. After that, each time scrolling settles
 * on the last row, the next page is requested. successPrintRecord replaces the list when isFirst
 * is set and appends to the adapter otherwise. A successful collect resets paging and reloads page
 * 1, so every row's collect flag comes from the server. A successful cancel-collect updates only
 * the row at filePosition through refreshAdapter. currentPage, isFirst, filePosition and
 * lastVisibleItem are shared between the scroll listener and the network callbacks, and onDestroy
 * releases all three presenters.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.elrivia.fuziprinter.adaptrer.PrinterRecordAdapter;
import com.elrivia.fuziprinter.http.retrofit.bean.AddCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.CancelCollectBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrintRecordBean;
import com.elrivia.fuziprinter.http.retrofit.data.PrintRecordData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostAddCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostCancelCollectResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrintRecordResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrintRecordResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAddCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostCancelCollectResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrintRecordResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrinterRecordActivity extends BaseActivity implements PostPrintRecordResultView, PostAddCollectResultView, PostCancelCollectResultView {

    private static String TAG = PrinterRecordActivity.class.getSimpleName();

    private RecyclerView mRecyclePrinterRecord;
    /**
     * Holds every record loaded so far, across all pages. It is cleared when a response arrives
     * while isFirst is set.
     */
    private List<PrintRecordData> printRecordDataList = new ArrayList<>();
    private PostPrintRecordResultPresenter postPrintRecordResultPresenter;
    private PostAddCollectResultPresenter postAddCollectResultPresenter;
    private PostCancelCollectResultPresenter postCancelCollectResultPresenter;
    private PrinterRecordAdapter printerRecordAdapter;
    /**
     * The number of the page most recently requested, starting at 1. It is raised before each
     * next-page request and lowered again if that request fails.
     */
    private int currentPage = 1;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout ll_no_data;
    /**
     * When true, the next successful record response replaces the list instead of appending to it.
     * successAddCollect sets it back to true so the reload starts from scratch.
     */
    private boolean isFirst = true;
    /**
     * The adapter position of the last tapped collect button. refreshAdapter reads it after a
     * cancel-collect succeeds.
     */
    private int filePosition;
    private QMUITopBarLayout mTopBar;
    /**
     * The last visible adapter position, refreshed on every scroll. The scroll-state listener
     * compares it with the item count.
     */
    private int lastVisibleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_record);

        initView();
    }

    private void initView() {

        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView title = mTopBar.setTitle("打印记录");
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());

        mRecyclePrinterRecord = findViewById(R.id.recycle_printer_record);
        // The adapter is built before page 1 is requested, so the async response always finds an
        // adapter to fill.
        setAdapter();
        postPrintRecordResultPresenter = new PostPrintRecordResultPresenterImpl(this);
        HashMap<String, Object> printerRecordMap = new HashMap<>();
        printerRecordMap.put("page", currentPage);
        postPrintRecordResultPresenter.postPrintRecordResule(AppConfig.getToken(), printerRecordMap);

        postAddCollectResultPresenter = new PostAddCollectResultPresenterImpl(this);
        postCancelCollectResultPresenter = new PostCancelCollectResultPresenterImpl(this);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        ll_no_data = findViewById(R.id.ll_no_data);
        // Pull-to-refresh is turned off, so the layout is used only for its load-more footer
        // state.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The footer's own load-more callback fetches nothing. It schedules finishLoadMore
                // after 30000 ms with success=false and noMoreData=false. Real paging is done by
                // the scroll listener, and the record callbacks finish the footer earlier.
                mRefreshLayout.finishLoadMore(30000, false, false);
            }
        });
    }

    private void setAdapter() {
        mRecyclePrinterRecord.setHasFixedSize(true);
        // 关闭局部刷新动画，防止闪烁
        RecyclerView.ItemAnimator itemAnimator = mRecyclePrinterRecord.getItemAnimator();
        // Change animations are turned off so that the partial notifyItemChanged in refreshAdapter
        // does not crossfade the row and make it flicker.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        //设置Adapter
        printerRecordAdapter = new PrinterRecordAdapter(PrinterRecordActivity.this);
        //设置LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(PrinterRecordActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclePrinterRecord.setLayoutManager(mLayoutManager);

        mRecyclePrinterRecord.setAdapter(printerRecordAdapter);
        printerRecordAdapter.setOnItemClickListener(new PrinterRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, PrintRecordData printRecordData) {

                switch (view.getId()) {
                    case R.id.btn_collect:
                        filePosition = position;
                        //添加收藏
                        HashMap<String, Object> collectMap = new HashMap<>();
                        // A collect request is sent only for a record that is not yet collected
                        // (is_collect != 1). Tapping the button on an already collected record
                        // does nothing. The request uses type 1 and the record's file id as
                        // collect_id.
                        if (printRecordData.getIs_collect() != 1) {
                            UIHelper.showDialogForLoading(PrinterRecordActivity.this, "收藏中···");
                            collectMap.put("type", 1);
                            collectMap.put("collect_id", printRecordData.getFile_id());
                            postAddCollectResultPresenter.postAddCollectResule(AppConfig.getToken(), collectMap);
                        }

                        break;

                    case R.id.btn_printer_agein:

                        // Images open the preview with type 2 and fileType 1; all other files use
                        // type 1 and fileType 2. Both paths pass the file path and the collected
                        // flag as a boolean.
                        if (printRecordData.getIs_image() == 1) {
                            //图片
                            //重新打印
                            Intent intent = new Intent(PrinterRecordActivity.this, PrintPreviewActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("fileAddress", printRecordData.getPath());
                            intent.putExtra("fileType", 1);
                            if (printRecordData.getIs_collect() == 1) {
                                intent.putExtra("isCollect", true);
                            } else {
                                intent.putExtra("isCollect", false);
                            }
                            startActivity(intent);

                        } else {
                            //文件
                            Intent intent = new Intent(PrinterRecordActivity.this, PrintPreviewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("fileAddress", printRecordData.getPath());
                            intent.putExtra("fileType", 2);
                            if (printRecordData.getIs_collect() == 1) {
                                intent.putExtra("isCollect", true);
                            } else {
                                intent.putExtra("isCollect", false);
                            }
                            startActivity(intent);
                        }
                        break;

                }
            }
        });

        mRecyclePrinterRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE. With 10 rows loaded, a last
                // visible position of 9 gives 9 + 1 == 10, so page 2 is requested. The request
                // fires again every time scrolling stops on the last row.
                if (newState == 0 && (lastVisibleItem + 1) == printerRecordAdapter.getItemCount()) {
                    HashMap<String, Object> map = new HashMap<>();
                    currentPage = currentPage + 1;
                    Log.e(TAG, "请求数据页面：" + currentPage);
                    map.put("page", currentPage);
                    postPrintRecordResultPresenter.postPrintRecordResule(AppConfig.getToken(), map);
                }

            }
        });
    }

    //局部刷新
    private void refreshAdapter(int position) {
        // The adapter's collectState is set before notifying. The button id is passed as the
        // change payload so the adapter can do a partial bind for that one row instead of a full
        // rebind.
        printerRecordAdapter.collectState = 1;
        printerRecordAdapter.notifyItemChanged(position, R.id.btn_collect);
    }

    @Override
    public void errorPrintRecord(String msg) {
        UIHelper.cancelDialogForLoading();
        // Steps the page back after a failed next-page load so that the next scroll to the bottom
        // asks for the same page again. For example, if page 3 fails, currentPage returns to 2 and
        // the retry requests 3. The first load and page 1 are left unchanged.
        if (!isFirst && currentPage > 1) {
            currentPage = currentPage - 1;
        }
        Log.e(TAG, "获取打印记录失败：" + msg);
        showToast("获取失败");
    }

    @Override
    public void successPrintRecord(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        PrintRecordBean printRecord = (PrintRecordBean) baseBean;
        if (printRecord.getCode().equals("1")) {
            //成功
            Log.d(TAG, "获取打印列表成功：" + printRecord.getData().getData());
            Log.e(TAG, "打印记录列表数据大小：" + (printRecord.getData().getData() == null ? 0 : printRecord.getData().getData().size()) + ":" + printRecord.getData().getTotal());

            // 处理数据集为空的情况
            if (printRecord.getData().getData() != null && printRecord.getData().getData().size() > 0) {
                // 列表数据不为空
                // 判断数据集是否是第一次
                if (isFirst == true) {
                    // Clears what was loaded before, which matters for the page-1 reload after a
                    // collect, so old rows are not duplicated.
                    if (printRecordDataList != null && printRecordDataList.size() > 0) {
                        printRecordDataList.clear();
                    }
                    printRecordDataList.addAll(printRecord.getData().getData());
                    isFirst = false;

                    if (printRecordDataList.size() > 0) {
                        // Hands the adapter this same list instance as its full data set.
                        printerRecordAdapter.setPrinterRecordList(printRecordDataList);
                        // A first page with fewer than 10 records marks the footer as having no
                        // more data.
                        if (printRecordDataList.size() < 10) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }

                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                } else {
                    // Later pages are added both to the local list and to the adapter through
                    // addItem, and the footer's load-more state is finished.
                    printRecordDataList.addAll(printRecord.getData().getData());
                    if (printRecord.getData().getData().size() > 0) {
                        mRefreshLayout.finishLoadMore();
                        printerRecordAdapter.addItem(printRecord.getData().getData());
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                }

            } else {
                //列表数据为空
                if ((printRecordDataList == null) || (printRecordDataList.size() == 0)) {
                    // The empty-state view appears only when nothing has been loaded yet. An empty
                    // later page just marks the footer as having no more data.
                    ll_no_data.setVisibility(View.VISIBLE);
                }
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        } else if (printRecord.getCode().equals("-201") || printRecord.getCode().equals("-202") || printRecord.getCode().equals("-203") || printRecord.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            // The codes -201, -202, -203 and -230 mean the session has expired. The stored token
            // is cleared and the login screen is opened on top of this one.
            AppConfig.setToken("");
            Intent intent = new Intent(PrinterRecordActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            String msg = printRecord.getMsg();
            Log.e(TAG, "获取打印记录失败：" + msg);
            // Shows the server's own failure message unchanged.
            Toast.makeText(PrinterRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorAddCollect(String msg) {
        // Dismisses the "collecting" dialog that was shown in the collect click handler.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "添加收藏失败：" + msg);
        Toast.makeText(PrinterRecordActivity.this, "添加收藏失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successAddCollect(BaseBean base) {
        // On success the loading dialog stays open here. It is dismissed by successPrintRecord or
        // errorPrintRecord once the page-1 reload returns.
        AddCollectBean addCollect = (AddCollectBean) base;
        if (addCollect.getCode().equals("1")) {
            //成功
            Log.d(TAG, "添加收藏成功：" + addCollect.toString());
            //刷新页面
            showToast("收藏成功");
            HashMap<String, Object> printerRecordMap = new HashMap<>();
            // Resetting isFirst and currentPage makes the reloaded page 1 replace the whole list,
            // so the new collect flag appears and paging starts over.
            isFirst = true;
            currentPage = 1;
            printerRecordMap.put("page", 1);
            postPrintRecordResultPresenter.postPrintRecordResule(AppConfig.getToken(), printerRecordMap);

        } else if (addCollect.getCode().equals("-201") || addCollect.getCode().equals("-202") || addCollect.getCode().equals("-203") || addCollect.getCode().equals("-230")) {
            // Failure paths dismiss the dialog here because no reload follows them.
            UIHelper.cancelDialogForLoading();
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            Intent intent = new Intent(PrinterRecordActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            UIHelper.cancelDialogForLoading();
            String msg = addCollect.getMsg();
            Log.e(TAG, "添加收藏失败：" + msg);
            Toast.makeText(PrinterRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void errorCancelCollect(String msg) {
        // No loading dialog is dismissed here, since none is shown for cancel-collect.
        Log.e(TAG, "取消收藏失败：" + msg);
        Toast.makeText(PrinterRecordActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void successCancelCollect(BaseBean base) {
        CancelCollectBean addCollect = (CancelCollectBean) base;
        // On code "1", only the row at filePosition is refreshed; the list is not reloaded.
        if (addCollect.getCode().equals("1")) {
            //成功
            Log.d(TAG, "取消收藏成功");
            //刷新列表
            refreshAdapter(filePosition);
            Toast.makeText(PrinterRecordActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();

        } else if (addCollect.getCode().equals("-201") || addCollect.getCode().equals("-202") || addCollect.getCode().equals("-203") || addCollect.getCode().equals("-230")) {
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            Intent intent = new Intent(PrinterRecordActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            String msg = addCollect.getMsg();
            Log.e(TAG, "取消收藏失败：" + msg);
            Toast.makeText(PrinterRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenters are released before super.onDestroy.
        postPrintRecordResultPresenter.onDestory();
        postCancelCollectResultPresenter.onDestory();
        postAddCollectResultPresenter.onDestory();
        super.onDestroy();
    }
}
