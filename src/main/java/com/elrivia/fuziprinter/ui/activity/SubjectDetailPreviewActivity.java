/*
 * Shows a preview of one course resource, found by the resource ID in the launching Intent, and
 * lets the user print it, buy it or go to VIP purchase. onCreate binds the views and creates the
 * presenters, then initData posts the detail request. successPostSubjectDetailPreview fills the
 * banner with page images, derives fileUrl, fileType and name, and picks which price and button
 * state to show. Image files print straight from their URL; other files are downloaded, PDFs are
 * rendered to pages, and non-PDFs are uploaded for conversion and the returned file is downloaded
 * again. Buying creates an order, sends a PayReq, and a later EventBus pay-result event updates or
 * closes that order by outTradeNo.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NumberUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.CloseOrderBody;
import com.elrivia.fuziprinter.apiBody.FeedBackFileBody;
import com.elrivia.fuziprinter.apiBody.SubjectDetailPreviewBody;
import com.elrivia.fuziprinter.apiBody.UpdateVipOrderBody;
import com.elrivia.fuziprinter.apiBody.VipOrderBody;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.manager.OkHttpManager;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.PayTypeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SubjectDetailPreviewBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateVipOrderBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserVipInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.VipOrderBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostFeedBackFilePresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostFeedBackFilePresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPreviewPrensenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostSubjectDetailPreviewPrensenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostVipOrderPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostVipOrderPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostFeedBackFileResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostSubjectDetailPreviewResultView;
import com.elrivia.fuziprinter.http.retrofit.view.PostVipOrderView;
import com.elrivia.fuziprinter.manager.XUtilsManager;
import com.elrivia.fuziprinter.ui.adapter.ImageTitleNumAdapter;
import com.elrivia.fuziprinter.ui.dialog.FileDestoryDialog;
import com.elrivia.fuziprinter.ui.dialog.PayTypeDialog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.PdfToBitmap;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 :课程详情预览页
 */
public class SubjectDetailPreviewActivity extends BaseActivity implements IActivity , PostSubjectDetailPreviewResultView , PostFeedBackFileResultView , PostVipOrderView {

    @BindView(R.id.subject_detail_preview_top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.subject_detail_preview_file_name)
    TextView fileNameTv;
    @BindView(R.id.subject_detail_preview_banner)
    Banner mbanner;
    /**
     * Shows the current page as position/total. It is set to 1/n or 0/0 after loading and updated
     * on every page change.
     */
    @BindView(R.id.course_preview_banner_numIndicator)
    TextView bannerNumIndicatorTv;
    /**
     * Its text and colours switch between the free, member, purchased and for-sale states chosen
     * in successPostSubjectDetailPreview.
     */
    @BindView(R.id.subject_detail_preview__price)
    TextView priceTagTv;
    /**
     * This view is both the visible "can print" state and the click target for printing in
     * onClick.
     */
    @BindView(R.id.subject_detail_preview_has_buy_print_btn)
    TextView hasBuyView;//已购买
    /**
     * Holds the buy buttons. It is shown only when printing is not free, the user is not a member
     * with vipId 1 and the file is not purchased.
     */
    @BindView(R.id.subject_detail_preview_need_buy_view)
    View needBuyView;//立即购买
    @BindView(R.id.subject_detail_preview_buy_price_tv)
    TextView priceAmoutTv;//金额
    @BindView(R.id.subject_detail_preview_print_count_tv)
    TextView printCountTv;//购印

