/*
 * Common base for the app's activities: it makes the status bar translucent and light, registers
 * each instance with AppManager on create and removes it on destroy, and scales resource density
 * to an 896 design size. It also offers a toast helper that can be called from any thread.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.manager.AppManager;
import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import me.jessyan.autosize.AutoSizeCompat;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status-bar setup and AppManager registration run before super.onCreate; onDestroy undoes
        // the registration through finishActivity.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The window background is reset to white on every focus change, whether focus is gained
        // or lost.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    //按896的设计尺寸适配屏幕密度
    @Override
    public Resources getResources() {
        // Passing false bases the 896 design size on screen height rather than width; conversion
        // runs on every call, so the density stays adapted whenever resources are read.
        AutoSizeCompat.autoConvertDensity(super.getResources(),
                896f, false);
        return super.getResources();
    }

    /**
     * 展示吐司
     * @param message 内容
     */
    public void showToast(final String message) {
        // Posting through runOnUiThread lets background callbacks call this, and the application
        // context from BaseContent keeps the toast from depending on this activity's window.
        runOnUiThread(() -> ToastUtil.showShortToast(BaseContent.getContext(), message));
    }



    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //关闭dialog
        UIHelper.cancelDialogForLoading();
        // The loading dialog is cancelled first so it does not outlive this window, and then the
        // activity is removed from AppManager.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
