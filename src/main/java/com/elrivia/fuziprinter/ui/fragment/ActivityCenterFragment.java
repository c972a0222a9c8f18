/*
 * Shows a paged, pull-to-refresh list of activities. When the user taps an open one, it goes to an
 * intro or detail screen, but only if a default printer name is set and that name does not start
 * with FZAA. Pages come from a presenter, ten per request, and are appended to one list that the
 * adapter shows; pageNum tracks the last page asked for. With no printer, a dialog leads to a
 * camera permission request and a QR scan, whose result drives two chained requests: a printer
 * status check, then a default-printer fetch. The second request stores the printer in AppConfig,
 * posts a refresh event and rechecks the name before opening the activity that was first tapped,
 * held in currentClickActivity.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.ActivityCenterBody;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseFragment;
import com.elrivia.fuziprinter.base.BasePageInfoBean;
import com.elrivia.fuziprinter.base.IFragment;
import com.elrivia.fuziprinter.event.RefreshDefaultDeviceEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.ActivityCenterBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterStatusBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserChangePrinterBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostActivityCenterResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostActivityCenterResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterStatusResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostUserChangePrinterResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostActivityCenterResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterStatusResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserChangePrinterResultView;
import com.elrivia.fuziprinter.ui.activity.AdvertisementDetailActivity;
import com.elrivia.fuziprinter.ui.activity.AdvertisementLauchActivity;
import com.elrivia.fuziprinter.ui.activity.ScanActivity;
import com.elrivia.fuziprinter.ui.adapter.ActivityCenterListAdapter;
import com.elrivia.fuziprinter.ui.dialog.AdConfirDeviceDialog;
import com.elrivia.fuziprinter.ui.dialog.QrErrorDialog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ScreenUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 活动中心
 */
