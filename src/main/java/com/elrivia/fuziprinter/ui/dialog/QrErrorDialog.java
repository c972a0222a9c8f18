/*
 * Non-cancelable message dialog whose text comes from the arguments Bundle; only its confirm
 * button closes it. An empty or absent message leaves the text view as the layout defines it.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseDialogFragment;

public class QrErrorDialog extends BaseDialogFragment {

    private TextView contentTv;
    private String content;

    /**
     * Fragments are re-created through a public no-argument constructor, and their arguments are
     * restored from the saved state.
     */
    public QrErrorDialog() {
    }

    /**
     * The content travels in the arguments Bundle, so a dialog that the system recreates keeps it.
     */
    public QrErrorDialog(String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        setArguments(bundle);
    }

    @Override
    protected void initView(@NonNull View view) {
        // With this set, back presses and outside touches no longer close the dialog.
        setCancelable(false);
        if (getArguments() != null) {
            content = getArguments().getString("content");
        }
        contentTv = view.findViewById(R.id.qr_error_content_tv);
        view.findViewById(R.id.btn_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // TextUtils.isEmpty covers both a null and an empty message.
        if(TextUtils.isEmpty(content)){
            return;
        }
        contentTv.setText(content);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_void_qr;
    }
}
