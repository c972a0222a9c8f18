// Stand-in for SoulPermission (com.qw.soul.permission.callbcak.CheckRequestPermissionsListener; the package is spelled so upstream).
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    /** 全部已授予 */
    void onAllPermissionOk(Permission[] allPermissions);

    /** refusedPermissions 为被拒绝的权限 */
    void onPermissionDenied(Permission[] refusedPermissions);
}
