/*
 * Reports whether this device's Wi-Fi hotspot is on by calling WifiManager's isWifiApEnabled
 * through reflection. The manager is taken once, from the application context, in the constructor.
 */
package com.elrivia.fuziprinter.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * 本机 Wi-Fi 热点状态。
 */
public class WifiHostBiz {
    private final WifiManager wifiManager;

    public WifiHostBiz(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 热点是否已打开。WifiManager.isWifiApEnabled 是隐藏接口，用反射调用；调用失败按未打开处理。
     */
    public boolean isApOn() {
        if (wifiManager == null) {
            return false;
        }
        try {
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Throwable e) {
            return false;
        }
    }
}