    /**
     * Holds the entries returned by PdfToBitmap.pdfToBmp_new for PDFs, or the file URL appended by
     * getFileType for image files. It is passed to print preview as a Serializable extra.
     */
    private List<String> bmp = new ArrayList<>();
    /**
     * Page image paths from the detail's libs. Its size is the page count used both for the
     * indicator and for the price amount × pages.
     */
    private List<String> bannerStrs = new ArrayList<>();
    /**
     * The extension without its dot, e.g. ".../b.pdf" gives "pdf". It is rewritten by getFileType,
     * by the download callback and by otherFileUpload.
     */
    private String fileType;//文件类型（扩展名）
    /**
     * Empty until the detail loads, then ApiUrl.BASE_PIC_URL + filePath. otherFileUpload replaces
     * it with the converted file's URL.
     */
    private String fileUrl;//文件路径
    /**
     * The last path segment of fileUrl. The local download target is Constant.PATH_LIB_PATH +
     * name.
     */
    private String name;//文件名
    /**
     * Set to true only when the extension contains jpg, jpeg or png. It decides whether printing
     * skips the download step.
     */
    private boolean isPicFile = false;
    /**
     * Per-page price read once in initView; multiplied by the page count for display and for the
     * order total.
     */
    private float amount;//金额
    private PostSubjectDetailPreviewPrensenter prensenter;
    /**
     * Stays -1 when the Intent has no "resourceId" extra. It is sent with both the detail request
     * and the feedback report.
     */
    private int resourceId;//资源ID
    /**
     * Null until a detail response with a non-null obj arrives. createPayOrder reads the file's id
     * and name from it.
     */
    private SubjectDetailPreviewBean currentDetailBean;//详情数据
    private PostFeedBackFilePresenter feedBackFilePresenter;//资源失效反馈接口
    /**
     * Created in initView and used by downloadFile to ask for storage access before writing the
     * file.
     */
    private RxPermissions permissions;

