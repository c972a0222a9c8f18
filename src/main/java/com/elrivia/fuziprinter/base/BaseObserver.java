/*
 * RxJava observer that treats each emission as a BaseBean and sorts it by code into onSuccess,
 * onFailure or a forced logout. onNext first queues cancelling the loading dialog on the UI
 * thread, then checks the code. Codes -201, -202, -203 and -230 clear the stored user info and
 * restart LoginActivity in a fresh task without calling either callback. Codes 1, 200, 0, -1, -2
 * and -3 go to onSuccess; any other code goes to onFailure with the server msg, or a generic retry
 * message when msg is empty.
 */
package com.elrivia.fuziprinter.base;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.elrivia.fuziprinter.ui.activity.LoginActivity;
import com.elrivia.fuziprinter.utils.AppConfig;
import com.elrivia.fuziprinter.utils.ThreadUtil;
import com.elrivia.fuziprinter.utils.UIHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onNext(T value) {
        ThreadUtil.runOnUIThread(() -> {
            UIHelper.cancelDialogForLoading();
        });
        // A null emission fails straight away, before any cast is attempted.
        if (null == value) {
            onFailure("暂未获取到数据,请稍后重试");
            return;
        }
        try {
            // T must be a BaseBean subtype; any other type throws ClassCastException here, which
            // the catch below turns into onFailure.
            BaseBean baseResult = (BaseBean) value;
            if (baseResult != null) {
                // A null code makes getCode().equals throw a NullPointerException, which also ends
                // in onFailure.
                if (baseResult.getCode().equals("-201") || baseResult.getCode().equals("-202") || baseResult.getCode().equals("-203") || baseResult.getCode().equals("-230")) {
                    ToastUtils.showShort("登录失效，请重新登陆");
                    AppConfig.clearUserInfo();
                    Intent intent = new Intent(Utils.getApp(), LoginActivity.class);
                    // NEW_TASK is needed because the intent is built on the application context.
                    // CLEAR_TASK drops the existing back stack, so the user cannot go back to
                    // screens behind the login screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ActivityUtils.startActivity(intent);
                } else {
                    // The negative codes -1 to -3 also count as success, so a subclass must check
                    // getCode itself to tell them apart from 0, 1 or 200.
                    if (baseResult.getCode().equals("1") || baseResult.getCode().equals("200") ||baseResult.getCode().equals("0")|| baseResult.getCode().equals("-1")||baseResult.getCode().equals("-2")|| baseResult.getCode().equals("-3")) {
                        onSuccess(value);
                    } else {
                        Log.e("okhttp", "暂未获取到数据,请稍后重试" + GsonUtils.toJson(baseResult));
                        onFailure(TextUtils.isEmpty(baseResult.getMsg()) ? "暂未获取到数据,请稍后重试" : baseResult.getMsg());
                    }
                }
            } else {
                Log.e("okhttp", "baseResult == null,没解析出来");
                onFailure("暂未获取到数据,请稍后重试");
            }
        } catch (Exception e) {
            Log.e("okhttp", e.toString());
            onFailure("暂未获取到数据,请稍后重试");
        }

    }

    @Override
    public void onError(Throwable e) {
        // Network and parse errors reach callers only as the generic message; the real cause goes
        // only to the log.
        Log.e("okhttp", e.toString());
        onFailure("暂未获取到数据,请稍后重试");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public abstract void onSubscribe(Disposable d);

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);
}
