/*
 * Builds the consent dialog's body as one spannable string in which the two agreement names are
 * clickable spans. Agreement taps, agree and disagree all go to a single listener. The constructor
 * does all the setup, and the listener is read at tap time, so it can be set afterwards; with no
 * listener every tap is ignored. The dialog cannot be cancelled, so the caller's listener is the
 * path that closes it.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrivia.fuziprinter.R;

/**
 * 首次启动的服务协议与隐私政策确认框：《服务协议》点击回调onAgreementClick(1)，《隐私政策》回调onAgreementClick(2)；
 * 只能通过同意/不同意按钮离开（返回键和点击外部不关闭），关闭由调用方处理
 */
public class PermissionDialog extends Dialog {

    /**
     * This is the visible link text; it is appended into the body so each span covers exactly
     * these characters.
     */
    private static final String SERVICE_AGREEMENT = "《服务协议》";
    private static final String PRIVACY_POLICY = "《隐私政策》";

    /**
     * Shared by both buttons and both clickable spans; it stays null until
     * setOnClickBottomListener is called.
     */
    private OnClickBottomListener onClickBottomListener;

    public PermissionDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView titleTv = findViewById(R.id.permission_dialog_title);
        TextView contentTv = findViewById(R.id.permission_dialog_content);
        titleTv.setText("服务协议和隐私政策");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("感谢您的信任！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读");
        appendLink(builder, SERVICE_AGREEMENT, 1);
        builder.append("和");
        appendLink(builder, PRIVACY_POLICY, 2);
        builder.append("，了解我们如何收集、使用和保护您的个人信息。为连接打印机、打印文件和图片，我们会在需要时申请存储、位置、蓝牙、相机等权限，您可以拒绝或在系统设置中关闭。"
                + "点击“同意”即表示您已阅读并同意上述协议。");
        contentTv.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would be drawn but get no taps; the
        // transparent highlight colour on the next line stops a tapped link from being tinted.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(Color.TRANSPARENT);

        findViewById(R.id.permission_dialog_positive).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        findViewById(R.id.permission_dialog_negative).setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    /**
     * 追加一段可点击的协议名
     *
     * @param type 1：服务协议 2：隐私政策
     */
    private void appendLink(SpannableStringBuilder builder, String text, final int type) {
        // The span range comes from the builder length before and after the append. For example, a
        // 30-character builder plus a 6-character name gives a span from 30 to 36.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the later appended text out of the link.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onAgreementClick(type);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Replaces the default link look with a fixed blue colour and no underline.
                ds.setColor(Color.parseColor("#1B73FF"));
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
    }

    public interface OnClickBottomListener {
        /**
         * 同意
         */
        void onPositiveClick();

        /**
         * 不同意
         */
        void onNegtiveClick();

        /**
         * 点击协议名
         *
         * @param type 1：服务协议 2：隐私政策
         */
        void onAgreementClick(int type);
    }
}
