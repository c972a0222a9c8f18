/*
 * Shows a paged list of orders with pay status 2 for the current user, loaded ten at a time.
 * onCreate binds the views, builds the presenter and adapter, attaches refresh, load-more and item
 * listeners, then requests page 1. getOrderList builds the request from pageNum, and the presenter
 * answers through successPostOrderList or errorPostOrderList. Those callbacks close the loading
 * dialog, stop both refresh indicators, and append rows to orderListbeanList. Refresh clears that
 * list and resets pageNum, while load-more advances it.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.OrderListBody;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.OrderListbean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostOrderListPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostOrderListPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostOrderListView;
import com.elrivia.fuziprinter.ui.adapter.OrderListAdapter;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 订单列表
 */
public class OrderListActivity extends BaseActivity implements IActivity, PostOrderListView{
    @BindView(R.id.order_list_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.order_list_ry)
    RecyclerView orderListRy;

    /**
     * Created in initView and released in onDestroy; results come back through the
     * PostOrderListView callbacks on this activity.
     */
    private PostOrderListPresenter presenter;

    private OrderListAdapter orderListAdapter;

    /**
     * One-based page index sent with each request; load-more raises it first and
     * errorPostOrderList lowers it again, so a failed page is asked for again next time.
     */
    private int pageNum = 1;

    /**
     * Rows from every page loaded so far; the adapter is given this same list after each
     * successful load.
     */
    private List<OrderListbean> orderListbeanList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        // initView must come before initListener because the listeners attach to the adapter it
        // creates; initData goes last since its callbacks use both the adapter and the refresh
        // layout.
        initView();
        initListener();
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        presenter = new PostOrderListPresenterImpl(this);
        orderListAdapter = new OrderListAdapter(R.layout.item_order_list);
        orderListRy.setLayoutManager(new LinearLayoutManager(this));
        orderListRy.setAdapter(orderListAdapter);
    }

    @Override
    public void initListener() {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, if page 3 fails, errorPostOrderList brings pageNum back to 2, so
                // the next load-more asks for page 3 again.
                pageNum++;
                getOrderList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before page 1 is fetched so that the fresh rows replace the
                // old ones instead of being appended after them.
                orderListbeanList.clear();
                pageNum = 1;
                getOrderList();
            }
        });

        orderListAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the row from the adapter's own data at the long-pressed position and puts
                // its order number on the clipboard.
                ClipboardUtils.copyText(orderListAdapter.getData().get(position).getOrderSn());
                ToastUtils.showShort("复制订单号成功");
                return false;
            }
        });
        orderListAdapter.setOrderItemChildClickListener(new OrderListAdapter.onOrderItemChildClickListener() {
            @Override
            public void onOrderItemChildClick(OrderListbean listbean, int position) {
                // Only order type 1 reacts; the list position of the row is passed as the
                // "resourceId" extra, and other types do nothing.
                if (listbean.getOrderType() ==1) {
                    Intent intent = new Intent(mActivity, SubjectDetailPreviewActivity.class);
                    intent.putExtra("resourceId",position);
                    ActivityUtils.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The dialog is closed by whichever callback the presenter calls.
        UIHelper.showDialogForLoading(mActivity,"加载中...");
        getOrderList();
    }

    @OnClick({R.id.order_list_back_ig})
    public void onClick(View view) {
        switch (view.getId()) {
            default:

                break;
            case R.id.order_list_back_ig:
                finish();

                break;

        }
    }

    /**
     * 获取订单列表
     */
    private void getOrderList() {
        OrderListBody body = new OrderListBody();
        // The page size of 10 must match the "< 10" check in successPostOrderList, which decides
        // whether more pages remain.
        body.setLimit(10);
        body.setPage(pageNum);
        body.setUserId(AppConfig.getUserId());
        body.setPayStatus(2);
        presenter.postOrderList(body);
    }
    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity finishes tearing down.
        presenter.onDestory();
        super.onDestroy();
    }


    @Override
    public void errorPostOrderList(String errorMsg) {
        UIHelper.cancelDialogForLoading();
        // Lowering only above 1 keeps the index from falling below the first page when the initial
        // load or a refresh fails.
        if (pageNum > 1) {
            pageNum--;
        }
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
        // After a failed load-more, rows already shown stay in place, because setEmptyView only
        // acts when nothing has been loaded.
        setEmptyView();
    }

    @Override
    public void successPostOrderList(BaseBean<List<OrderListbean>> success) {
        UIHelper.cancelDialogForLoading();
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();

        // A null or empty result counts as no data; on a refresh the list was already cleared, so
        // the empty view appears, while on load-more the rows already shown are kept.
        if (success.getObj() == null||success.getObj() == null||success.getObj().size() <=0) {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            setEmptyView();
        }else {
            orderListbeanList.addAll(success.getObj());
            orderListAdapter.setList(orderListbeanList);
            // A short page marks the end; for example, 7 rows turns load-more off, while exactly
            // 10 rows keeps it on, even if the next page then comes back empty.
            if (success.getObj().size()<10) {
                mSmartRefreshLayout.setNoMoreData(true);
            }else {
                mSmartRefreshLayout.setNoMoreData(false);
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }
    /**
     * 空布局
     */
    private void setEmptyView() {
        // Acts only when no rows have been loaded on any page.
        if (orderListbeanList.size() <= 0) {
            orderListAdapter.setList(orderListbeanList);
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            orderListAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity,getString(R.string.empty_no_data)));
            mSmartRefreshLayout.setNoMoreData(true);
        }
    }
}
