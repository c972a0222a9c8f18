/*
 * Lists the user's printers and lets the user switch the current printer or open one printer's
 * parameters. initView reads the current printer id from the "printerId" extra, requests page 1
 * with list_rows 10000 so that one request covers the list, and sets up the RecyclerView adapter.
 * successDeviceList appends the returned devices, marks the one whose id matches printerId, and
 * hands the list to the adapter. Tapping a row's check marks only that row and, if its id differs
 * from printerId, sends a change request. On success the activity posts
 * RefreshDefaultDeviceEvent(10) and finishes; any failure puts the selection back on printerId
 * through restoreSelection.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.adaptrer.DeviceListAdapter;
import com.elrivia.fuziprinter.event.PrinterDataEvent;
import com.elrivia.fuziprinter.event.RefreshDefaultDeviceEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.DeviceListBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserChangePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.data.DeviceListData;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeviceListResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostDeviceListResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostDeviceListResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserChangePrinterResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceListActivity extends BaseActivity implements PostDeviceListResultView, PostUserChangePrinterResultView {

    private static String TAG = DeviceListActivity.class.getSimpleName();
    private RecyclerView mRecycle;
    private DeviceListAdapter deviceListAdapter;
    /**
     * List owned by this activity and passed to the adapter. The per-entry selection flag is the
     * only selection state, and it is rewritten by the check handler, successDeviceList and
     * restoreSelection.
     */
    private List<DeviceListData> deviceListBeanData = new ArrayList<>();
    private PostDeviceListResultPresenter deviceListResultPresenter;
    /**
     * Page number sent with the list request; it stays 1, since no further page is requested.
     */
    private int current = 1;
    /**
     * Current printer from the Intent, defaulting to 0 when the extra is missing. It is never
     * reassigned here, so restoreSelection always returns the selection to it.
     */
    private int printerId;
    /**
     * Id from the most recent check tap, compared with printerId to skip a change request for the
     * printer that is already current.
     */
    private int printerCheckId;
    private PostUserChangePrinterResultPresenter postUserChangePrinterResultPresenter;
    private QMUITopBarLayout mTopBar;
    private LinearLayout mLlNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        initView();
    }

    private void initView() {
        mTopBar = (QMUITopBarLayout) findViewById(R.id.top_bar);
        mLlNoData = (LinearLayout) findViewById(R.id.ll_no_data);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView titleView = mTopBar.setTitle("设备列表");
        titleView.setTextColor(ContextCompat.getColor(this, R.color.black));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        QMUIAlphaImageButton imageButton = mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left);
        imageButton.setOnClickListener(v -> finish());
        Intent intent = getIntent();
        printerId = intent.getIntExtra("printerId", 0);

        deviceListResultPresenter = new PostDeviceListResultPresenterImpl(this);
        postUserChangePrinterResultPresenter = new PostUserChangePrinterResultPresenterImpl(this);
        mRecycle = (RecyclerView) findViewById(R.id.recycle);

        HashMap<String, Object> maps = new HashMap<>();
        maps.put("page", current);
        maps.put("list_rows", 10000);
        // Page 1 with a very large list_rows fetches the whole list in one response.
        deviceListResultPresenter.postDeviceListResule(AppConfig.getToken(), maps);
        setAdapter();
    }

    private void setAdapter() {
        // Change animations are turned off so that re-setting the list after a selection change
        // redraws rows without a crossfade.
        mRecycle.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = mRecycle.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        deviceListAdapter = new DeviceListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置线性管理
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(deviceListAdapter);

        deviceListAdapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, DeviceListData deviceListData) {
                // The device is handed over twice: as a sticky PrinterDataEvent, which a
                // subscriber still receives if it registers later, and as the "printerData" extra.
                EventBus.getDefault().postSticky(new PrinterDataEvent(deviceListData));
                Intent intent = new Intent(DeviceListActivity.this, DeviceParameterActivity.class);
                intent.putExtra("printerData", deviceListData);
                startActivity(intent);
            }
        });

        //点击某一项
        deviceListAdapter.setOnClickItemCheck(new DeviceListAdapter.OnClickItemCheck() {
            @Override
            public void onClickItemCheck(int position, DeviceListData deviceListData) {
                // Stored in a field because the posted lambda reads it later to decide whether a
                // change request is needed.
                printerCheckId = deviceListData.getId();
                ThreadUtil.runOnUIThread(() -> {
                    if (deviceListBeanData != null) {
                        if (deviceListBeanData.size() > 0) {
                            // Exactly one entry ends up selected. For example, tapping position 2
                            // in a list of 4 sets index 2 and clears indices 0, 1 and 3.
                            for (int i = 0; i < deviceListBeanData.size(); i++) {
                                if (i == position) {
                                    deviceListBeanData.get(i).setSele(true);
                                } else {
                                    deviceListBeanData.get(i).setSele(false);
                                }
                            }
                            ThreadUtil.runOnUIThread(() -> {
                                deviceListAdapter.setDeviceListList(deviceListBeanData);
                                //如果两次选中的是同一个设备，不做操作，如果不一样，返回上一个页面刷新
                                if (printerCheckId == printerId) {
                                    showToast("不能重复选择~");
                                } else {
                                    HashMap<String, Object> maps = new HashMap<>();
                                    maps.put("printer_id", printerCheckId);
                                    postUserChangePrinterResultPresenter.postUserChangePrinterResult(AppConfig.getToken(), maps);
                                    // The loading dialog stays up until the change result arrives;
                                    // restoreSelection cancels it on either failure path.
                                    UIHelper.showDialogForLoading(DeviceListActivity.this,"切换中···");
                                }
                            });
                        }
                    }
                });
            }
        });
    }


    @Override
    public void errorDeviceList(String error) {
        Log.e(TAG, "获取设备列表失败：" + error);
        Toast.makeText(this, "获取设备列表失败，请重试", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void successDeviceList(BaseBean baseBean) {
        DeviceListBean deviceListBean = (DeviceListBean) baseBean;
        if (deviceListBean.getCode().equals("1")) {
            if (deviceListBean.getData() != null) {
                // An empty list and null data both show the no-data view, and the adapter is not
                // given a list in either case.
                if (deviceListBean.getData().getData().size() > 0) {
                    mLlNoData.setVisibility(View.GONE);
                    // The response is appended to the existing list rather than replacing it.
                    deviceListBeanData.addAll(deviceListBean.getData().getData());
                    Log.d(TAG, "获取设备列表获得的数据：" + deviceListBeanData);
                    // Only entries whose id equals printerId are set; the rest keep whatever flag
                    // they arrived with. The adapter then receives the list on the UI thread.
                    ThreadUtil.runOnBackThread(() -> {
                        for (int i = 0; i < deviceListBeanData.size(); i++) {
                            int id = deviceListBeanData.get(i).getId();
                            Log.e(TAG, "测试设备id:" + id + "=====" + printerId);
                            if (id == printerId) {
                                deviceListBeanData.get(i).setSele(true);
                            }
                        }
                        ThreadUtil.runOnUIThread(() -> {
                            deviceListAdapter.setDeviceListList(deviceListBeanData);
                        });
                    });
                } else {
                    mLlNoData.setVisibility(View.VISIBLE);
                }
            } else {
                mLlNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // The four session codes clear the token and start LoginActivity without finishing
            // this screen. Any other code shows the server msg as a toast.
            if (deviceListBean.getCode().equals("-201") || deviceListBean.getCode().equals("-202") || deviceListBean.getCode().equals("-203") || deviceListBean.getCode().equals("-230")) {
                showToast("登录失效，请重新登陆");
                AppConfig.setToken("");
                startActivity(new Intent(DeviceListActivity.this, LoginActivity.class));
            } else {
                String msg = deviceListBean.getMsg();
                Log.e(TAG, "获取设备列表失败：" + msg);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void errorUserChangePrinter(String error) {
        Log.e(TAG, "用户切换打印机失败：" + error);
        showToast("切换失败");
        // A network failure also moves the selection back to the printer that is still current.
        restoreSelection();
    }

    /**
     * Cancels the loading dialog from the check handler and sets each entry's flag to whether its
     * id equals printerId. For example, with printerId 7, only the entry with id 7 stays selected.
     * Called on a network error and on any change result whose code is not "1".
     */
    private void restoreSelection() {
        UIHelper.cancelDialogForLoading();
        for (DeviceListData data : deviceListBeanData) {
            data.setSele(data.getId() == printerId);
        }
        deviceListAdapter.setDeviceListList(deviceListBeanData);
    }

    @Override
    public void successUserChangePrinter(BaseBean baseBean) {
        UserChangePrinterBean userChangePrinterBean = (UserChangePrinterBean) baseBean;
        if (userChangePrinterBean.getCode().equals("1")) {
            Log.e(TAG, "用户切换打印机成功");
            // Other subscribers are told to refresh the default device, then this screen closes.
            EventBus.getDefault().post(new RefreshDefaultDeviceEvent(10));
            finish();
        } else {
            // The selection is restored before the code is examined, so both the session-loss path
            // and the other error paths leave the list showing printerId and close the loading
            // dialog.
            restoreSelection();
            if (userChangePrinterBean.getCode().equals("-201") || userChangePrinterBean.getCode().equals("-202") || userChangePrinterBean.getCode().equals("-203") || userChangePrinterBean.getCode().equals("-230")) {
                showToast("登录失效，请重新登陆");
                AppConfig.setToken("");
                startActivity(new Intent(DeviceListActivity.this, LoginActivity.class));
            } else {
                String msg = userChangePrinterBean.getMsg();
                Log.e(TAG, "用户切换打印机失败：" + msg);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
