package com.elrivia.fuziprinter.application;

import cn.wandersnail.ble.EasyBLE;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;

/**
 * The application Robolectric creates for each test in place of BaseContent (its "Test" prefix
 * convention). A test gets a new Application while statics live on in the JVM: EasyBLE's
 * singleton (with the observers of earlier tests' screens) and utilcode's application are made
 * anew with it, as in a new process.
 */
public class TestBaseContent extends BaseContent {
    @Override
    public void onCreate() {
        try {
            Field instance = EasyBLE.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Utils.init(this);
        super.onCreate();
    }
}
