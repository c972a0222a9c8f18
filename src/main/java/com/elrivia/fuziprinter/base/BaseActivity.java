/*
 * Base for screens. onCreate makes the status bar translucent with light-mode icons and stores the
 * activity as mContext and mActivity before the superclass runs. Subclasses get showToast, which
 * posts to the UI thread and uses the application context from BaseContent, and showPayTypeDialog,
 * which builds a bottom-sheet payment dialog from a one-entry list. The dialog is kept in a field
 * so onDestroy can dismiss it, after first cancelling any loading dialog from UIHelper.
 */
package com.elrivia.fuziprinter.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.http.retrofit.bean.PayTypeBean;
import com.elrivia.fuziprinter.ui.dialog.PayTypeDialog;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public Activity mActivity;
    public PayTypeDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mContext = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Resets the window background to plain white on every focus change, whether focus is
        // gained or lost.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }


    public void showToast(String message) {
        runOnUiThread(()->{
            ToastUtil.showShortToast(BaseContent.getContext(),message);
        });

    }


    public void showPayTypeDialog(String title, PayTypeDialog.onPayTypeClickListener listener){
        // Each call builds a new dialog and overwrites the field, so onDestroy only dismisses the
        // most recent one.
        dialog = PayTypeDialog.newInstance(title, setPayTypeList());
        dialog.setShowBottom(true).show(getSupportFragmentManager());
        dialog.setClickListener(listener);
    }

    private List<PayTypeBean> setPayTypeList() {
        List<PayTypeBean> payTypeList = new ArrayList<>();
        // The list has a single entry, marked as selected, with code 1 and pay type WXPay.
        PayTypeBean bean2 = new PayTypeBean(R.mipmap.wx_pay_icon,"微信支付",1);
        bean2.setPayType("WXPay");
        bean2.setSelected(true);
        payTypeList.add(bean2);
        return payTypeList;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        UIHelper.cancelDialogForLoading();
        // dialog is null until showPayTypeDialog has run at least once.
        if(dialog!=null){
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