public class ActivityCenterFragment extends BaseFragment implements IFragment
        ,PostUserChangePrinterResultView,PostActivityCenterResultView ,PostPrinterStatusResultView {

    @BindView(R.id.activity_center_smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.activity_center_ry)
    RecyclerView activityCenterRy;

    private ActivityCenterListAdapter activityCenterListAdapter;
    /**
     * Single backing list owned by the fragment: refresh clears it, each successful page is
     * appended to it, and the adapter is handed this same list again after every response.
     */
    private List<ActivityCenterBean> activityCenterBeanList = new ArrayList<>();

    //页数
    private int pageNum = 1;
    /**
     * Created in initView with the other presenters; the fragment is passed in as the view, so
     * results come back to the success and error callbacks below.
     */
    private PostActivityCenterResultPresenter postActivityCenterResultPresenter ;
    //top bar
    @BindView(R.id.activity_center_top_bar)
    QMUITopBarLayout mTopBar;
    //占有打印机成功后跳转的
    private ActivityCenterBean currentClickActivity;
    //扫码的后继-占有打印机的presenter
    private PostUserChangePrinterResultPresenter postUserChangePrinterResultPresenter;
    /**
     * Checks the scanned printer's status; its success starts
     * postUserChangePrinterResultPresenter, so the two requests run one after the other.
     */
    private PostPrinterStatusResultPresenter postPrinterStatusResultPresenter;

    /**
     * Built from the host activity in initView and used only to ask for the camera before the
     * scanner opens.
     */
    private RxPermissions permissions;//权限申请

    public static ActivityCenterFragment newInstance() {
        return new ActivityCenterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses mTopBar and activityCenterRy.
        // initView must also run before initListener and initData, because those use the adapter
        // and presenter it creates.
        View view = inflater.inflate(R.layout.fragment_activity_center, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        initData();
        return view;
    }

    @Override
    public void initView(View view) {
        mTopBar.setBackgroundColor(ContextCompat.getColor(mActivity,R.color.light_gray));
        QMUIQQFaceView titleView = mTopBar.setTitle("活动中心");
        titleView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_262626));
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        permissions = new RxPermissions(mActivity);
        postActivityCenterResultPresenter = new PostActivityCenterResultPresenterImpl(this);
        postUserChangePrinterResultPresenter = new PostUserChangePrinterResultPresenterImpl(this);
        postPrinterStatusResultPresenter = new PostPrinterStatusResultPresenterImpl(this);
        // The adapter is given the fragment's own list here, so it starts empty until the first
        // page arrives.
        activityCenterListAdapter = new ActivityCenterListAdapter(R.layout.item_activity_center);
        activityCenterRy.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,false));
        activityCenterRy.setAdapter(activityCenterListAdapter);
        activityCenterListAdapter.setList(activityCenterBeanList);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page before requesting it; if the request fails,
                // errorActivityCenter steps pageNum back so the next pull asks for the same page
                // again.
                pageNum++;
                getActivityCenterData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list first, so the new first page is
                // not appended after old rows; if this request fails, the list stays empty.
                pageNum = 1;
                activityCenterBeanList.clear();
                getActivityCenterData();
            }
        });

        activityCenterListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Status 1 stops here with a not-started toast and status 3 with an ended toast;
                // any other status goes on to the device checks.
                if(activityCenterListAdapter.getData().get(position).getActivityStatus() == 1){
                    ToastUtils.showShort("活动未开始");
                    return;
                }
                if(activityCenterListAdapter.getData().get(position).getActivityStatus() == 3){
                    ToastUtils.showShort("活动已结束");
                    return;
                }
                // Remembered so that goActivityDetail can still open this activity after the
                // asynchronous scan-and-bind flow finishes in successUserChangePrinter.
                currentClickActivity = activityCenterListAdapter.getData().get(position);
                //如果未绑定设备则提示绑定
                if (TextUtils.isEmpty(AppConfig.getPrinterName().trim())) {
                    AdConfirDeviceDialog adConfirDeviceDialog = AdConfirDeviceDialog.newInstance(true, "");
                    adConfirDeviceDialog.setMargin(60);
                    adConfirDeviceDialog.show(getChildFragmentManager());
                    // The dialog's addDevice callback is what starts the camera permission and
                    // scan flow.
                    setAdDialogCallback(adConfirDeviceDialog);
                    return;
                }
                //当前绑定的设备不支持参与活动
                if (AppConfig.getPrinterName().trim().startsWith("FZAA")){
                    //提示不支持参与当前活动
                    showFZAACantJoinDialog();
                    return;
                }
                // Reached only with a non-blank printer name that does not start with FZAA.
                goActivityDetail();
            }
        });
    }

    @Override
    public void initData() {
        getActivityCenterData();
    }

    /**
     * 获取活动中心数据
     */
    private void getActivityCenterData(){
        // Every request shows the loading dialog; both result callbacks close it and end the
        // refresh and load-more animations.
        UIHelper.showDialogForLoading(mActivity,"加载中...");
        // Pages hold a fixed 10 rows; the page number is whatever pageNum holds at the moment of
        // the call.
        ActivityCenterBody activityCenterBody = new ActivityCenterBody(pageNum,10);
        postActivityCenterResultPresenter.PostActivityCenterResult(activityCenterBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void errorActivityCenter(String result) {
        UIHelper.cancelDialogForLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Example: a load-more for page 3 fails, pageNum drops to 2, and the next load-more asks
        // for page 3 again. Page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        // The empty view appears only when nothing has been loaded, so a failed later page keeps
        // the rows already shown.
        if(activityCenterBeanList.size() <= 0){
            activityCenterListAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity,"暂无数据"));
        }
    }

    @Override
    public void successActivityCenter(BaseBean<BasePageInfoBean<ActivityCenterBean>> baseBean) {
        UIHelper.cancelDialogForLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Rows are added only when the code is "1" and the page holds at least one item; every
        // other case shows the retry toast.
        if("1".equals(baseBean.getCode()) && baseBean.getObj() != null && baseBean.getObj().getPageData() != null && baseBean.getObj().getPageData().size() > 0){
            activityCenterBeanList.addAll(baseBean.getObj().getPageData());
        }else{
            // pageNum is stepped back only when the code is not "1"; a "1" response with no rows
            // keeps the advanced page number.
            if (!"1".equals(baseBean.getCode()) && pageNum > 1) {
                pageNum--;
            }
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
        }
        // Example: after page 2 of totalPage 2, pageNum 2 >= 2, so load-more is marked finished;
        // at page 1 of 3 it stays enabled. A null obj also ends paging.
        if (baseBean.getObj() == null || pageNum >= baseBean.getObj().getTotalPage()) {
            smartRefreshLayout.setNoMoreData(true);
        } else {
            smartRefreshLayout.setNoMoreData(false);
            smartRefreshLayout.setEnableLoadMore(true);
        }

        if(activityCenterBeanList.size() <= 0){
            activityCenterListAdapter.setEmptyView(ScreenUtils.getEmptyDataView(mActivity,"暂无数据"));
        }
        // Re-sends the same list so that the adapter shows the newly appended rows.
        activityCenterListAdapter.setList(activityCenterBeanList);
    }

    /**
     * 弹框-当前设备不支持参与活动
     */
    private void showFZAACantJoinDialog(){
        // This variant takes false and a single acknowledge button, and no listener is set on it,
        // so closing it is the only outcome.
        AdConfirDeviceDialog adConfirDeviceDialog = AdConfirDeviceDialog.newInstance(false, "知道了");
        adConfirDeviceDialog.setMargin(60);
        adConfirDeviceDialog.show(getChildFragmentManager());
    }

    private void goActivityDetail(){
        Intent intent;
        // The intro screen opens only when this activity id is not marked never-show in AppConfig
        // and the activity has a non-empty info picture; otherwise the detail screen opens
        // directly. Both paths pass the id as adId, plus effectStatus and partakeMode.
        if (!(AppConfig.getIsNevelShowAdverViewById(currentClickActivity.getId())) && !TextUtils.isEmpty(currentClickActivity.getActivityInfoPic())) {
            intent = new Intent(mActivity, AdvertisementLauchActivity.class);
            intent.putExtra("startAppAd",false);
            intent.putExtra("adverId",currentClickActivity.getId());
            intent.putExtra("adverUrl",currentClickActivity.getActivityInfoPic());
            intent.putExtra("adId",currentClickActivity.getId());
            intent.putExtra("effectStatus",currentClickActivity.getEffectStatus());
            intent.putExtra("partakeMode",currentClickActivity.getPartakeMode());
            startActivity(intent);
        } else {
            intent = new Intent(mActivity, AdvertisementDetailActivity.class);
            intent.putExtra("adId",currentClickActivity.getId());
            intent.putExtra("effectStatus",currentClickActivity.getEffectStatus());
            intent.putExtra("partakeMode",currentClickActivity.getPartakeMode());
            startActivity(intent);
        }
    }
    /**
     * 未配置设备的回调
     */
    private void setAdDialogCallback(AdConfirDeviceDialog adConfirDeviceDialog) {
        adConfirDeviceDialog.setListener(new AdConfirDeviceDialog.OnClickListener() {
            @Override
            public void addDevice() {
                // Tapping the add-device option leads into the camera permission request and then
                // the QR scanner.
                ScanAddDevice();
            }

            @Override
            public void goHome() {

            }
        });
    }

    /**
     * 检查是否支持活动设备
     */
    private void checkDeviceCanJoinAd() {
        // Repeats the name test from the item click after the scan flow has bound a printer,
        // because the newly stored name may start with FZAA.
        if (AppConfig.getPrinterName().trim().startsWith("FZAA")){
            showFZAACantJoinDialog();
        }else {
            goActivityDetail();
        }
    }

    /**
     * 扫描二维码添加设备
     */
    private void ScanAddDevice() {
        // Camera permission is requested on every call; the scanner opens only when it is granted,
        // and otherwise a toast asks the user to allow it.
        permissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                openQr();
            } else {
                ToastUtils.showShort("请同意权限申请");
            }
        });
    }

    /**
     * 打开扫描二维码的界面
     */
    private void openQr() {
        Intent intent = new Intent(mActivity, ScanActivity.class);
        intent.putExtra("scanTitle", "扫描设备二维码");
        // Request code 2 is the value onActivityResult matches to treat the result as a device
        // scan.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult result = null;
        //扫描的结果
        if (requestCode == 2) {
            // Only request code 2 is parsed; results for any other request code are ignored by
            // this method.
            result = IntentIntegrator.parseActivityResult(resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    String stringExtra = result.getContents();
                    Log.e(TAG, "二维码扫描内容：" + stringExtra);
                    // A device code has at least three fields joined by "&": a Bluetooth MAC, a
                    // serial, then a Bluetooth address. Example: "AA:BB:CC:DD:EE:FF&SN01&X" splits
                    // into three trimmed parts.
                    if (stringExtra.contains("&")) {
                        String[] split = stringExtra.split("&");
                        if (split.length < 3) {
                            ToastUtils.showShort("二维码无效");
                            return;
                        }
                        String macIp = split[0].trim();
                        String serial = split[1].trim();
                        String bluetoothIp = split[2].trim();
                        Log.e(TAG, "测试序列号：" + macIp + ":" + serial);
                        // The first field must pass Android's Bluetooth address check (six
                        // colon-separated uppercase hex pairs). If it fails, an error dialog is
                        // shown and no request is sent.
                        if (!BluetoothAdapter.checkBluetoothAddress(macIp)) {
                            ToastUtils.showShort("蓝牙异常地址异常");
                            QrErrorDialog qrErrorDialog = new QrErrorDialog("蓝牙异常地址异常");
                            qrErrorDialog.setMargin(60);
                            qrErrorDialog.show(getChildFragmentManager());
                        } else {
                            Log.e(TAG, "扫描结果：先查询是否已经授权" + serial);
                            HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
                            stringObjectHashMap.put("serial", serial);
                            stringObjectHashMap.put("bluetooth_ip", bluetoothIp);
                            stringObjectHashMap.put("mac_ip", macIp);
                            // The loading dialog opened after this post stays up through
                            // successPrinterStatus into the second request, and is closed by
                            // whichever callback ends the chain.
                            postPrinterStatusResultPresenter.postPrinterStatusResule(stringObjectHashMap);
                            UIHelper.showDialogForLoading(mActivity, "请稍等~");
                        }
                    } else {
                        // Without "&", a 14-character text containing "-" gets its own toast
                        // saying paper was scanned instead of a printer; any other text is
                        // reported as invalid.
                        if (stringExtra.length() == 14 && stringExtra.contains("-")) {
                            ToastUtils.showShort("您扫的是纸张，请您扫描打印机");
                        } else {
                            ToastUtils.showShort("二维码无效");
                        }
                    }
                } else {
                    // Null contents means the scanner returned no text, which is logged as a
                    // cancelled scan.
                    Log.e(TAG, "取消扫码：" + result.getContents());
                }
            } else {
                Log.e(TAG, "扫描到的内容为空");
            }
        }
    }

    @Override
    public void errorPrinterStatus(String result) {
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort("获取打印机授权状态失败");
    }

    @Override
    public void successPrinterStatus(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean baseBean) {
        // The result is cast to PrinterStatusBean, so the presenter must deliver that subtype or
        // this line throws.
        PrinterStatusBean printerStatusBean = (PrinterStatusBean) baseBean;
        // Only status 2 goes on to fetch the user's default printer, keeping the loading dialog
        // open; any other status closes the dialog and stops with a toast.
        if (printerStatusBean.getData().getStatus() == 2) {
            //绑定查询用户绑定的默认设备
            Log.e(TAG, "当前打印机存在管理员，直接做绑定处理");
            ToastUtils.showShort("添加成功");
            HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>();
            stringObjectHashMap.put("printer_id", 0);
            postUserChangePrinterResultPresenter.postUserChangePrinterResult(stringObjectHashMap);
        } else {
            UIHelper.cancelDialogForLoading();
            Log.e(TAG, "当前打印机不存在管理员，做授权处理");
            ToastUtils.showShort("当前打印机不存在管理员，做授权处理");
        }
    }

    @Override
    public void errorUserChangePrinter(String result) {
        UIHelper.cancelDialogForLoading();
        Log.e(TAG, "获取用户绑定默认设备失败");
        ToastUtils.showShort("获取默认绑定打印机失败，请重试");
    }
    @Override
    public void successUserChangePrinter(com.elrivia.fuziprinter.http.retrofit.bean.BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        //解析成功
        UserChangePrinterBean userChangePrinterBean = (UserChangePrinterBean) baseBean;
        Log.d(TAG, "获取默认打印机成功:" + String.valueOf(userChangePrinterBean.getData()));
        // When data is present, the printer fields are copied into AppConfig before the refresh
        // event is posted and checkDeviceCanJoinAd runs, so the name check reads the newly stored
        // name. With null data nothing is saved and no activity opens.
        if (userChangePrinterBean.getData() != null) {
            AppConfig.setPrinterSerial(userChangePrinterBean.getData().getSerial());//设备名序列号（机器码）
            AppConfig.setPrinterStatus(userChangePrinterBean.getData().getBusy());
            AppConfig.setPrinterId(String.valueOf(userChangePrinterBean.getData().getId()));//要保存的是机器的数据库中的id
            AppConfig.setPrinterMmol(userChangePrinterBean.getData().getThickness());
            AppConfig.setPrinterModel(userChangePrinterBean.getData().getDefault_mode());
            AppConfig.setPrinterName(userChangePrinterBean.getData().getName());//设备名
            AppConfig.setPrinterMacId(userChangePrinterBean.getData().getMac_ip().trim());
            EventBus.getDefault().post(new RefreshDefaultDeviceEvent(10));
            checkDeviceCanJoinAd();
        } else {
            Log.e(TAG, "暂无绑定默认打印机设备");
            ToastUtils.showShort("暂无绑定默认打印机设备");
        }
    }
}
