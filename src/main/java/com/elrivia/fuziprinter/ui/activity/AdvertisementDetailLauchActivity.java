/*
 * Shows one advertisement picture full screen. onCreate binds the views, then initView reads the
 * "picContent" extra, appends it to ApiUrl.BASE_PIC_URL and has Glide fetch it, keeping both
 * original and transformed data in the disk cache. When the drawable arrives it is turned into a
 * bitmap, and MediaUtils.isLongImg decides which of the two bound views shows it while the other
 * is hidden. Tapping the back image ends the activity.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.utils.BitmapUtil;

public class AdvertisementDetailLauchActivity extends BaseActivity implements IActivity {

    @BindView(R.id.activity_ad_detail_lauch_ig)
    ImageView normalIg;
    @BindView(R.id.activity_ad_detail_lauch_longImg)
    SubsamplingScaleImageView longImageView;

    /**
     * Picture path relative to ApiUrl.BASE_PIC_URL, filled from the launching intent in initView.
     */
    private String picContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding has to happen before initView, because initView and the Glide callback use
        // normalIg and longImageView, which are null until bound.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_advertisement_detail_lauch;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            picContent = getIntent().getStringExtra("picContent");
        }
        // The long-image view is configured before the load starts, so its settings are already in
        // place whenever the bitmap is handed to it.
        setLongPicConfig();
        Glide.with(mActivity).load(ApiUrl.BASE_PIC_URL + picContent)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        Bitmap bitmap = ImageUtils.drawable2Bitmap(resource);
                        // If the drawable cannot be turned into a bitmap, nothing is shown and
                        // both views keep the visibility they had in the layout.
                        if (bitmap == null) {
                            return;
                        }
                        // Long images go to the subsampling view, others to the plain ImageView
                        boolean isLongImg = MediaUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight());
                        normalIg.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
                        longImageView.setVisibility(isLongImg ? View.VISIBLE : View.GONE);

                        if (isLongImg) {
                            // The bitmap is given as a cached source with an explicit starting
                            // state of scale 0, center point (0,0) and orientation 0, instead of
                            // letting the view pick its own start position.
                            longImageView.setImage(ImageSource.cachedBitmap(bitmap),
                                    new ImageViewState(0, new PointF(0, 0), 0));
                        } else {
                            normalIg.setImageBitmap(BitmapUtil.autoBitmapToScreenWith(bitmap));
                        }
                    }

                    // Nothing happens when the load is cleared, so whichever view was filled keeps
                    // its bitmap.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * Quick scale and zoom are both switched off, so the double-tap duration and zoom focus set
     * here only take effect if zooming is turned back on. Center-crop as the minimum scale type
     * makes the picture fill the view.
     */
    private void setLongPicConfig() {
        longImageView.setQuickScaleEnabled(false);//快速放大开关
        longImageView.setZoomEnabled(false);//双击放大缩小
        longImageView.setDoubleTapZoomDuration(100);//双击缩放时间
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);//图片对齐方式
        longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.activity_ad_detail_lauch_back_ig)
    public void onClick(View view) {
        // Only the back image is wired to this method, so each click that arrives here finishes
        // the activity.
        if (view.getId() == R.id.activity_ad_detail_lauch_back_ig) {
            this.finish();
        }
    }
}
