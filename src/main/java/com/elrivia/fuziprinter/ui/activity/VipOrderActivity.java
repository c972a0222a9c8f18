/*
 * Runs a membership purchase screen that lists membership tiers, shows the price options and
 * detail images for the chosen tier, then places a pay order and reports its outcome. initView
 * asks for the tier list, and successVipList fills allDatas, picks currentVipIndex and calls
 * setVipData, which sets currentPricesBean and the price text. The pay button checks the agreement
 * box, opens the pay-type dialog and calls createPayOrder; successPostVipOrder stores outTradeNo
 * and sends a WeChat Pay request. The pay result arrives as an EventBus event in
 * PayResultCallBackEvent, which updates or closes the order using that stored outTradeNo, so
 * outTradeNo, currentVipBean and currentPricesBean must be set in that order before they are read.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.apiBody.CloseOrderBody;
import com.elrivia.fuziprinter.apiBody.UpdateVipOrderBody;
import com.elrivia.fuziprinter.apiBody.VipOrderBody;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.BaseEventBusEvent;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.PayTypeBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UpdateVipOrderBean;
import com.elrivia.fuziprinter.http.retrofit.bean.UserVipInfoBean;
import com.elrivia.fuziprinter.http.retrofit.bean.VipBean;
import com.elrivia.fuziprinter.http.retrofit.bean.VipOrderBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostVipOrderPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostVipOrderPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.presenter.UserInfoPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.UserInfoPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostVipOrderView;
import com.elrivia.fuziprinter.http.retrofit.view.UserInfoView;
import com.elrivia.fuziprinter.ui.adapter.VipPriceAdapter;
import com.elrivia.fuziprinter.ui.adapter.VipPriceTopTitleAdapter;
import com.elrivia.fuziprinter.ui.dialog.PayTypeDialog;
import com.elrivia.fuziprinter.ui.dialog.SubjectBuyVipDilog;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.NavigationUtils;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for two presenters: PostVipOrderView gets order create, update and close
 * results, and UserInfoView gets the tier list.
 */
public class VipOrderActivity extends BaseActivity implements IActivity, PostVipOrderView, UserInfoView {
    @BindView(R.id.vip_order_iv_head)
    ImageView mIvHead;
    @BindView(R.id.vip_order_tv_show_name)
    TextView mTvShowName;
    @BindView(R.id.vip_order_tv_show_phone_num)
    TextView mTvShowPhoneNum;
    @BindView(R.id.vip_order_price_ry)
    RecyclerView priceRy;
    @BindView(R.id.vip_order_pro_check_btn)
    RadioButton promCheckBtn;
    @BindView(R.id.vip_order_bottom_price)
    TextView payPriceTv;
    @BindView(R.id.vip_order_bg_ig)
    ImageView detailTopBg;
    @BindView(R.id.vip_order_detail_ig)
    ImageView normalDetailIg;
    @BindView(R.id.vip_order_detail_long_ig)
    SubsamplingScaleImageView longDetailIg;
    @BindView(R.id.vip_get_paper_btn)
    TextView vipGetPaperTv;
    @BindView(R.id.vip_order_top_title_ry)
    RecyclerView topTitleRy;

    private VipPriceTopTitleAdapter priceTitleAdapter;
    private VipPriceAdapter priceAdapter;
    private PostVipOrderPresenter presenter;
    private UserInfoPresenter userVipInfoPresenter;
    /**
     * Holds the order number from the last successful create call; it is null until
     * successPostVipOrder runs, and updateOrder and the close call send whatever value it holds.
     */
    private String outTradeNo;
    /**
     * Holds the tier whose prices and images are on screen; successVipList and the tier click set
     * it, and setVipData and checkOrderType read it.
     */
    private VipBean currentVipBean;
    /**
     * Holds the price option that will be bought; it is null before data loads and when a tier has
     * no prices, and in both cases createPayOrder refuses to create an order.
     */
    private VipBean.VipPricesBean currentPricesBean;
    /**
     * Starts from the intent extra and is clamped to a valid index in successVipList;
     * successUpdateVipOrder later uses it to mark the bought tier.
     */
    private int currentVipIndex = 0;
    /**
     * The tier click listener indexes this list by adapter position, so it must stay in the same
     * order as the list given to priceTitleAdapter.
     */
    private ArrayList<VipBean> allDatas = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and initView must create the adapters
        // before initListener attaches listeners to them. Registration comes last, so events
        // posted before it are not delivered here.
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
        presenter = new PostVipOrderPresenterImpl(this);
        userVipInfoPresenter = new UserInfoPresenterImpl(this);

