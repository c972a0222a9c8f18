/*
 * Static accessors that keep printer connection details, the signed-in user's profile, livestream
 * settings, ad state and app-wide config in key-value storage through SharedPreferencesUtil. Each
 * setter writes one fixed or computed key and the matching getter reads the same key back. The
 * class holds no fields, so every call goes straight to storage. clearPrintData and clearUserInfo
 * reset groups of keys together. Several keys are built from getMobile() at call time, so they
 * resolve to whichever mobile is stored when the call runs.
 */
package com.elrivia.fuziprinter.utils;

import android.content.Context;

import com.elrivia.fuziprinter.application.BaseContent;

public class AppConfig {
    //清除打印配置
    public static void clearPrintData() {
        AppConfig.setPrinterId("");
        AppConfig.setPrinterName("");
        AppConfig.setPrinterMacId("");
        AppConfig.setPrinterSerial("");
    }
    /**
     * 清除登录用户数据
     */
    public static void clearUserInfo() {
        // Resets only the listed profile and VIP keys, plus the newbie-guide counter. Keys
        // prefixed with the mobile (grade, subject, ad flags and times) stay under the old mobile
        // and are read again if that mobile signs in later.
        AppConfig.setToken("");
        AppConfig.setHeadImg("");
        AppConfig.setNickName("");
        AppConfig.setMobile("");
        // After this call, getUserId returns -1.
        AppConfig.setUserId(-1);
        AppConfig.setUserVipInfoStr("");
        AppConfig.setUserVipEffectiveStr("");
        AppConfig.setUserVipEffective(false);
        // Writes through Context directly into a preference file named "NewbieGuide" rather than
        // through SharedPreferencesUtil. apply() commits asynchronously, so the reset may not be
        // on disk when this method returns.
        BaseContent.getContext().getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE).edit().putInt("guide1", 0).apply();
    }

    public static String getPrinterId() {
        return SharedPreferencesUtil.getString("printerId");
    }

    public static void setPrinterId(String printerId) {
        SharedPreferencesUtil.setString("printerId", printerId);
    }
    /**
     * Despite the parameter name, this stores a title string. The key "livestreamliveTitle"
     * differs from the method name and is shared with getlivestreamTitle.
     */
    public static void setlivestreamTitle(String printerId) {
        SharedPreferencesUtil.setString("livestreamliveTitle", printerId);
    }
    /**
     * Pairs with getlivestreamPrint through the key "livestreamprintTitle".
     */
    public static void setlivestreamPrint(String printerId) {
        SharedPreferencesUtil.setString("livestreamprintTitle", printerId);
    }
    public static String getlivestreamPrint() {
        return SharedPreferencesUtil.getString("livestreamprintTitle");
    }
    public static String getlivestreamTitle() {
        return SharedPreferencesUtil.getString("livestreamliveTitle");
    }
    public static void setlivestreampic(String url) {
        SharedPreferencesUtil.setString("livestreampic", url);
    }
    public static String getlivestreampic() {
        return SharedPreferencesUtil.getString("livestreampic");
    }
    public static void setlivestreamurl(String url) {
        SharedPreferencesUtil.setString("livestreamurl", url);
    }

    public static String getlivestreamurl() {
        return SharedPreferencesUtil.getString("livestreamurl");
    }

    public static String getPrinterMacId() {
        return SharedPreferencesUtil.getString("printerMacId");
    }


    /**
     * 设备mac地址
     *
     * @param printerId
     */
    public static void setPrinterMacId(String printerId) {
        // The MAC value is trimmed before storing, so stray spaces are dropped. Calling trim() on
        // a null argument throws NullPointerException, whereas clearPrintData passes an empty
        // string.
        SharedPreferencesUtil.setString("printerMacId", printerId.trim());
    }

    /**
     * 设备名称
     *
     * @return printerName
     */
    public static String getPrinterName() {
        return SharedPreferencesUtil.getString("printerName");
    }


    public static void setPrinterName(String printerName) {
        SharedPreferencesUtil.setString("printerName", printerName);
    }


    /**
     * The key is the capitalised "Parameters", and the value is kept as an Integer.
     */
    public static Integer getParameters() {
        return SharedPreferencesUtil.getInteger("Parameters");
    }

    public static void setParameters(Integer Parameters) {
        SharedPreferencesUtil.setInteger("Parameters", Parameters);
    }

    /**
     * 设备序列号
     *
     * @return printerSerial
     */
    public static String getPrinterSerial() {
        return SharedPreferencesUtil.getString("printerSerial");
    }


    public static void setPrinterSerial(String printerSerial) {
        SharedPreferencesUtil.setString("printerSerial", printerSerial);
    }

    /**
     * 设备状态
     *
     * @return printerStatus
     */
    public static Integer getPrinterStatus() {
        return SharedPreferencesUtil.getInteger("printerStatus");
    }


    public static void setPrinterStatus(Integer printerStatus) {
        SharedPreferencesUtil.setInteger("printerStatus", printerStatus);
    }

    /**
     * Reads the key "printMmol", not "printerMmol". Any other code using this key directly must
     * match that spelling.
     */
    public static Integer getPrinterMmol() {
        return SharedPreferencesUtil.getInteger("printMmol");
    }


    /**
     * Takes a primitive int, so it cannot store null, while the getter returns a boxed Integer.
     */
    public static void setPrinterMmol(int printerMmol) {
        SharedPreferencesUtil.setInteger("printMmol", printerMmol);
    }


    /**
     * Shares the key "printModel" with setPrinterModel.
     */
    public static Integer getPrinterModel() {
        return SharedPreferencesUtil.getInteger("printModel");
    }


    public static void setPrinterModel(int printModel) {
        SharedPreferencesUtil.setInteger("printModel", printModel);
    }

    public static String getToken() {
        return SharedPreferencesUtil.getString("token");
    }

    public static void setToken(String token) {
        SharedPreferencesUtil.setString("token", token);
    }


    public static String getHeadImg() {
        return SharedPreferencesUtil.getString("headImg");
    }

    public static void setHeadImg(String headImg) {
        SharedPreferencesUtil.setString("headImg", headImg);
    }

    public static String getNickName() {
        return SharedPreferencesUtil.getString("nickName");
    }

    public static void setNickName(String nickName) {
        SharedPreferencesUtil.setString("nickName", nickName);
    }

    public static void setUserVipInfoStr(String str) {
        SharedPreferencesUtil.setString("UserVipInfoStr", str);
    }

    public static void setUserVipEffectiveStr(String str) {
        // Uses a key separate from the boolean "UserVipEffective", so the text and the flag can be
        // stored side by side without overwriting each other.
        SharedPreferencesUtil.setString("UserVipEffective_vipEffectiveStr", str);
    }

    public static String getUserVipEffectiveStr() {
        return SharedPreferencesUtil.getString("UserVipEffective_vipEffectiveStr");
    }

    public static void setUserVipEffective(boolean str) {
        SharedPreferencesUtil.setBoolean("UserVipEffective", str);
    }

    /**
     * Returns a primitive boolean, so the result of SharedPreferencesUtil.getBoolean is unboxed
     * here.
     */
    public static boolean getUserVipEffective() {
        return SharedPreferencesUtil.getBoolean("UserVipEffective");
    }

    public static String getUserVipInfoStr() {
        return SharedPreferencesUtil.getString("UserVipInfoStr");
    }

    public static void setUserId(int userId) {
        SharedPreferencesUtil.setInteger("userId", userId);
    }

    /**
     * Returns a primitive int unboxed from getInteger. After clearUserInfo it yields -1.
     */
    public static int getUserId() {
        return SharedPreferencesUtil.getInteger("userId");
    }

    public static String getMobile() {
        return SharedPreferencesUtil.getString("mobile");
    }

    public static void setMobile(String mobile) {
        SharedPreferencesUtil.setString("mobile", mobile);
    }

    public static String getCutPath() {
        return SharedPreferencesUtil.getString("cutPath");
    }

    public static void setCutPath(String cutPath) {
        SharedPreferencesUtil.setString("cutPath", cutPath);
    }

    /**
     * 获取启动页背景图
     */
    public static String getStartPhoto() {
        return SharedPreferencesUtil.getString("startPhoto");
    }

    public static void setStartPhoto(String startPhoto) {
        SharedPreferencesUtil.setString("startPhoto", startPhoto);
    }

    /**
     * 是否第一次进入应用程序
     */
    public static Boolean getFirstStartApp() {
        return SharedPreferencesUtil.getBoolean("firstStartApp");
    }

    public static void setFirstStartApp(Boolean firstStartApp) {
        SharedPreferencesUtil.setBoolean("firstStartApp", firstStartApp);
    }

    public static void setPrintZz(Boolean setPrintZz) {
        SharedPreferencesUtil.setBoolean("setPrintZz", setPrintZz);
    }

    public static Boolean getPrintZz() {
        return SharedPreferencesUtil.getBoolean("setPrintZz");
    }

    public static Boolean getZzType() {
        return SharedPreferencesUtil.getBoolean("zzType");
    }

    public static void setZzType(Boolean zzType) {
        SharedPreferencesUtil.setBoolean("zzType", zzType);
    }


    /**
     * 开关默认开启
     */
    public static Boolean getPaperCheck(String paperCheck) {
        // The key is the caller's prefix plus "Switch"; for example, "label" becomes
        // "labelSwitch". It is read with getBooleanTrue, while setPaperCheck must be given the
        // same prefix to change that switch.
        return SharedPreferencesUtil.getBooleanTrue(paperCheck + "Switch");
    }

    public static void setPaperCheck(String paperCheck, Boolean paperType) {
        SharedPreferencesUtil.setBoolean(paperCheck + "Switch", paperType);
    }


    public static Boolean getPaperType() {
        return SharedPreferencesUtil.getBoolean("PaperType");
    }

    public static void setPaperType(Boolean paperType) {
        SharedPreferencesUtil.setBoolean("PaperType", paperType);
    }


    /**
     * The method says GradeData but the key is "selectGradeName". getSelectGradeData reads the
     * same key.
     */
    public static void setSelectGradeData(String selectGradeData) {
        SharedPreferencesUtil.setString("selectGradeName", selectGradeData);
    }

    public static String getSelectGradeData() {
        return SharedPreferencesUtil.getString("selectGradeName");
    }

    // 搜索历史
    public static String getSearchHistoryStr() {
        return SharedPreferencesUtil.getString("searchHistory");
    }

    public static void setSearchHistoryStr(String str) {
        SharedPreferencesUtil.setString("searchHistory", str);
    }

    /**
     * 根据手机号保存 用户当前再用的年级
     */
    public static void setUserSaveradeStr(String str) {
        // The stored mobile itself is the key, and getUserSaveradeStr reads it back. If
        // getMobile() changes between the write and the read, the value is looked up under a
        // different key.
        SharedPreferencesUtil.setString(getMobile(), str);
    }

    public static void setUserCurrentGradeStr(String str) {
        // The key is mobile plus "currentgrade", so each mobile keeps its own current grade.
        // getUserCurrentGradeStr must run while the same mobile is stored.
        SharedPreferencesUtil.setString(getMobile() + "currentgrade", str);
    }

    public static String getUserCurrentGradeStr() {
        return SharedPreferencesUtil.getString(getMobile() + "currentgrade");
    }

    public static void setUserCurrentGradeUpStr(String str) {
        // The suffix "currentGradeUpStr" keeps this value apart from the "currentgrade" key of the
        // same mobile.
        SharedPreferencesUtil.setString(getMobile() + "currentGradeUpStr", str);
    }

    public static String getUserCurrentGradeUpStr() {
        return SharedPreferencesUtil.getString(getMobile() + "currentGradeUpStr");
    }

    public static void setUserCurrentSubjectListStr(String str) {
        // Stores the subject list under mobile plus "currentSubjectStr", so each mobile has its
        // own list.
        SharedPreferencesUtil.setString(getMobile() + "currentSubjectStr", str);
    }

    public static String getUserCurrentSubjectListStr() {
        return SharedPreferencesUtil.getString(getMobile() + "currentSubjectStr");
    }

    public static void setUserSaveradeStrByXB(String str) {
        // Uses mobile plus "_byxb", a variant of the plain-mobile key used by setUserSaveradeStr.
        SharedPreferencesUtil.setString(getMobile() + "_byxb", str);
    }

    public static String getUserSaveradeStrByXB() {
        return SharedPreferencesUtil.getString(getMobile() + "_byxb");
    }

    /**
     * 引导页是否已显示
     */
    public static void setFirstShowGui(boolean istrue) {
        // Stored under "guidekey". This is separate from the "guide1" counter in the NewbieGuide
        // file, which clearUserInfo resets.
        SharedPreferencesUtil.setBoolean("guidekey", istrue);
    }

    public static boolean getFirstShowGui() {
        return SharedPreferencesUtil.getBoolean("guidekey");
    }

    /**
     * 根据手机号保存 用户当前再用的年级信息
     */
    public static String getUserSaveradeStr() {
        // Reads the key written by setUserSaveradeStr, namely the mobile itself.
        return SharedPreferencesUtil.getString(getMobile());
    }

    /**
     * 根据手机号保存 广告是否不再显示
     */

    public static void setNevelShowAdverViewById(boolean isclose, int adId) {
        // The key joins mobile, "adId" and the id; for example, id 7 gives mobile + "adId7". Each
        // ad therefore keeps its own never-show flag per mobile.
        SharedPreferencesUtil.setBoolean(getMobile() + "adId" + adId, isclose);
    }

    public static boolean getIsNevelShowAdverViewById(int adId) {
        // Must be called with the same mobile stored as when setNevelShowAdverViewById ran, or it
        // reads a different key.
        return SharedPreferencesUtil.getBoolean(getMobile() + "adId" + adId);
    }

    /**
     * 根据手机号保存 上一次显示时间
     */

    public static void setMobileShowAdTodayByTime(int adId, long time) {
        // The "adIdTime" infix keeps the timestamp key apart from the flag key; for id 7 that is
        // mobile + "adIdTime7" against mobile + "adId7". The value is stored as a long.
        SharedPreferencesUtil.setLong(getMobile() + "adIdTime" + adId, time);
    }

    public static long getMobileShowAdLastTime(int adId) {
        // Reads the long written by setMobileShowAdTodayByTime for the same ad id and mobile.
        return SharedPreferencesUtil.getLong(getMobile() + "adIdTime" + adId);
    }

    /**
     * 启动页广告详情
     */
    public static void setAdLauchDetailStr(String adLauchDetailStr) {
        // Stored under a fixed key, so one launch-ad detail string is shared across all users.
        SharedPreferencesUtil.setString("adLauchDetailStr", adLauchDetailStr);
    }

    public static String getAdLauchDetailStr() {
        return SharedPreferencesUtil.getString("adLauchDetailStr");
    }

    public static void setOtherAppFile(String config) {
        // The key "otherAppFileStr" differs from the method name. getOtherAppFile reads the same
        // key.
        SharedPreferencesUtil.setString("otherAppFileStr", config);
    }

    public static String getOtherAppFile() {
        return SharedPreferencesUtil.getString("otherAppFileStr");
    }

    /**
     * 全局配置
     */
    public static void setGlobalConfig(String config) {
        // The whole config is kept as a single string under "globalConfig". Parsing it is left to
        // callers.
        SharedPreferencesUtil.setString("globalConfig", config);
    }

    public static String getGlobalConfig() {
        return SharedPreferencesUtil.getString("globalConfig");
    }

    public static void setGlobalPageAmount(float pageAmount) {
        // The page amount is kept as a separate float under "globalConfig_pageAmount", so it
        // survives when setGlobalConfig replaces the config string.
        SharedPreferencesUtil.setFloat("globalConfig_pageAmount", pageAmount);
    }

    public static float getGlobalPageAmount() {
        // Reads the float written by setGlobalPageAmount, independently of the globalConfig
        // string.
        return SharedPreferencesUtil.getFloat("globalConfig_pageAmount");
    }
}
