/*
 * Deprecated promotion screen that shows a long image and lets the user sign up for activity adId.
 * initView reads the startAppAd extra to choose between a home button and a back image, records
 * the current time for adId in AppConfig, and creates the presenter with this activity as its
 * OnApiListener. The sign-up button logs an analytics event and posts the join request. onSuccess
 * or onError then closes the loading dialog; on success, AdJoinSucessActivity opens and this
 * screen finishes.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.umeng.analytics.MobclickAgent;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostRecordActivityJoinResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostRecordActivityJoinResultPresenterImpl;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class AdLauchNewActivity extends BaseActivity implements IActivity, OnApiListener {


    @BindView(R.id.activity_ad_back_ig)
    ImageView backIg;
    @BindView(R.id.activity_advertisement_home_btn)
    Button homeButton;

    @BindView(R.id.activity_advertisement_longImg)
    SubsamplingScaleImageView longImageView;

    private PostRecordActivityJoinResultPresenter activityJoinResultPresenter;
    /**
     * Defaults to true when the intent lacks the extra. When true, the home button is shown and
     * the back image hidden; when false, the reverse.
     */
    private boolean startAppAd = true;
    /**
     * Read by onSuccess through the class name. It is sent as activityId and also serves as the
     * AppConfig key for both the show time and the never-show flag.
     */
    public static int adId = 123456789;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout comes first, then binding, then init, because initView touches
        // the bound views.
        setContentView(layoutId());
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_adlauch_new;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            startAppAd = getIntent().getBooleanExtra("startAppAd", true);
        }
        backIg.setVisibility(startAppAd ? View.GONE : View.VISIBLE);
        homeButton.setVisibility(startAppAd ? View.VISIBLE : View.GONE);

        setLongPicConfig();
        // Must exist before any click or onDestroy, since both call it without a null check.
        activityJoinResultPresenter = new PostRecordActivityJoinResultPresenterImpl(this);

        // Stores the current time in milliseconds against adId each time this screen is created.
        AppConfig.setMobileShowAdTodayByTime(adId, TimeUtils.getNowMills());

    }

    /**
     * Locks the long image into a fixed view: quick scale and pinch zoom are off, and the image
     * fills the view with center crop.
     */
    private void setLongPicConfig() {
        longImageView.setQuickScaleEnabled(false);
        longImageView.setZoomEnabled(false);
        longImageView.setDoubleTapZoomDuration(100);
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.activity_ad_back_ig, R.id.activity_advertisement_home_btn, R.id.activity_advertisement_start_advertise_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and home both just close the screen; startAppAd decides which of the two is
            // visible.
            case R.id.activity_ad_back_ig:
            case R.id.activity_advertisement_home_btn:
                finish();
                break;

            case R.id.activity_advertisement_start_advertise_btn:
                // The dialog stays up until onSuccess or onError cancels it.
                UIHelper.showDialogForLoading(mActivity, "加载中...");

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("userPhone", AppConfig.getMobile());
                MobclickAgent.onEventObject(mActivity, "activity_apply_action", map);
                // Request body: activityId is adId, while mobileSystem and isJoin are both fixed
                // at 1.
                HashMap<String, Object> params = new HashMap<>();
                params.put("activityId", adId);
                params.put("mobileSystem", 1);
                params.put("isJoin", 1);//已经参加
                activityJoinResultPresenter.postRecordActivityJoin(params);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity tears down. It was created in initView, so it
        // is set once onCreate has run.
        activityJoinResultPresenter.onDestory();
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onError(String s) {
        // Every failure shows the same generic toast; the error text s is not displayed.
        UIHelper.cancelDialogForLoading();
        ToastUtils.showShort("报名失败，请稍后重试");
    }

    @Override
    public void onSuccess(BaseBean bean) {
        UIHelper.cancelDialogForLoading();
        // Only code "1" counts as success. The ad is then flagged never to show again, and this
        // screen closes; any other reply shows the server's message.
        if (bean != null && "1".equals(bean.getCode())) {
            AppConfig.setNevelShowAdverViewById(true, AdLauchNewActivity.adId);
            ToastUtils.showShort("恭喜您报名成功");
            startActivity(new Intent(mActivity, AdJoinSucessActivity.class));
            finish();
        } else {
            // Falls back to the generic text when bean is null or its msg is empty. For example,
            // code "0" with msg "full" shows "full", while code "0" with an empty msg shows the
            // fallback.
            ToastUtils.showShort(bean != null && !TextUtils.isEmpty(bean.getMsg()) ? bean.getMsg() : "报名失败，请稍后重试");
        }
    }
}
