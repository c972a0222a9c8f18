/*
 * Lets the user pick a certificate type, choose one or two photos, send each photo through the
 * enhancement presenter, and turn the result into a print-ready PNG that opens in
 * PrintPreviewActivity. onClick sets needScalPic and the image limit, selectImage asks for
 * permissions and opens the picker, and onActivityResult posts one request per chosen image. The
 * presenter answers through successPostPicEchangeRegister or errorPostPicEchangeRegister.
 * needScalPic, userSelectPicNum and firstMap are shared across these steps, so a two-image
 * selection is merged only after both responses have come back.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseActivity;
import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.base.IActivity;
import com.elrivia.fuziprinter.http.retrofit.bean.EchangeImageBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPicEchangePresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPicEchangePresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostPicEchangeView;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.Constant;
import com.elrivia.fuziprinter.utils.GlideEngine;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 证件打印页面
 */
public class CertificatesPrintActivity extends BaseActivity implements IActivity, PostPicEchangeView {

    @BindView(R.id.certificates_print_top_bar)
    QMUITopBarLayout mTopBar;
    private RxPermissions permissions;
    /**
     * Request code given to forResult and matched in onActivityResult to recognise the picker's
     * answer.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Set in onClick before the picker opens, and read in the success callback to decide whether
     * to scale to 673x425.
     */
    private boolean needScalPic = false;//是否需要缩放图片
    private PostPicEchangePresenter postPicEchangePresenter; //图片增强
    /**
     * Set to the selection size in onActivityResult; a value above 1 makes the success callback
     * wait for a second image and merge the two.
     */
    private int userSelectPicNum = 1;//用户选择图片的数量
    /**
     * Holds the first enhanced bitmap of a two-image selection until the second arrives; it is
     * cleared before each pick and each result so an old bitmap is never merged.
     */
    private Bitmap firstMap;//合并图片的第一张图片

