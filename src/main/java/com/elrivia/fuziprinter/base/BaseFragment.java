/*
 * Base fragment that keeps the host activity and context from onAttach. It routes toast requests
 * through a main-looper Handler, so showToastMsg and showLongToastMsg can be called from any
 * thread. Each request becomes a Message whose what code picks the style: 1 shows a short toast
 * and 2 a long, centred one. Code 0 cancels the loading dialog, although neither method here sends
 * it.
 */
package com.elrivia.fuziprinter.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.elrivia.fuziprinter.utils.ToastUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

/**
 * fragment基类
 */

public class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();
    public Context mContext;
    public Activity mActivity;

    @Override
    public void onAttach(Context context) {
        mActivity = getActivity();
        mContext = context;
        super.onAttach(context);
    }

    public void showToastMsg(String msg) {
        Message message = new Message();
        message.what = 1;
        message.obj = msg;
        baseHandler.sendMessage(message);
    }

    public void showLongToastMsg(String msg) {
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        baseHandler.sendMessage(message);
    }

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread whatever thread sent
     * the message.
     */
    Handler baseHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    UIHelper.cancelDialogForLoading();
                    break;
                case 1:
                    try {
                        // mActivity is null before onAttach. Any exception, such as a failed cast
                        // of msg.obj, is caught and only printed.
                        ToastUtil.showShortToast(mActivity, (String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        ToastUtil.showLongToastCenter(mActivity, (String) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
