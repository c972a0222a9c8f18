/*
 * Starts screens and WeChat mini programs without needing an Activity, using the application
 * context from BaseContent. Each page method builds an Intent through newIntent, adds its
 * arguments as extras under fixed string keys, and hands it to start. A receiver that looks up a
 * different key gets its default value instead.
 */
package com.elrivia.fuziprinter.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.ui.activity.CoursePreviewActivity;
import com.elrivia.fuziprinter.ui.activity.LearningZoneActivity;
import com.elrivia.fuziprinter.ui.activity.SelectGradeSubjectActivity;
import com.elrivia.fuziprinter.ui.activity.SelectGradeSubjectByXBActivity;

/**
 * 从任意位置打开页面或微信小程序。页面用 application context 加 FLAG_ACTIVITY_NEW_TASK 启动。
 */
public final class NavigationUtils {

    private NavigationUtils() {
    }

    /**
     * 资源预览页
     *
     * @param fromType            来源类型，对应 CoursePreviewActivity 的 fromType
     * @param resCatId            资源分类 id
     * @param pageTopicResourceId 资源 id
     * @param fileName            显示的文件名
     */
    public static void NavigationToCoursePreviewActivity(int fromType, int resCatId, int pageTopicResourceId, String fileName) {
        Intent intent = newIntent(CoursePreviewActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("resCatId", resCatId);
        intent.putExtra("pageTopicResourceId", pageTopicResourceId);
        intent.putExtra("fileName", fileName);
        start(intent);
    }

    /**
     * 学习专区列表页
     *
     * @param learnZoneType 1 口算练习，0 其他
     * @param funcModule    功能模块（页面类型）
     * @param resCatId      资源分类 id
     * @param courseTreeId  学期（课程树节点）id
     * @param gradeStr      年级名
     * @param title         标题，如 "年级·学期"
     */
    public static void NavigationToLearningZoneActivity(int learnZoneType, int funcModule, int resCatId, int courseTreeId, String gradeStr, String title) {
        Intent intent = newIntent(LearningZoneActivity.class);
        intent.putExtra("learnZoneType", learnZoneType);
        intent.putExtra("funcModule", funcModule);
        intent.putExtra("resCatId", resCatId);
        intent.putExtra("courseTreeId", courseTreeId);
        intent.putExtra("gradeStr", gradeStr);
        intent.putExtra("title", title);
        start(intent);
    }

    /**
     * Both grade-subject pickers take only the fromType extra.
     */
    public static void NavigationToSelectGradeSubjectActivity(int fromType) {
        Intent intent = newIntent(SelectGradeSubjectActivity.class);
        intent.putExtra("fromType", fromType);
        start(intent);
    }

    public static void NavigationToSelectGradeSubjectByXBActivity(int fromType) {
        Intent intent = newIntent(SelectGradeSubjectByXBActivity.class);
        intent.putExtra("fromType", fromType);
        start(intent);
    }

    /**
     * 打开微信小程序（正式版）
     *
     * @param userName 小程序原始 id
     * @param path     小程序页面路径，可带参数；为空时打开首页
     */
    public static void goWXMiniProgra(String userName, String path) {
        Context context = BaseContent.getContext();
        // The WeChat API object comes from BaseContent; sendReq passes the request on to the
        // WeChat app.
        IWXAPI api = BaseContent.getInstance().getWX(context);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    private static Intent newIntent(Class<?> cls) {
        Intent intent = new Intent(BaseContent.getContext(), cls);
        // Android rejects startActivity from a non-Activity context unless this flag is set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void start(Intent intent) {
        // Every start goes through the application context, so these methods can be called from
        // services or callbacks that hold no Activity.
        BaseContent.getContext().startActivity(intent);
    }
}
