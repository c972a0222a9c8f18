/*
 * Builds small pieces of list and card UI: a centred grey message view for empty lists, a corner
 * tag image chosen by file extension, a white rounded card background with a shadow drawn by
 * ShadowDrawable, and the screen width in pixels. The methods are independent static helpers with
 * no shared state. The empty view's padding goes through Utils.dip2px, so it scales with screen
 * density.
 */
package com.elrivia.fuziprinter.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.elrivia.fuziprinter.R;

/**
 * 列表空页面、文件类型角标、卡片阴影和屏幕宽度。
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static View getEmptyDataView(Activity activity, String msg) {
        // Passes a null listener, so no click listener is set on the empty view.
        return getEmptyDataView(activity, msg, null);
    }

    /**
     * 列表无数据时显示的页面：居中的灰色提示文字。给了 listener 时点击整个空页面会回调它（如去选择年级）。
     */
    public static View getEmptyDataView(Activity activity, String msg, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 40 dp is converted by density, so at density 2.0 the padding is 80 px on every side.
        int padding = Utils.dip2px(activity, 40);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#999999"));
        view.setText(msg);
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * 按文件类型（小写扩展名）设置角标：图片 jpg/png/jpeg，文档 doc/xls/pdf/docx/xlsx/excel，
     * 幻灯片 ppt/pptx。其他类型或空类型不改动角标。
     */
    public static void setFileTagIg(String fileType, ImageView imageView) {
        // Returning early on null or empty keeps null out of the string switch, which would throw
        // a NullPointerException on it.
        if (TextUtils.isEmpty(fileType)) {
            return;
        }
        // Matching is case-sensitive, so "PDF" or "Jpg" match no case and leave the image as it
        // was.
        switch (fileType) {
            case "jpg":
            case "png":
            case "jpeg":
                imageView.setImageResource(R.mipmap.tag_pic);
                break;
            case "doc":
            case "xls":
            case "pdf":
            case "docx":
            case "xlsx":
            case "excel":
                imageView.setImageResource(R.mipmap.tag_pdf);
                break;
            case "ppt":
            case "pptx":
                imageView.setImageResource(R.mipmap.tag_ppt);
                break;
        }
    }

    /**
     * 白底圆角卡片加浅灰阴影
     */
    public static void setShadowDrawable(View view) {
        ShadowDrawable.setShadowDrawable(view, Color.parseColor("#FFFFFF"), 10, Color.parseColor("#38000000"),
                10, 0, 0);
    }

    /**
     * 屏幕宽度（像素）
     */
    public static float getScreenWidth(Context context) {
        // widthPixels is an int widened to float here; it is the same value that Utils.getScreenW
        // returns as an int.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
