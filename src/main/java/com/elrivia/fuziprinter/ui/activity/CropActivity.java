package com.elrivia.fuziprinter.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.ui.cropimg.view.CropImageView;

/**
 * Shows a fixed drawable in a crop view and lets the user crop it in place.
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
        mCropImage.setImageResource(R.drawable.a);


        mIvCropConfig = findViewById(R.id.iv_crop_config);
        mIvCropConfig.setOnClickListener(this);

        mTvCropCancel = findViewById(R.id.tv_crop_cancel);
        mTvCropCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_crop_config:
                // The cropped bitmap replaces the displayed image, so each further confirm crops
                // the previous result again.
                Bitmap croppedImage = mCropImage.getCroppedImage();
                mCropImage.setImageBitmap(croppedImage);


                break;
            case R.id.tv_crop_cancel:
                finish();
                break;
        }
    }
}
