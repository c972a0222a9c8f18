// Stand-in for RichText (com.zzhoujay.richtext.RichText): renders HTML into a TextView with android.text.Html and
// keeps what was rendered bound to a tag (the TextView's context) until clear(tag).
package com.zzhoujay.richtext;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private final String source;
    private TextView textView;

    private RichText(String source) {
        this.source = source;
    }

    /**
     * 建立图片缓存目录 cache/richText（本替身不加载图片，目录留空）
     */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    /**
     * 解析 HTML 显示到 textView，并绑定到 textView 的 Context 上
     */
    @SuppressWarnings("deprecation")
    public RichText into(TextView textView) {
        this.textView = textView;
        String html = source == null ? "" : source;
        Spanned text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
        textView.setText(text);
        synchronized (BOUND) {
            List<RichText> list = BOUND.get(textView.getContext());
            if (list == null) {
                list = new ArrayList<>();
                BOUND.put(textView.getContext(), list);
            }
            list.add(this);
        }
        return this;
    }

    /**
     * 解除绑定到 tag 的所有 RichText，不再持有它们的 TextView
     */
    public static void clear(Object tag) {
        List<RichText> list;
        synchronized (BOUND) {
            list = BOUND.remove(tag);
        }
        if (list != null) {
            for (RichText richText : list) {
                richText.textView = null;
            }
        }
    }
}
