/*
 * Dialog with three text buttons. Close and print-again each notify a shared static callback, if
 * one is set, and then dismiss; the help button opens HelpActivity and leaves the dialog open.
 * Callers register the callback through the static setter before showing the dialog. Because the
 * callback is static, every instance reports to the callback that was set most recently.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.application.BaseContent;
import com.elrivia.fuziprinter.base.BaseDialogFragment;
import com.elrivia.fuziprinter.ui.activity.HelpActivity;

public class PrintFail_NoPaper_ProgressDialog extends BaseDialogFragment {
    @BindView(R.id.print_again)
    TextView print_again;

    @BindView(R.id.bnt_close)
    TextView closeprint;

    @BindView(R.id.btn_connect_fail_help)
    TextView printHelp;

    @BindView(R.id.btn_connect_ig)
    ImageView igss;

    public static PrintFail_NoPaper_ProgressDialog newInstance(){
        return new PrintFail_NoPaper_ProgressDialog();
    }

    /**
     * Static, so it outlives any one dialog; while it is null, taps on close or print-again only
     * dismiss.
     */
    public static DataCallBack dataCallBack;

    @Override
    protected void initView(@NonNull View view) {
        closeprint.setOnClickListener(v -> {
            if(dataCallBack != null){
                dataCallBack.cancelPrint();
            }
            dismiss();
        });

        print_again.setOnClickListener(v -> {
            if(dataCallBack != null){
                dataCallBack.printagain();
            }
            dismiss();
        });

        printHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not dismissed here, so it is still showing when the user comes
                // back from the help screen.
                startActivity(new Intent(BaseContent.getInstance(), HelpActivity.class));
            }
        });
    }
    public static void  setDataCallBack(DataCallBack dataCallBack){
        PrintFail_NoPaper_ProgressDialog.dataCallBack = dataCallBack;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_print_process_print_fail_nopaper;
    }

    public interface DataCallBack{
        void printagain();
        void cancelPrint();
    }
}
