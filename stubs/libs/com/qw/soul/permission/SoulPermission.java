// Stand-in for SoulPermission (com.qw.soul.permission.SoulPermission): checks permissions and requests the missing
// ones from the top activity through a headless fragment, then calls onAllPermissionOk or onPermissionDenied.
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {
    private static final String TAG = "SoulPermission";
    private static final SoulPermission INSTANCE = new SoulPermission();

    private final Handler main = new Handler(Looper.getMainLooper());

    private SoulPermission() {
    }

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    /**
     * 已全部授予则直接 onAllPermissionOk；否则向栈顶 Activity 申请未授予的，结果全部授予回调 onAllPermissionOk，
     * 否则以被拒绝的权限回调 onPermissionDenied。回调在主线程。
     */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        runOnMain(() -> {
            String[] names = permissions.getPermissionsString();
            List<String> missing = new ArrayList<>();
            for (String name : names) {
                if (ContextCompat.checkSelfPermission(Utils.getApp(), name) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                listener.onAllPermissionOk(toPermissions(names, true));
                return;
            }
            String[] requested = missing.toArray(new String[0]);
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                listener.onPermissionDenied(toPermissions(requested, false));
                return;
            }
            permissionsFragment(activity).request(requested, grantResults -> {
                List<String> refused = new ArrayList<>();
                for (int i = 0; i < requested.length; i++) {
                    if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        refused.add(requested[i]);
                    }
                }
                if (refused.isEmpty()) {
                    listener.onAllPermissionOk(toPermissions(names, true));
                } else {
                    listener.onPermissionDenied(toPermissions(refused.toArray(new String[0]), false));
                }
            });
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    private static Permission[] toPermissions(String[] names, boolean granted) {
        Permission[] result = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            // Each entry keeps only the permission name and a granted flag, so callers get no
            // rationale flag here, unlike the library's Permission, which also reports
            // shouldRationale for a refused permission.
            result[i] = new Permission(names[i], granted);
        }
        return result;
    }

    private static PermissionsFragment permissionsFragment(Activity activity) {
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
        void onResult(int[] grantResults);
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
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Result result = pending.get(requestCode);
            if (result != null) {
                pending.remove(requestCode);
                result.onResult(grantResults);
            }
        }
    }
}
