/*
 * Screen for setting up a printer's network, with two tabs that swap a WifiFragment and a
 * HotspotFragment in one container. The "type" intent extra picks the flow. With 1, the presenter
 * asks the server for the printer's background image by serial number. With any other value, the
 * image and an id are read from the intent. The image is shown in mIvBluetooth and posted as a
 * sticky PrinterBgEvent, and a sticky ConnectTypeEvent carries type, serial and id so fragments
 * created later can read them. Tab state lives in rlId and lastfragment, which onClick and
 * switchFragment keep in step.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.event.ConnectTypeEvent;
import com.elrivia.fuziprinter.event.PrinterBgEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrinterBgBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterBgResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrinterBgResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrinterBgResultView;
import com.elrivia.fuziprinter.ui.fragment.HotspotFragment;
import com.elrivia.fuziprinter.ui.fragment.WifiFragment;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加设备
 */
public class AddDeviceActivity extends BaseActivity implements View.OnClickListener, PostPrinterBgResultView {

    private RelativeLayout mRlHotspot;
    private RelativeLayout mRlWifi;
    /**
     * Static, so it is shared by every instance; 1 means the wifi tab is selected and 2 the
     * hotspot tab.
     */
    private static int rlId;
    private FrameLayout mFrameLayout;
    /**
     * Index 0 is the wifi fragment and index 1 the hotspot fragment; lastfragment and
     * switchFragment index into this array.
     */
    private Fragment [] fragments;
    private WifiFragment wifiFragment;
    private HotspotFragment hotspotFragment;
    /**
     * Index of the fragment now shown; it starts at 0 to match the initial transaction that shows
     * the wifi fragment.
     */
    private int lastfragment = 0;
    private static String TAG=AddDeviceActivity.class.getSimpleName();
    private int type;
    private TextView mTvBluetoothState;
    private ImageView mIvBluetooth;
    /**
     * Set only by successPrinterBg; the re-configuration branch uses a local variable of the same
     * name instead.
     */
    private String image;
    private PostPrinterBgResultPresenter postPrinterBgResultPresenter;
    private QMUITopBarLayout mTopBar;
    private String serialNum;
    /**
     * Stays 0 in the first-connection flow, because only the other branch reads the "id" extra.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        initView();
    }

    private void initView() {

        // Reset because the static value may still be 2 from an earlier instance; then a tap on
        // the hotspot tab would find rlId == 2 and do nothing, so the hotspot fragment could never
        // be shown.
        rlId = 1;

        mTvBluetoothState = (TextView) findViewById(R.id.tv_bluetooth_state);
        mIvBluetooth = (ImageView) findViewById(R.id.iv_bluetooth);

        //头部
        mRlWifi = (RelativeLayout) findViewById(R.id.rl_wifi);
        mRlHotspot = (RelativeLayout) findViewById(R.id.rl_hotspot);

        //碎片展示
        mFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);

        mRlWifi.setOnClickListener(this);
        mRlHotspot.setOnClickListener(this);
        //wifi热点界面变化
        updateStyle(new float[]{20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f},
                Color.WHITE, mRlWifi);

        wifiFragment = new WifiFragment();
        hotspotFragment =new HotspotFragment();

        fragments = new Fragment[]{wifiFragment,hotspotFragment};

        // Only the wifi fragment is attached here; the hotspot fragment is added on the first
        // switch to it, through the isAdded check in switchFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout,wifiFragment)
                .show(wifiFragment)
                .commit();

        mTopBar=findViewById(R.id.top_bar);
        //修改底部边线颜色
        mTopBar.updateBottomDivider(0,0,0,R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this,R.color.light_gray));
        mTopBar.addLeftImageButton(R.mipmap.icon_left,R.mipmap.icon_left).setOnClickListener(view -> finish());


        QMUIQQFaceView qmuiQQFaceView;

        // A missing extra defaults to 1, which selects the first-connection flow.
        type = getIntent().getIntExtra("type", 1);

        //type=1 首次连接 =2 重新配网
        if(type==1){
            qmuiQQFaceView=mTopBar.setTitle("添加设备");

            serialNum = getIntent().getStringExtra("serialNum");

            // The presenter answers through successPrinterBg or errorPrinterBg, and both dismiss
            // the loading dialog opened just below.
            postPrinterBgResultPresenter=new PostPrinterBgResultPresenterImpl(this);
            HashMap<String, Object> hashMap=new HashMap<>();
            hashMap.put("serial",serialNum);
            postPrinterBgResultPresenter.postPrinterBgResule(AppConfig.getToken(),hashMap);
            UIHelper.showDialogForLoading(this, "请稍等···");

        }else{
            serialNum = getIntent().getStringExtra("serialNum");
            // Defaults to 0 when the extra is absent.
            id=getIntent().getIntExtra("id",0);
            qmuiQQFaceView=mTopBar.setTitle("重新配网");
            String image = getIntent().getStringExtra("image");


            Log.e(TAG,"重新配网的图片地址："+image);

            Glide.with(this)
                    .load(image)
                    .error(R.mipmap.printer)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mIvBluetooth);

            // Posted sticky so fragments that subscribe after this point still receive the latest
            // image.
            EventBus.getDefault().postSticky(new PrinterBgEvent(image));
        }

        //type 1 首次连接      2 重新配网
        EventBus.getDefault().postSticky(new ConnectTypeEvent(type,serialNum,id));

        // Both branches assign qmuiQQFaceView, so it is always set before it is styled here.
        qmuiQQFaceView.setTextColor(ContextCompat.getColor(this, R.color.black));
        qmuiQQFaceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rl_wifi) {

                //检测是否在碎片上
                if (rlId != 1) {
                    // The selected tab gets a white background with rounded top corners, and the
                    // other tab is repainted light gray.
                    updateStyle(new float[]{20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f},
                            Color.WHITE, mRlWifi);

                    updateStyle(new float[]{0f, 0f, 0f, 0f, -20f, -20f, -20f, -20f},
                            getResources().getColor(R.color.light_gray1), mRlHotspot);
                    rlId = 1;

                    // The fragment is switched only if a different one is showing, and
                    // lastfragment is updated after the call so that hide() gets the previous
                    // index.
                    if(lastfragment != 0){
                        switchFragment(lastfragment,0);
                        lastfragment=0;
                    }
                }
        } else if (viewId == R.id.rl_hotspot) {
                //检测是否在碎片上
                if (rlId != 2) {

                    updateStyle(new float[]{0f, 0f, 0f, 0f, -20f, -20f, -20f, -20f},
                            getResources().getColor(R.color.light_gray1), mRlWifi);
                    updateStyle(new float[]{20f, 20f, 20f, 20f, 0f, 0f, 0f, 0f},
                            Color.WHITE, mRlHotspot);
                    rlId = 2;

                    if(lastfragment != 1){
                        switchFragment(lastfragment,1);
                        lastfragment=1;
                    }
                }
        }
    }


    /**
     * Hides the previous fragment and shows the target, adding it on first use, so both fragments
     * keep their views and state across tab switches. commitAllowingStateLoss does not throw if
     * called after the activity's state is saved. The lastfragment parameter shadows the field,
     * which the caller updates.
     */
    private void switchFragment(int lastfragment,int index){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastfragment]);
        //判断当前碎片是否被加载过
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.frameLayout,fragments[index]);
        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    //界面效果修改方法
    private void updateStyle(float[] arr, int color, RelativeLayout rlName) {
        // The outer radii are eight values, as x/y pairs for the top-left, top-right, bottom-right
        // and bottom-left corners. For example, {20,20,20,20,0,0,0,0} rounds the top two corners
        // by 20 px and leaves the bottom square. A null inset means the shape is filled solid.
        RoundRectShape roundRectShape = new RoundRectShape(arr, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // A new drawable is built on each call and replaces the previous background.
        rlName.setBackgroundDrawable(shapeDrawable);
    }

    @Override
    public void errorPrinterBg(String msg) {
        // On failure the dialog is closed and the error logged; the image view keeps whatever it
        // showed before.
        UIHelper.cancelDialogForLoading();
        Log.e(TAG,"添加设备获取打印机背景图片失败");
    }

    @Override
    public void successPrinterBg(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();

        // The cast needs the presenter to deliver a PrinterBgBean; any other subtype would throw
        // ClassCastException.
        PrinterBgBean printerBgBean= (PrinterBgBean) baseBean;

        // Result codes are compared as strings, and "1" means success.
        if(printerBgBean.getCode().equals("1")){

            Log.e(TAG,"获取打印机背景图片成功:"+printerBgBean.getData().getImage());
            image = printerBgBean.getData().getImage();

            Glide.with(this)
                    .load(image)
                    .error(R.mipmap.devices_bj)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mIvBluetooth);

            EventBus.getDefault().postSticky(new PrinterBgEvent(image));

        }else if(printerBgBean.getCode().equals("-201") ||
                printerBgBean.getCode().equals("-202") ||
                printerBgBean.getCode().equals("-203") ||
                printerBgBean.getCode().equals("-230")){
            // These four codes are treated as an expired login: the stored token is cleared and
            // the login screen is started, while this activity stays open beneath it.
            showToast("登录失效，请重新登陆");
            AppConfig.setToken("");
            startActivity(new Intent(this,LoginActivity.class));

        }else{
            // Any other code is only logged, and the image view is left unchanged.
            String msg= printerBgBean.getMsg();
            Log.e(TAG,"获取打印机背景图片失败："+msg);

        }
    }


    @Override
    protected void onDestroy() {
        // Only the sticky PrinterBgEvent is removed here, so a later screen does not receive this
        // printer's image; the sticky ConnectTypeEvent is not removed in this method.
        EventBus.getDefault().removeStickyEvent(PrinterBgEvent.class);
        super.onDestroy();
    }
}
