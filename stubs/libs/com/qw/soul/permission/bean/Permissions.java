// Stand-in for SoulPermission (com.qw.soul.permission.bean.Permissions): the permissions of one check-and-request.
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] permissions;

    private Permissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static Permissions build(String... permissions) {
        return new Permissions(permissions);
    }

    public String[] getPermissionsString() {
        return permissions.clone();
    }
}
