/*
 * Lets the user switch one printer between remote printing and LAN printing and saves the choice
 * to the server. initView builds the top bar and wires the two radio buttons so they act as one
 * exclusive choice. It then preselects a mode from the "printType" extra and keeps the "printId"
 * extra for the request. The save button sends printer_id and default_mode (1 remote, 2 LAN)
 * through the presenter and posts a PrintModeEvent straight away. successPrintMmol reads the
 * server code: "1" updates the cached mode for the current printer, posts the event again and
 * closes the screen; the session-expiry codes clear the token and open LoginActivity; any other
 * code shows the server message.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.event.PrintModeEvent;
import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.PrintMmolBean;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrintMmolResultPresenter;
import com.elrivia.fuziprinter.http.retrofit.presenter.PostPrintMmolResultPresenterImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostPrintMmolResultView;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PrinterModelActivity extends BaseActivity implements View.OnClickListener, PostPrintMmolResultView {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvTitleRight;
    private RadioButton mRadioRemotePrint;
    private RadioButton mRadioLanPrint;
    private QMUIRoundButton mBtnDevicePriterModel;
    private String printerMode;
    private PostPrintMmolResultPresenter postPrintMmolResultPresenter;
    private int printId;
    private QMUITopBarLayout mTopBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printer_model);

        initView();
    }

    private void initView() {

        postPrintMmolResultPresenter = new PostPrintMmolResultPresenterImpl(this);

        mTopBar = findViewById(R.id.top_bar);
        mTopBar.updateBottomDivider(0, 0, 0, R.color.white);
        mTopBar.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray));

        QMUIQQFaceView title = mTopBar.setTitle("打印模式");
        title.setTextColor(ContextCompat.getColor(this, R.color.black));
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        mTopBar.addLeftImageButton(R.mipmap.icon_left, R.mipmap.icon_left)
                .setOnClickListener(v -> finish());

        mRadioRemotePrint = findViewById(R.id.radio_remote_print);
        mRadioRemotePrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only during a user touch, so setChecked calls made in code do
                // not update printerMode. That covers the preselection below and the clearing done
                // by the other button's listener, and it keeps the two listeners from re-entering
                // each other.
                if (!buttonView.isPressed()){
                    return;
                }
                if (isChecked){
                    printerMode = "远程打印";
                    // Unchecks the LAN button by hand so that only one mode shows as selected.
                    mRadioLanPrint.setChecked(false);
                }
            }
        });

        mRadioLanPrint = findViewById(R.id.radio_lan_print);
        mRadioLanPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()){
                    return;
                }
                if (isChecked){
                    printerMode = "局域网打印";
                    // Unchecks the remote button so that only one mode stays selected.
                    mRadioRemotePrint.setChecked(false);
                }
            }
        });


        // printType must be present, because contains on a null string throws. Any value that does
        // not contain the remote-print text selects LAN mode.
        String printType = getIntent().getStringExtra("printType");
        // Falls back to 0 when the caller passed no printer id.
        printId = getIntent().getIntExtra("printId",0);

        if (printType.contains("远程打印")){
            mRadioRemotePrint.setChecked(true);
            printerMode = "远程打印";
            mRadioLanPrint.setChecked(false);

        }else {
            mRadioLanPrint.setChecked(true);
            printerMode = "局域网打印";
            mRadioRemotePrint.setChecked(false);
        }



       mBtnDevicePriterModel = (QMUIRoundButton) findViewById(R.id.btn_device_priter_model);
        mBtnDevicePriterModel.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_device_priter_model:

                HashMap<String, Object> addPrintMap = new HashMap<>();
                addPrintMap.put("printer_id", printId);
                // default_mode comes from the radio state, not from printerMode. A checked remote
                // button sends 1; anything else sends 2.
                if (mRadioRemotePrint.isChecked()){
                    addPrintMap.put("default_mode",1);
                    EventBus.getDefault().post(new PrintModeEvent(1));
                }else {
                    addPrintMap.put("default_mode",2);
                    EventBus.getDefault().post(new PrintModeEvent(2));
                }
                // The result arrives in successPrintMmol or errorPrintMmol, and both dismiss the
                // shared loading dialog.
                postPrintMmolResultPresenter.postPrintMmolResule(AppConfig.getToken(), addPrintMap);

                break;

        }
    }

    @Override
    public void errorPrintMmol(String msg) {
        UIHelper.cancelDialogForLoading();
        Log.e("TAG", "打印模式设置失败：" + msg);
        showToast("设置失败");
    }

    @Override
    public void successPrintMmol(BaseBean baseBean) {
        UIHelper.cancelDialogForLoading();
        PrintMmolBean printer = (PrintMmolBean) baseBean;
        if (printer.getCode().equals("1")) {
            //打印模式设置成功
            Log.d("TAG", "打印模式设置成功");
            showToast("设置成功");
            // The locally cached mode changes only when this printer is the stored current
            // printer. For example, a stored id of 5, printId 5 and the remote button checked give
            // setPrinterModel(1); an edit to printer 7 leaves the cache alone.
            if (Integer.valueOf(AppConfig.getPrinterId()) == printId){
                if (printerMode.equals("远程打印")){
                    AppConfig.setPrinterModel(1);
                }else {
                    AppConfig.setPrinterModel(2);
                }
            }

            if (mRadioRemotePrint.isChecked()){
                EventBus.getDefault().post(new PrintModeEvent(1));
            }else {
                EventBus.getDefault().post(new PrintModeEvent(2));
            }

            finish();

        } else if (printer.getCode().equals("-201") || printer.getCode().equals("-202") || printer.getCode().equals("-203") || printer.getCode().equals("-230")) {
            //登录失效
            showToast("登录失效，请重新登陆");
            // The codes -201, -202, -203 and -230 mean the session has expired. The token is
            // cleared before LoginActivity opens, and this screen stays on the back stack.
            AppConfig.setToken("");
            Intent intent = new Intent(PrinterModelActivity.this, LoginActivity.class);
            startActivity(intent);
        } else {
            // An empty server message falls back to the generic failure text.
            if (TextUtils.isEmpty(printer.getMsg())) {
                Log.e("TAG", "打印模式设置失败");
                showToast("设置失败");
            } else {
                String msg = printer.getMsg();
                Log.e("TAG", "打印模式设置失败：" + msg);
                showToast(msg);
            }

        }
    }
}