    /**
     * ButterKnife.bind must run before initView, which touches mTopBar. initView must run before
     * initData, which needs prensenter and resourceId. Registering with EventBus lets
     * PayResultCallBackEvent receive payment results.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        permissions = new RxPermissions(this);
        // Every presenter is created with this activity as its result view and released in
        // onDestroy.
        orderPresenter = new PostVipOrderPresenterImpl(this);
        prensenter = new PostSubjectDetailPreviewPrensenterImpl(this);
        feedBackFilePresenter = new PostFeedBackFilePresenterImpl(this);
        mTopBar.updateBottomDivider(0,0,0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        QMUIQQFaceView qQFaceView = mTopBar.setTitle("预览");
        qQFaceView.setTextColor(ContextCompat.getColor(this,R.color.black));
        qQFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The left button closes the page.
        mTopBar.addLeftImageButton(R.mipmap.icon_left,R.mipmap.icon_left).setOnClickListener(v -> finish());
        //获取全局的打印费
        amount = AppConfig.getGlobalPageAmount();

        if (getIntent() != null) {
            // Falls back to -1 when the extra is missing.
            resourceId = getIntent().getIntExtra("resourceId" , -1);
        }
    }

    @Override
    public void initListener() {
        mbanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the third of five pages shows "3/5".
                bannerNumIndicatorTv.setText((position + 1) + "/" + bannerStrs.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // The dialog is cancelled by either successPostSubjectDetailPreview or
        // errorPostSubjectDetailPreview.
        UIHelper.showDialogForLoading(mActivity , "加载中...");
        prensenter.PostSubjectDetailPreviewResult(new SubjectDetailPreviewBody(resourceId , AppConfig.getUserId()));
    }

    /** 下载pdf文件  - 解析保存  - 预览界面 */
    public void downloadFile() {
        // The dialog is posted to the UI thread because downloadFile is also entered from
        // otherFileUpload's response callback.
        ThreadUtil.runOnUIThread(() -> UIHelper.showDialogForLoading(mActivity , "处理中..."));
        if (permissions != null) {
            // RxPermissions emits true only if both storage permissions are granted.
            permissions.request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            //创建文件夹
                            File file = new File(Constant.PATH_LIB_PATH);
                            // Creates the target directory so the download can be written to
                            // PATH_LIB_PATH + name.
                            if (file.exists() == false) {
                                file.mkdirs();
                            }
                            // Downloads fileUrl to PATH_LIB_PATH + name, so name must already be
                            // set by getFileType or otherFileUpload.
                            XUtilsManager.getInstance().getDownLoad(200, new XUtilsManager.HttpCallBack() {
                                @Override
                                public void onEndDownload(int code, String info) {

                                }

                                @Override
                                public void onStartDownload(int code, String info) {

                                }

                                @Override
                                public void onSchedule(int code, int progress, String info) {
                                    Log.d(TAG , "文件下载进度：" + progress);
                                    // Shows the live percentage together with the current fileType
                                    // in the loading dialog.
                                    UIHelper.refreshLoadingMsg(fileType + "文件下载中\n当前进度:" + progress + "%");
                                }

                                @Override
                                public void onResponse(int code, String msg) {
                                    Log.e(TAG, "文件下载完成：" + msg);
                                    try {
                                        // Re-derives the extension from the downloaded path msg.
                                        // The contains check below then matches any extension
                                        // containing "pdf".
                                        fileType = msg.substring(msg.lastIndexOf(".")).replace(".", "");
                                        if (fileType.contains("pdf")) {
                                            // Renders the local PDF into page entries, which are
                                            // passed on to print preview.
                                            bmp = PdfToBitmap.pdfToBmp_new(Constant.PATH_LIB_PATH + name);
                                            ThreadUtil.runOnUIThread(() -> UIHelper.cancelDialogForLoading());
                                            // A null or empty page list is treated as an invalid
                                            // resource.
                                            if (bmp != null && bmp.size() > 0){
                                                // Opens print preview with the rendered pages and
                                                // the local file path. Image files instead use type
                                                // 2 and fileType 1 in onClick.
                                                Intent intent = new Intent(mActivity , PrintPreviewActivity.class);
                                                intent.putExtra("userFileType" , 1);
                                                intent.putExtra("resCatName", "扩展资料");
                                                intent.putExtra("resCatId", 9);
                                                intent.putExtra("type" , 1);
                                                intent.putExtra("bmpList", (Serializable) bmp);
                                                intent.putExtra("fileAddress", Constant.PATH_LIB_PATH + name);
                                                intent.putExtra("fileType", 0);
                                                intent.putExtra("isCollect" , false);//是否收藏
                                                startActivity(intent);
                                            } else {
                                                showFileDestory();
                                            }
                                        } else {
                                            // A non-PDF download is sent for server-side
                                            // conversion, using its local path as the upload
                                            // address.
                                            otherFileUpload(msg);
                                        }
                                    } catch (Exception e) {
                                        // Any exception, including substring(-1) when msg has no
                                        // dot, cancels the dialog and reports the resource as
                                        // invalid.
                                        e.printStackTrace();
                                        ThreadUtil.runOnUIThread(() -> {
                                            UIHelper.cancelDialogForLoading();
                                            showFileDestory();
                                        });
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg, String info) {
                                    // A failed download shows the invalid-resource dialog, which
                                    // also posts a feedback report.
                                    Log.e(TAG, "文件地址访问失败：" + msg);
                                    UIHelper.cancelDialogForLoading();
                                    showFileDestory();
                                }

                                @Override
                                public void onFinshed() {
                                    // Cancels the loading dialog once the download finishes,
                                    // whatever the outcome.
                                    UIHelper.cancelDialogForLoading();
                                }

                            }, Constant.PATH_LIB_PATH + name, fileUrl, "");
                        } else {
                            // Refused permissions stop the flow with only a toast.
                            UIHelper.cancelDialogForLoading();
                            showToast("请同意权限申请");
                        }
                    });
        }else{
            UIHelper.cancelDialogForLoading();
            showToast("请同意权限申请");
        }

    }

    /** 非pdf文件上传处理  解析转图片  保存本地 - 调转预览 */
    private void otherFileUpload(String address) {
        ThreadUtil.runOnUIThread(() -> UIHelper.showDialogForLoading(SubjectDetailPreviewActivity.this , "非pdf处理中···"));
        // The conversion endpoint path is appended to ApiUrl.BASE_URL.
        String upUrl = ApiUrl.BASE_URL + "61dc1b1dae74e";
        // Posts the local file at address to upUrl; the raw response text arrives in msg.
        OkHttpManager.getInstance().postUpdateImageAndParam(200, new OkHttpManager.HttpCallBack() {
            @Override
            public void onResponse(int code, String msg) {
                // This dialog is cancelled first, because the downloadFile call on success shows
                // its own.
                ThreadUtil.runOnUIThread(() -> UIHelper.cancelDialogForLoading());
                // fastjson returns null for an empty body, which is treated as an invalid
                // resource.
                JSONObject jb = JSONObject.parseObject(msg);
                if (jb == null) {
                    showFileDestory();
                    return;
                }
                Log.e(TAG , "文件上传处理接口数据："+ jb.toString());
                // A raw response text containing "Internal Server Error" counts as a failed
                // conversion.
                if (jb.toString().contains("Internal Server Error")) {
                    /** 内部服务异常 */
                    showFileDestory();
                } else {
                    Integer upCode = jb.getInteger("code");
                    if (upCode != null) {
                        // On code 200, data holds the converted file's URL. For example
                        // ".../x.pdf" sets fileType "pdf" and name "x.pdf", and downloadFile then
                        // takes the PDF branch.
                        if (upCode == 200) {
                            String upMsg = jb.getString("data");
                            fileUrl = upMsg;
                            fileType = fileUrl.substring(fileUrl.lastIndexOf(".")).replace(".", "");
                            Log.e(TAG, "pdf文件下载地址：" + fileUrl);
                            name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                            downloadFile();
                        } else {
                            // Any other code shows the server's msg field as a toast.
                            ThreadUtil.runOnUIThread(() -> {
                                String errorMsg = jb.getString("msg");
                                showToast(errorMsg);
                            });
                        }
                    } else {
                        // A response without a code field only shows a toast, with no dialog or
                        // feedback.
                        showToast("服务器异常，文件上传保存错误");
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed upload shows the invalid-resource dialog and posts feedback.
                showFileDestory();
            }
        } , upUrl , address);
    }

    @OnClick({R.id.subject_detail_preview_buy_file_btn, R.id.subject_detail_preview_has_buy_print_btn, R.id.subject_detail_preview_buy_vip_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subject_detail_preview_has_buy_print_btn:
                // fileUrl is empty until the detail loads, so early taps are refused.
                if (TextUtils.isEmpty(fileUrl)) {
                    ToastUtils.showShort("暂未获取到数据,请稍后重试");
                    return;
                }
                // Image files are printed straight from their remote URL without downloading.
                if (isPicFile) {
                    Intent intent = new Intent(mActivity , PrintPreviewActivity.class);
                    intent.putExtra("userFileType" , 1);
                    intent.putExtra("resCatName", "教辅试卷");
                    intent.putExtra("resCatId", 9);
                    intent.putExtra("type" , 2);
                    intent.putExtra("fileAddress", fileUrl);
                    intent.putExtra("fileType", 1);
                    intent.putExtra("isCollect" , false);//是否收藏
                    startActivity(intent);
                }else{
                    // Other files go through download, and for non-PDFs conversion, before
                    // preview.
                    downloadFile();
                }
                break;
            case R.id.subject_detail_preview_buy_vip_btn:
                Intent intent = new Intent(mActivity , VipOrderActivity.class);
                // currentVipIndex 0 tells VipOrderActivity which VIP option to start on.
                intent.putExtra("currentVipIndex" , 0);
                startActivity(intent);
                break;
            case R.id.subject_detail_preview_buy_file_btn:
                // The total is amount × page count to two decimals, e.g. 0.2 × 15 pages gives
                // "3.00"; the dialog returns that string to createPayOrder.
                showPayTypeDialog(NumberUtils.format(amount * bannerStrs.size(), 2), new PayTypeDialog.onPayTypeClickListener() {
                    @Override
                    public void onPayBtnClick(String amout, PayTypeBean payTypeBean) {
                        createPayOrder(amout, payTypeBean);
                    }
                });
                break;
        }
    }
    /**
     * Created in initView. It handles creating, updating and closing orders, and its results come
     * back through the PostVipOrderView callbacks.
     */
    private PostVipOrderPresenter orderPresenter;
    /**
     * Builds an order of type 1 whose single goods entry is this file, with total and goods price
     * both parsed from amout. It needs currentDetailBean from a successful detail load. The "支付中"
     * dialog stays open until an order, update or cancel path closes it.
     */
    private void createPayOrder(String amout, PayTypeBean payTypeBean) {
        UIHelper.showDialogForLoading(mActivity, "支付中...");
        VipOrderBody orderBody = new VipOrderBody();
        orderBody.setUserId(AppConfig.getUserId());//用户id
        orderBody.setOrderType(1);//订单类型
        orderBody.setTotal(Double.valueOf(amout));//订单价格
        orderBody.setPayType(payTypeBean.getPayType());//购买方式
        VipOrderBody.GoodsBean bean = new VipOrderBody.GoodsBean();
        bean.setGoodsId("" + currentDetailBean.getId());//商品ID  --- 是文件的ID
        bean.setGoodsName(currentDetailBean.getFileName());//商品名称
        bean.setGoodsPrice(Double.valueOf(amout));//商品价格
        bean.setGoodsType(1);//商品类型
        List<VipOrderBody.GoodsBean> beans = new ArrayList<>();
        beans.add(bean);
        orderBody.setGoods(beans);
        orderPresenter.PostVipOrderResult(orderBody);
    }
    /**
     * Set in successPostVipOrder. updateOrder and the cancel path refer to the order by this
     * value.
     */
    private String outTradeNo;
    /**
     * Set to true when the success payment event arrives.
     */
    private boolean hasBuyVip = false;

    /**
     * Runs on the main thread for every posted BaseEventBusEvent. Only codes 1000007, 1000008 and
     * 1000009 are handled: the first two update the order as SUCCESS or PAYERROR, and the third
     * closes it; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayResultCallBackEvent(BaseEventBusEvent event) {
        switch (event.getCode()) {
            case 1000007:
                updateOrder("SUCCESS");
                hasBuyVip = true;
                break;
            case 1000008:
                updateOrder("PAYERROR");
                break;
            case 1000009:
                UIHelper.cancelDialogForLoading();
                ToastUtils.showShort("您取消了支付");
                orderPresenter.PostCloseOrder(new CloseOrderBody(outTradeNo));
                break;
        }
    }

    /**
     * Sends outTradeNo with the given trade state. The reply arrives in successUpdateVipOrder or
     * errorUpdateVipOrde.
     */
    private void updateOrder(String payType) {
        UpdateVipOrderBody orderBody = new UpdateVipOrderBody(outTradeNo);
        orderBody.setTradeState(payType);
        orderPresenter.PostUpdateVipOrder(orderBody);
    }

    /**
     * Does nothing while fileUrl is empty. ".../a/b.docx" gives fileType "docx" and name "b.docx".
     * The extension checks are case-sensitive, so "JPG" is not treated as an image. With no dot,
     * substring throws and the catch still sets name from the last slash.
     */
    private void getFileType() {
        if (!TextUtils.isEmpty(fileUrl)) {
            try {
                fileType = fileUrl.substring(fileUrl.lastIndexOf(".")).replace(".", "");
                if (fileType.contains("jpg") || fileType.contains("jpeg") || fileType.contains("png")) {
                    isPicFile = true;
                    bmp.add(fileUrl);
                } else {
                    name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                name = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            }
        }
    }

    /** 资源失效处理 */
    private void showFileDestory() {
        // Shows a dialog that closes on an outside tap, and each call also posts a feedback report
        // with resourceId and the user id. The report's result callbacks are empty.
        FileDestoryDialog dialog = new FileDestoryDialog();
        dialog.setMargin(60);
        dialog.setOutCancel(true);
        dialog.show(getSupportFragmentManager());
        feedBackFilePresenter.PostFeedBackFileResult(new FeedBackFileBody(resourceId , AppConfig.getUserId()));
    }

    /**
     * Cancels OkHttpManager requests, unregisters from EventBus and releases each presenter, each
     * checked against null, before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        //销毁接口请求
        OkHttpManager.getInstance().cancelAll();
        //销毁注册事件
        EventBus.getDefault().unregister(this);
        if (orderPresenter != null) {
            orderPresenter.onDestroy();
        }
        if (prensenter != null) {
            prensenter.onDestroy();
        }
        if (feedBackFilePresenter != null) {
            feedBackFilePresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_subject_detail_preview;
    }

    @Override
    public void errorCloseOrde(String url) {
    }

    @Override
    public void errorPostFeedBackFile(String msg) {
    }

    @Override
    public void errorPostSubjectDetailPreview(String msg) {
        UIHelper.cancelDialogForLoading();
        showFileDestory();
    }

    @Override
    public void successCloseOrder(BaseBean<UpdateVipOrderBean> base) {
    }

    @Override
    public void successPostFeedBackFile(BaseBean base) {
    }

    @Override
    public void successPostSubjectDetailPreview(BaseBean<SubjectDetailPreviewBean> base) {
        UIHelper.cancelDialogForLoading();
        bannerStrs.clear();
        if (base.getObj() != null) {
            currentDetailBean = base.getObj();
            // fileUrl is built here and then split by getFileType.
            fileUrl = ApiUrl.BASE_PIC_URL + base.getObj().getFilePath();
            fileNameTv.setText(base.getObj().getFileName());
            for (SubjectDetailPreviewBean.LibsBean bean : base.getObj().getLibs()) {
                bannerStrs.add(bean.getFilePath());
            }
            if (bannerStrs != null && bannerStrs.size() > 0) {
                bannerNumIndicatorTv.setText("1/" + bannerStrs.size());
            } else {
                bannerNumIndicatorTv.setText("0/0");
            }
            mbanner.setAdapter(new ImageTitleNumAdapter(bannerStrs));
            getFileType();

            // The state checks run in order: free when the global page amount is zero or less;
            // otherwise a member with vipId 1; then the purchased flag; otherwise the buy view
            // with its price.
            if (AppConfig.getGlobalPageAmount() <= 0) {
                priceTagTv.setText("限时免费");
                priceTagTv.setTextColor(Color.parseColor("#1B73F1"));
                priceTagTv.setBackground(getDrawable(R.drawable.radius_10_blue_1b73f1));
                hasBuyView.setText("打印");
                hasBuyView.setTextColor(Color.parseColor("#FFFFFF"));
                hasBuyView.setBackground(getDrawable(R.drawable.blue_select_radius_25));
                hasBuyView.setVisibility(View.VISIBLE);
                needBuyView.setVisibility(View.GONE);
            } else {
                // VIP info is kept as a JSON string in AppConfig and parsed with Gson.
                if (!TextUtils.isEmpty(AppConfig.getUserVipEffectiveStr())) {//判断是否为VIP
                    UserVipInfoBean bean1 = GsonUtils.fromJson(AppConfig.getUserVipEffectiveStr(), UserVipInfoBean.class);
                    if (bean1 != null && bean1.getVipId() == 1) {
                        priceTagTv.setText("会员专享");
                        priceTagTv.setTextColor(Color.parseColor("#6E422A"));
                        priceTagTv.setBackground(getDrawable(R.drawable.radius_10_bg_f9d659));
                        hasBuyView.setText("会员免费打印");
                        hasBuyView.setTextColor(Color.parseColor("#68442E"));
                        hasBuyView.setBackground(getDrawable(R.drawable.radius_10_bg_f9d659));
                        hasBuyView.setVisibility(View.VISIBLE);
                        needBuyView.setVisibility(View.GONE);
                        // Returning here skips the purchase check, so members always see the
                        // free-print button.
                        return;
                    }
                }
                if (base.getObj().isUserPurchaseFlag()) {
                    priceTagTv.setText("已购买");
                    priceTagTv.setTextColor(Color.parseColor("#8c8c8c"));
                    priceTagTv.setBackground(getDrawable(R.drawable.radius_10_bg_f2f2f2));
                    hasBuyView.setText("打印(已购买)");
                    hasBuyView.setTextColor(Color.parseColor("#FFFFFF"));
                    hasBuyView.setBackground(getDrawable(R.drawable.blue_select_radius_25));
                    hasBuyView.setVisibility(View.VISIBLE);
                    needBuyView.setVisibility(View.GONE);
                } else {
                    priceTagTv.setText("会员专享");
                    priceTagTv.setTextColor(Color.parseColor("#6E422A"));
                    priceTagTv.setBackground(getDrawable(R.drawable.radius_10_bg_f9d659));
                    hasBuyView.setVisibility(View.GONE);
                    needBuyView.setVisibility(View.VISIBLE);
                    if (bannerStrs != null && bannerStrs.size() > 0) {
                        // For example, amount 0.5 with 4 pages shows "（2.00元/份）".
                        priceAmoutTv.setText("（" + NumberUtils.format(amount * bannerStrs.size(), 2) + "元/份）");
                    } else {
                        // With no pages, a placeholder price is shown.
                        priceAmoutTv.setText("（*元/份）");
                    }
                }
            }
        }
    }

    @Override
    public void errorPostVipOrde(String msg) {
        // A failed order creation cancels the payment dialog and shows the message.
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void successPostVipOrder(BaseBean<VipOrderBean> base) {
        if (base.getObj() != null) {
            outTradeNo = base.getObj().getOutTradeNo();
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WX_APP_ID";
            payReq.partnerId = "YOUR_WX_PARTNER_ID";
            payReq.prepayId = base.getObj().getPrepayId();
            payReq.packageValue = "Sign=WXPay";
            payReq.timeStamp = base.getObj().getTimestamp();
            payReq.nonceStr = base.getObj().getNonceStr();
            payReq.sign = base.getObj().getSign();
            if (TextUtils.isEmpty(base.getObj().getSign())) {
                UIHelper.cancelDialogForLoading();
                ToastUtils.showShort("支付失败，请联系示例印客服");
                return;
            }
            // 调起微信支付
            BaseContent.getInstance().getWX(mActivity).sendReq(payReq);
        } else {
            UIHelper.cancelDialogForLoading();
            // A null obj cancels the dialog and shows the server message.
            ToastUtils.showShort(base.getMsg());
        }
    }

    @Override
    public void errorUpdateVipOrde(String msg) {
        // A failed order update cancels the dialog and shows the message.
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void successUpdateVipOrder(BaseBean<UpdateVipOrderBean> base) {
        UIHelper.cancelDialogForLoading();
        if (base.getObj() != null) {
            switch (base.getObj().getUpdateStatus()) {
                case 100000:
                    ToastUtils.showShort("订单支付成功");
                    initData();
                    break;
                case 100001:
                    ToastUtils.showShort("订单已关闭");
                    break;
                case 100002:
                    ToastUtils.showShort("订单已退款");
                    break;
                case 100003:
                    ToastUtils.showShort("订单未支付");
                    break;
                case 100004:
                    ToastUtils.showShort("订单支付失败");
                    break;
            }

        }
    }
}