    @Override
    public int layoutId() {
        return R.layout.activity_certificates_print;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // Binding must happen before initView, which uses mTopBar; in the other order mTopBar
        // would still be null.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        permissions = new RxPermissions(this);
        postPicEchangePresenter = new PostPicEchangePresenterImpl(this);

        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        QMUIQQFaceView mTitle = mTopBar.setTitle("证件打印");
        mTitle.setTextColor(ContextCompat.getColor(this, R.color.black));
        mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left).setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.certificates_print_identity, R.id.certificates_print_household, R.id.certificates_print_bank_card
            , R.id.certificates_print_social_security, R.id.certificates_print_business, R.id.certificates_print_passport,
            R.id.certificates_print_driver, R.id.certificates_print_driving})
    public void onClick(View v) {
        // For example, a tap on the bank card entry sets needScalPic to true and allows up to two
        // images, while the passport entry allows one image and keeps its enhanced size.
        switch (v.getId()) {
            //身份证/银行卡/社保卡/驾驶证/行驶证打印
            case R.id.certificates_print_identity:
            case R.id.certificates_print_bank_card:
            case R.id.certificates_print_social_security:
            case R.id.certificates_print_driver:
            case R.id.certificates_print_driving:
                needScalPic = true;
                selectImage(2);
                break;
            //户口本/营业执照/护照打印
            case R.id.certificates_print_household:
            case R.id.certificates_print_business:
            case R.id.certificates_print_passport:
                needScalPic = false;
                selectImage(1);
                break;
        }
    }


    //    选择图片事件
    private void selectImage(int image) {
        // RxPermissions emits one boolean that is true only when all three permissions are
        // granted; otherwise the user only sees a toast and the picker is not opened.
        permissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(isGuest -> {
            if (isGuest) {
                firstMap = null;
                // The picker result arrives in onActivityResult under REQUEST_TAKE_PHOTO, and the
                // limit passed in as image caps the selection at one or two.
                PictureSelector.create(CertificatesPrintActivity.this)
                        .openGallery(1)// 只选择图片
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .selectionMode(2)// 多选
                        .isPageStrategy(false)//分页模式
                        .isSingleDirectReturn(true)//单选模式下是否直接返回
                        .isCamera(true)//是否显示拍照按钮
                        .isZoomAnim(false)//图片列表点击 缩放效果
                        .maxSelectNum(image)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .previewImage(true)// 是否可预览图片
                        .isCompress(true)// 是否压缩
                        .compressFocusAlpha(false)//压缩时是否保留透明通道
                        .minimumCompressSize(5 * 1024)// 小于5kb的图片不压缩
                        .compressQuality(90)
                        .forResult(REQUEST_TAKE_PHOTO);// 结果回调onActivityResult code
            } else {
                ToastUtils.showShort("请同意权限申请");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            //获取到之后将图片上传
            userSelectPicNum = selectList.size();
            firstMap = null;
            if (selectList.size() > 0) {
                // The loading dialog stays open until the error callback, the final success
                // callback, or a failure below cancels it.
                UIHelper.showDialogForLoading(mActivity, "处理中...");
                for (LocalMedia media : selectList) {
                    String picAddress = "";
                    if (media.isCompressed()) { //如果已压缩
                        picAddress = media.getPath();
                        Log.d(TAG, "图片路径：" + picAddress);
                        //压缩图片地址
                        picAddress = media.getCompressPath();
                        Log.d(TAG, "压缩图片路径：" + picAddress);
                    } else {
                        picAddress = media.getPath();
                        Log.d(TAG, "图片路径：" + picAddress);
                    }

                    byte[] bytebit = BitmapUtil.getByteBitmap(picAddress);
                    if (bytebit != null && bytebit.length > 0) {
                        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), bytebit);
                        // Each image goes out as its own request, with its local path passed
                        // alongside the image body.
                        postPicEchangePresenter.PostPicEchangeResult(picAddress, "https://api.textin.com/ai/service/v1/crop_enhance_image?enhance_mode=2&correct_direction=1&jpeg_quality=100", fileBody);
                    } else {
                        Log.i(TAG, "当前地址未获取到图片信息");
                        ToastUtils.showShort("请您重新选择图片");
                        UIHelper.cancelDialogForLoading();
                        // Returning here stops the loop, so later images are not sent, although
                        // requests already sent for earlier images can still reach the callbacks.
                        return;
                    }
                }
            } else {
                ToastUtils.showShort("未选择图片");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void errorPostPicEchangeRegister(String error) {
        // A failed request dismisses the dialog and shows the error text it received.
        UIHelper.cancelDialogForLoading();
        ToastUtil.showShortToast(mActivity, error);
        Log.d(TAG, "图片增强失败;");
    }

    @Override
    public void successPostPicEchangeRegister(BaseBean baseBean) {
        try {
            // A bean of another type throws ClassCastException, which the catch below turns into
            // the retry toast.
            EchangeImageBean echangeImageBean = (EchangeImageBean) baseBean;
            Log.d(TAG, "图片增强 " + echangeImageBean.getOldFilePath() + " 成功完成; ");
            List<EchangeImageBean.ResultDTO.ImageListDTO> imageNewPath = echangeImageBean.getResult().getImage_list();
            //将返回的数据转换为Bitmap
            Bitmap bitmap = BitmapUtil.base64ToBitmap(imageNewPath.get(0).getImage());
            //若需要缩放，则按照期望的宽高缩放
            if (needScalPic) {
                // Scaled to a fixed 673 by 425 pixels for the entries that set needScalPic.
                bitmap = BitmapUtil.scaleBitmap(bitmap, 673, 425);
            }
            //若用户选择了多张图片，则需要合并
            if (userSelectPicNum > 1) {
                // With two images, the first successful response is stored and the method returns
                // with the dialog still open. The second response is merged with it, firstMap
                // first, so the order follows the order in which responses arrive, not the order
                // of selection.
                if (firstMap == null) {
                    firstMap = bitmap;
                    return;
                }else {
                    bitmap = BitmapUtil.mergeBitmap(firstMap, bitmap);
                }
            }

            //调整为打印比例 本地只存一张图片
            Bitmap printBitMap = BitmapUtil.imgPrint(bitmap);
            // The current time in milliseconds gives each saved PNG a time-based name under
            // Constant.PATH_LIB_PATH.
            String filePath = Constant.PATH_LIB_PATH + "certificates_" + TimeUtils.getNowMills() + ".png";
            boolean isSaveSuccess = ImageUtils.save(printBitMap, filePath, Bitmap.CompressFormat.PNG);
            if (!isSaveSuccess) {
                UIHelper.cancelDialogForLoading();
                ToastUtils.showShort("处理图片失败，请您稍后重试");
                return;
            }
            //处理完毕 跳转界面
            Intent intent = new Intent(mActivity, PrintPreviewActivity.class);
            intent.putExtra("userFileType", 2);
            intent.putExtra("resCatName", "证件照");
            intent.putExtra("resCatId", 1);
            intent.putExtra("type", 2);
            intent.putExtra("fileAddress", filePath);
            intent.putExtra("fileType", 1);
            intent.putExtra("isCollect", false);
            startActivity(intent);
            UIHelper.cancelDialogForLoading();
        } catch (Exception e) {
            // Any exception dismisses the dialog, is logged, and the user is asked to retry.
            UIHelper.cancelDialogForLoading();
            ToastUtils.showShort("处理图片失败，请您稍后重试");
            Log.d(TAG, "图片增强失败;e == " + e.getMessage());
        }
    }
}
