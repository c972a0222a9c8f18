package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.ui.cropimg.view.CropImageView;
import com.elrivia.fuziprinter.utils.BitmapUtil;
import com.elrivia.fuziprinter.utils.Constant;

/**
 * Shows the image file given as "path" in a crop view. Confirming saves the crop under
 * Constant.PATH_CUT_PATH and returns its path as "path" with RESULT_OK.
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {


    private CropImageView mCropImage;
    private ImageView mIvCropConfig;
    private TextView mTvCropCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initView();
    }

    private void initView() {
        mCropImage = findViewById(R.id.crop_image);
        mCropImage.setImageBitmap(BitmapUtil.getDiskBitmap(getIntent().getStringExtra("path")));


        mIvCropConfig = findViewById(R.id.iv_crop_config);
        mIvCropConfig.setOnClickListener(this);

        mTvCropCancel = findViewById(R.id.tv_crop_cancel);
        mTvCropCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_crop_config:
                // The crop is saved as a new file and handed back; a failed save returns nothing.
                Bitmap croppedImage = mCropImage.getCroppedImage();
                String name = System.currentTimeMillis() + ".jpg";
                if (BitmapUtil.saveImgToDisk(name, croppedImage)) {
                    setResult(RESULT_OK, new Intent().putExtra("path", Constant.PATH_CUT_PATH + name));
                }
                finish();

                break;
            case R.id.tv_crop_cancel:
                finish();
                break;
        }
    }
}
