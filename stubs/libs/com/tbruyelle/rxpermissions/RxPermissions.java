// Stand-in for RxPermissions (com.tbruyelle.rxpermissions.RxPermissions): asks the activity for runtime permissions through a headless fragment and emits whether all were granted (RxJava 2).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {
    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * 订阅时检查权限：全部已授予则立即发出 true，否则向用户申请，按结果发出是否全部授予
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            // Below Android 6.0 the library reports every permission as granted without asking;
            // this stub still checks each one with checkSelfPermission.
            if (allGranted(permissions)) {
                emit(emitter, true);
                return;
            }
            activity.runOnUiThread(() -> permissionsFragment().request(permissions, granted -> emit(emitter, granted)));
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void emit(ObservableEmitter<Boolean> emitter, boolean granted) {
        if (!emitter.isDisposed()) {
            emitter.onNext(granted);
            emitter.onComplete();
        }
    }

    private PermissionsFragment permissionsFragment() {
        FragmentManager fm = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }

    interface Result {
        void onResult(boolean allGranted);
    }

    /**
     * 无界面的 Fragment，接收 onRequestPermissionsResult
     */
    public static class PermissionsFragment extends Fragment {
        private final SparseArray<Result> pending = new SparseArray<>();
        private int nextRequestCode = 1;

        void request(String[] permissions, Result result) {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, result);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, requestCode);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Result result = pending.get(requestCode);
            if (result == null) {
                return;
            }
            pending.remove(requestCode);
            boolean all = grantResults.length > 0;
            for (int grant : grantResults) {
                all &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onResult(all);
        }
    }
}
