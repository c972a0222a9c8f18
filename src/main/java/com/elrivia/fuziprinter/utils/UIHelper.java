/*
 * Shows and hides two full-screen, non-cancelable loading dialogs kept in static fields, both
 * built from the same layout and style. Each show call inflates the layout, sets the message,
 * closes the previous dialog of its kind and starts the indicator animation. The matching cancel
 * call closes that dialog and clears its field. Android requires these dialog and view calls to
 * run on the main thread, for example through ThreadUtil.runOnUIThread.
 */
package com.elrivia.fuziprinter.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.elrivia.fuziprinter.R;

public class UIHelper {
    static private Dialog mLoadingDialog = null;
    static private Dialog mBlueLoadingDialog = null;


    /**
     * 显示加载Dialog
     *
     * @param message 显示的文字
     */
    public static void showDialogForLoading(Context context, String message) {


        Log.e("UIHelper", "showLoading========");

        // The layout is inflated with a null parent, so the root's own layout parameters are not
        // used. The MATCH_PARENT parameters passed to setContentView size it instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loading_dialog, null);
        TextView id_tv_loading_dialog_text = view.findViewById(R.id.id_tv_loading_dialog_text);
        AVLoadingIndicatorView avLoadingIndicatorView = view.findViewById(R.id.AVLoadingIndicatorView);
        id_tv_loading_dialog_text.setText(message);


        // Each call closes any dialog still showing before storing the new one.
        cancelDialogForLoading();
        mLoadingDialog = new Dialog(context, R.style.loading_dialog_style);
        mLoadingDialog.setCancelable(false);// 不可以用“返回键”取消
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
        avLoadingIndicatorView.smoothToShow();

    }

    /**
     * 刷新加载Dialog的文字（Dialog未显示时不处理）
     */
    public static void refreshLoadingMsg(String message) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // The text view is looked up through this dialog's content view, so only the dialog
            // from showDialogForLoading is updated. The blue dialog's text cannot be changed here.
            TextView id_tv_loading_dialog_text = mLoadingDialog.findViewById(R.id.id_tv_loading_dialog_text);
            id_tv_loading_dialog_text.setText(message);
        }
    }

    /**
     * 隐藏加载Dialog
     */
    public static void cancelDialogForLoading() {

        Log.e("UIHelper", "cancelLoading========");
        // The field is cleared only while the dialog is showing. A dialog dismissed some other way
        // stays referenced until the next show call replaces it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


    /**
     * 显示第二个加载Dialog（context为空时不显示）
     *
     * @param message 显示的文字
     */
    public static void showBlueDialogForLoading(Context context, String message) {

        // A null context makes this call do nothing, whereas showDialogForLoading has no such
        // check.
        if (context != null) {
            Log.e("UIHelper", "showBlueLoading========：" + context);
            View view = LayoutInflater.from(context).inflate(R
                    .layout.layout_loading_dialog, null);
            TextView id_tv_loading_dialog_text = view.findViewById(R.id.id_tv_loading_dialog_text);
            AVLoadingIndicatorView avLoadingIndicatorView = view.findViewById(R.id.AVLoadingIndicatorView);

            id_tv_loading_dialog_text.setText(message);


            // Kept separate from mLoadingDialog, so both dialogs can be open and closed
            // independently. A blue dialog still showing is closed first.
            cancelBlueDialogForLoading();
            mBlueLoadingDialog = new Dialog(context, R.style.loading_dialog_style);
            mBlueLoadingDialog.setCancelable(false);// 不可以用“返回键”取消
            mBlueLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            mBlueLoadingDialog.show();
            avLoadingIndicatorView.smoothToShow();
        }


    }

    /**
     * 隐藏第二个加载Dialog
     */
    public static void cancelBlueDialogForLoading() {
        Log.e("UIHelper", "cancelBlueLoading========");
        if (mBlueLoadingDialog != null && mBlueLoadingDialog.isShowing()) {
            mBlueLoadingDialog.cancel();
            mBlueLoadingDialog = null;
        }
    }
}