        if (this.getIntent() != null) {
            // The value falls back to 0 when the extra is missing and is not checked against the
            // tier count until the list arrives.
            currentVipIndex = getIntent().getIntExtra("currentVipIndex", 0);
        }

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_default);
        RequestOptions transform = RequestOptions.circleCropTransform();
        // Shows the stored head image cropped to a circle, or the default head image if loading
        // fails.
        Glide.with(mActivity).load(AppConfig.getHeadImg()).apply(transform).error(R.mipmap.head_default).into(mIvHead);
        mTvShowName.setText(AppConfig.getNickName());
        mTvShowPhoneNum.setText(AppConfig.getMobile());

        priceTitleAdapter = new VipPriceTopTitleAdapter(R.layout.item_price_top_title);
        topTitleRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        topTitleRy.setAdapter(priceTitleAdapter);

        priceAdapter = new VipPriceAdapter(R.layout.item_vip_price);
        priceRy.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        priceRy.setAdapter(priceAdapter);

        // This loading dialog is closed by successVipList or errorVipList once the tier request
        // answers.
        UIHelper.showDialogForLoading(mActivity, "加载中...");
        userVipInfoPresenter.PostVipListResult();
    }

    @Override
    public void initListener() {
        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clearing every flag before setting one keeps exactly one price selected, and
                // notifyDataSetChanged redraws every item so the old selection is unmarked.
                for (VipBean.VipPricesBean prisBean : priceAdapter.getData()) {
                    prisBean.setSelected(false);
                }
                currentPricesBean = priceAdapter.getData().get(position);
                priceAdapter.getData().get(position).setSelected(true);
                priceRy.scrollToPosition(position);
                priceAdapter.notifyDataSetChanged();
                // This text is later passed as the pay amount, so it must stay parseable as a
                // double; for example, a realPrice of 99.0 becomes "99.0".
                payPriceTv.setText("" + priceAdapter.getData().get(position).getRealPrice());
            }
        });

        priceTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Uses the same clear-then-set pattern so that only one tier is marked selected.
                for (VipBean vipBean : allDatas) {
                    vipBean.setSelected(false);
                }
                allDatas.get(position).setSelected(true);
                currentVipIndex = position;
                currentVipBean = allDatas.get(position);
                // The button is hidden first because setVipData can only make it visible, which it
                // does when the stored membership info flags this tier. The tier keeps its earlier
                // price selection, since the selected flags stay on its price beans.
                vipGetPaperTv.setVisibility(View.GONE);
                setVipData();
                priceTitleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on the main thread. 1000007 shows the dialog and reports SUCCESS, and 1000008 reports
     * PAYERROR; in both cases the loading dialog stays up until the update callback closes it.
     * 1000009 closes the dialog and asks the server to close the order, and any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayResultCallBackEvent(BaseEventBusEvent event) {
        switch (event.getCode()) {
            case 1000007:
                SubjectBuyVipDilog subjectBuyVipDilog = new SubjectBuyVipDilog();
                subjectBuyVipDilog.setMargin(50);
                subjectBuyVipDilog.show(getSupportFragmentManager());
                updateOrder("SUCCESS");
                break;
            case 1000008:
                updateOrder("PAYERROR");
                break;
            case 1000009:
                ToastUtils.showShort("您取消了支付");
                UIHelper.cancelDialogForLoading();
                presenter.PostCloseOrder(new CloseOrderBody(outTradeNo));
                break;
        }
    }

    @OnClick({R.id.vip_order_back_ig, R.id.vip_order_bottom_prom_ll, R.id.vip_order_bottom_pay_btn, R.id.vip_order_pro_agreement, R.id.vip_get_paper_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vip_order_back_ig:
                finish();
                break;
            case R.id.vip_order_bottom_prom_ll:
                // The whole row flips the box, because a RadioButton tapped on its own only turns
                // on and cannot be turned off again.
                promCheckBtn.setChecked(!promCheckBtn.isChecked());
                break;
            case R.id.vip_order_pro_agreement:
                // Opens the membership agreement page in ShopWebViewActivity, passing its address
                // in the "http" extra.
                Intent intent = new Intent(mActivity, ShopWebViewActivity.class);
                intent.putExtra("http", "https://app.vendor.example/agreement/member-agreement.html");
                startActivity(intent);
                break;
            case R.id.vip_order_bottom_pay_btn:
                // A pay order is only possible after the agreement box is checked.
                if (!promCheckBtn.isChecked()) {
                    ToastUtils.showShort("请您先同意会员服务协议");
                    return;
                }

                // The amount sent is the displayed price text. It is empty when the tier has no
                // prices, and createPayOrder rejects that case.
                showPayTypeDialog(payPriceTv.getText().toString(), new PayTypeDialog.onPayTypeClickListener() {
                    @Override
                    public void onPayBtnClick(String price, PayTypeBean bean) {
                        createPayOrder(price, bean);
                    }
                });
                break;
            case R.id.vip_get_paper_btn:
                // Nothing returns a result after the mini program opens, so the delayed message
                // with what 0 closes this dialog after 2500 ms.
                UIHelper.showDialogForLoading(mActivity, "跳转中...");
                //指定待打开的小程序原始id
                String userName = "YOUR_MINI_PROGRAM_ID";
                //拉起小程序页面的可带参路径
                String path = "packages/user/coupon/detail/index?type=promocard&id=25432054&alias=f0xcos39&sign=YOUR_SIGN&shopAutoEnter=1";
                NavigationUtils.goWXMiniProgra(userName, path);
                final Message message = new Message();
                message.what = 0;
                mHandler.sendMessageDelayed(message, 2500);
                break;
        }
    }

    /**
     * Reports the trade state for the stored outTradeNo, and the reply comes back in
     * successUpdateVipOrder or errorUpdateVipOrde.
     */
    private void updateOrder(String code) {
        UpdateVipOrderBody updateOrder = new UpdateVipOrderBody(outTradeNo);
        updateOrder.setTradeState(code);
        presenter.PostUpdateVipOrder(updateOrder);
    }

    /**
     * Runs on the main looper so it can close the dialog; it only acts on what 0.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                UIHelper.cancelDialogForLoading();
            }
        }
    };

    /**
     * The price string must parse as a double for Double.valueOf. The order holds a single goods
     * item of type 2, built from currentPricesBean; for example, price id 12 with realPrice 99.0
     * becomes goodsId "12" and goodsPrice 99.0, with total 99.0 taken from the displayed text. The
     * loading dialog shown here is closed by the create callbacks, or later by the pay-result
     * path.
     */
    private void createPayOrder(String price, PayTypeBean payType) {
        if (currentPricesBean == null || TextUtils.isEmpty(price)) {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
            return;
        }
        UIHelper.showDialogForLoading(mActivity, "支付中...");
        VipOrderBody vipOrderBody = new VipOrderBody();
        vipOrderBody.setUserId(AppConfig.getUserId());
        vipOrderBody.setOrderType(checkOrderType());
        vipOrderBody.setTotal(Double.valueOf(price));
        vipOrderBody.setPayType(payType.getPayType());

        VipOrderBody.GoodsBean singleGood = new VipOrderBody.GoodsBean();
        singleGood.setGoodsId("" + currentPricesBean.getId());
        singleGood.setGoodsName(currentPricesBean.getPriceName());
        singleGood.setGoodsPrice(Double.valueOf("" + currentPricesBean.getRealPrice()));
        singleGood.setGoodsType(2);
        List<VipOrderBody.GoodsBean> goodsBeans = new ArrayList<>();
        goodsBeans.add(singleGood);
        vipOrderBody.setGoods(goodsBeans);
        presenter.PostVipOrderResult(vipOrderBody);
    }

    /**
     * Returns 3 when the stored membership info has an entry whose vipId matches the current tier
     * id, and 2 otherwise. That includes the cases where the stored string is empty, the list is
     * empty or no tier is chosen. For example, stored ids 1 and 4 with tier id 4 give 3.
     */
    private int checkOrderType() {
        String userVipInfoStr = AppConfig.getUserVipInfoStr();
        int orderType = 2;
        if (!TextUtils.isEmpty(userVipInfoStr)) {
            List<UserVipInfoBean> userVipInfoBeans = GsonUtils.fromJson(userVipInfoStr, GsonUtils.getListType(UserVipInfoBean.class));
            if (userVipInfoBeans != null && userVipInfoBeans.size() > 0 && currentVipBean != null) {
                for (UserVipInfoBean userVipInfoBean : userVipInfoBeans) {
                    if (userVipInfoBean.getVipId() == currentVipBean.getId()) {
                        orderType = 3;
                        break;
                    }
                }
            }
        }
        return orderType;
    }


    @Override
    public int layoutId() {
        return R.layout.activity_vp_order;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus so no pay-result event reaches this destroyed screen, and
        // destroys the order presenter before calling super.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Does nothing until a tier is chosen. It fills the price list, the price text and both detail
     * images for currentVipBean.
     */
    private void setVipData() {
        if (currentVipBean != null) {
            if (!TextUtils.isEmpty(AppConfig.getUserVipInfoStr())) {
                List<UserVipInfoBean> userVipInfoBeans = GsonUtils.fromJson(AppConfig.getUserVipInfoStr(), GsonUtils.getListType(UserVipInfoBean.class));
                if (userVipInfoBeans != null && userVipInfoBeans.size() > 0) {
                    // Only ever shows the button, for a stored entry that matches this tier and
                    // has its vip flag set; hiding is left to the caller.
                    for (UserVipInfoBean vipBean : userVipInfoBeans) {
                        if (vipBean.getVipId() == currentVipBean.getId() && vipBean.isVipFlag()) {
                            vipGetPaperTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            if (currentVipBean.getVipPrices() != null && currentVipBean.getVipPrices().size() > 0) {
                // Picks the first price already marked selected, or index 0 if none is; for
                // example, prices a, b (selected), c give selectIndex 1. It then marks that price
                // so the adapter highlights it.
                int selectIndex = 0;
                for (int i = 0; i < currentVipBean.getVipPrices().size(); i++) {
                    VipBean.VipPricesBean pricesBean = currentVipBean.getVipPrices().get(i);
                    if (pricesBean.isSelected()) {
                        selectIndex = i;
                        break;
                    }
                }
                currentPricesBean = currentVipBean.getVipPrices().get(selectIndex);
                currentVipBean.getVipPrices().get(selectIndex).setSelected(true);
                payPriceTv.setText("" + currentVipBean.getVipPrices().get(selectIndex).getRealPrice());

                priceRy.setVisibility(View.VISIBLE);
                // The picture URL is set before setList so the items bound by setList already use
                // it.
                priceAdapter.setSelectedPicUrl(currentVipBean.getPricePic());
                priceAdapter.setList(currentVipBean.getVipPrices());
            } else {
                // With no prices, clearing currentPricesBean and the text makes createPayOrder
                // refuse to pay for this tier.
                currentPricesBean = null;
                payPriceTv.setText("");
                priceRy.setVisibility(View.GONE);
            }

            String detailBackPic = currentVipBean.getDetailBackPic();
            // A relative path such as "vip/bg.png" is prefixed with ApiUrl.BASE_PIC_URL, while a
            // value starting with http: or https: is used as is.
            if (!detailBackPic.startsWith("http:") && !detailBackPic.startsWith("https:")) {
                detailBackPic = ApiUrl.BASE_PIC_URL + currentVipBean.getDetailBackPic();
            }
            // A CustomTarget is used so the drawable can be scaled to screen width by BitmapUtil
            // before it is shown; onLoadCleared leaves the last image in place.
            Glide.with(mActivity)
                    .load(detailBackPic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Bitmap blur = BitmapUtil.autoBitmapToScreenWith(resource);
                            detailTopBg.setImageBitmap(blur);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            String detailPic = currentVipBean.getDetailPic();
            // Uses the same relative-path rule as the background image.
            if (!detailPic.startsWith("http:") && !detailPic.startsWith("https:")) {
                detailPic = ApiUrl.BASE_PIC_URL + currentVipBean.getDetailPic();
            }
            Glide.with(mActivity).load(detailPic).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                    if (bitmap == null) {
                        return;
                    }
                    // MediaUtils.isLongImg decides which of the two views shows the image and
                    // hides the other. A long image goes to the subsampling view at scale 0,
                    // center (0,0) and orientation 0, and any other image is scaled to screen
                    // width first.
                    boolean longImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                    normalDetailIg.setVisibility(longImg ? View.GONE : View.VISIBLE);
                    longDetailIg.setVisibility(longImg ? View.VISIBLE : View.GONE);
                    if (longImg) {
                        longDetailIg.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        bitmap = BitmapUtil.autoBitmapToScreenWith(bitmap);
                        normalDetailIg.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }


    @Override
    public void errorPostVipOrde(String errorMsg) {
        // Closes the dialog opened by createPayOrder.
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void successPostVipOrder(BaseBean<VipOrderBean> result) {
        if (result.getObj() != null) {
            // outTradeNo is stored before the sign check, so it is kept even when the request is
            // not sent. When the request is sent, the loading dialog stays open until a pay-result
            // event leads to its closing.
            outTradeNo = result.getObj().getOutTradeNo();
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = "YOUR_WX_PARTNER_ID";
            req.prepayId = result.getObj().getPrepayId();
            req.packageValue = "Sign=WXPay";
            req.timeStamp = result.getObj().getTimestamp();
            req.nonceStr = result.getObj().getNonceStr();
            req.sign = result.getObj().getSign();
            // An empty sign stops the request from being sent and closes the dialog; a null obj
            // shows the server message instead.
            if (TextUtils.isEmpty(result.getObj().getSign())) {
                UIHelper.cancelDialogForLoading();
                ToastUtils.showShort("支付失败，请联系星河客服");
                return;
            }
            BaseContent.getInstance().getWX(mActivity).sendReq(req);
        } else {
            UIHelper.cancelDialogForLoading();
            ToastUtils.showShort(result.getMsg());
        }
    }

    @Override
    public void errorCloseOrde(String errorMsg) {

    }

    @Override
    public void successCloseOrder(BaseBean<UpdateVipOrderBean> result) {
    }

    @Override
    public void errorUpdateVipOrde(String errorMsg) {
        // Closes the dialog left open by the pay-result path for 1000007 and 1000008.
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void successUpdateVipOrder(BaseBean<UpdateVipOrderBean> result) {
        UIHelper.cancelDialogForLoading();
        if (result.getObj() != null) {
            // Each known status shows its own toast, and unknown statuses show nothing. For
            // 100000, the bounds check protects the currentVipIndex lookup; the tier is marked as
            // a member and the button shown, and event 100000 is posted for other subscribers.
            // This screen ignores that event, since its handler has no case for it.
            switch (result.getObj().getUpdateStatus()) {
                case 100000:
                    ToastUtils.showShort("订单支付成功");
                    if (priceTitleAdapter != null && priceTitleAdapter.getData().size() > currentVipIndex) {
                        priceTitleAdapter.getData().get(currentVipIndex).setVipFlag(true);
                        vipGetPaperTv.setVisibility(View.VISIBLE);
                    }
                    EventBus.getDefault().post(new BaseEventBusEvent(100000));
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

    @Override
    public void errorVipList(String errorMsg) {
        // Closes the loading dialog from initView.
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void successVipList(BaseBean<List<VipBean>> result) {
        UIHelper.cancelDialogForLoading();
        if (result.getObj() != null && result.getObj().size() > 0) {
            allDatas.addAll(result.getObj());
            // Clamps the intent index: for example, index 5 with 3 tiers becomes 0, and a negative
            // index also becomes 0. The chosen tier is marked selected before setList so the title
            // list shows it, and setVipData then fills the rest of the screen.
            if (allDatas.size() <= currentVipIndex) {
                currentVipIndex = 0;
            }
            if (currentVipIndex <= 0) {
                currentVipIndex = 0;
            }

            currentVipBean = allDatas.get(currentVipIndex);
            currentVipBean.setSelected(true);

            priceTitleAdapter.setList(allDatas);

            setVipData();
        } else {
            ToastUtils.showShort("暂未获取到数据,请稍后重试");
        }
    }

}
